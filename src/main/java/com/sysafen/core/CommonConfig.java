/*
 * Holds the base address that file URLs start with; Lombok generates its accessors.
 */
package com.sysafen.core;

import lombok.Data;

@Data
public class CommonConfig {

    private String dowloadFile;
}

package com.sysafen.core;

import lombok.Data;

@Data
public class CommonConfig {

    /**
     * 文件下载地址, the address temp URLs are built on.
     */
    private String dowloadFile;
}

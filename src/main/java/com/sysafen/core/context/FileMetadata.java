/*
 * Describes one opened file: download URL, original name, type, raw request map, id and latest
 * open time.
 */
package com.sysafen.core.context;

import lombok.Builder;
import lombok.Data;

import java.util.Map;

@Data
@Builder
public class FileMetadata {

    private String url;

    private String oldName;

    private String fileType;

    private Map<String, Object> fileInfo;

    private String key;

    private long openTime;
}

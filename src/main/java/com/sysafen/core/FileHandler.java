/*
 * Contract for handlers that register file metadata under a handler-specific key, then look it up
 * or drop it.
 */
package com.sysafen.core;

import com.sysafen.core.context.FileMetadata;

import java.util.Map;

public interface FileHandler {


    String getHandlerName();


    FileMetadata handlerFile(Map<String, Object> fileConfig, Boolean isTemp) throws Exception;


    void removeTempFile(String key);


    FileMetadata getTempFile(String key);


}

/*
 * Registers files in a shared cache under the key "wps-" plus the file ID, so repeated opens of
 * the same ID reuse one FileMetadata entry. handlerFile either refreshes a cached entry's open
 * time or builds a new one whose URL joins the configured download base and the ID. getTempFile
 * and removeTempFile take the bare ID and add the same prefix themselves.
 */
package com.sysafen.office.wps.handler;

import com.sysafen.core.Cache;
import com.sysafen.core.CommonConfig;
import com.sysafen.core.FileHandler;
import com.sysafen.core.context.FileMetadata;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WPSFileHandlerImpl implements FileHandler {

    private static final Logger log = LoggerFactory.getLogger(WPSFileHandlerImpl.class);

    private CommonConfig configuration;


    private Cache cache;

    //缓存时间
    private int time = 30 * 60;

    public WPSFileHandlerImpl(CommonConfig configuration, Cache cache) {
        this.configuration = configuration;
        this.cache = cache;
    }


    @Override
    public String getHandlerName() {
        return "wps-";
    }

    @Override
    public FileMetadata handlerFile(Map<String, Object> fileConfig, Boolean collaborativeEditing) throws Exception {
        try {
            // The value is cast to String, so a non-String fileId throws ClassCastException, which
            // the catch block below rethrows.
            String id = (String) fileConfig.get("fileId");
            log.info("源文件存储的ID" + id);
            // For ID "42" the cache key is "wps-42", while the metadata's own key field keeps just
            // "42", the form getTempFile and removeTempFile expect.
            String key = getHandlerName() + id;
            if (cache.hasKey(key)) {
                FileMetadata fileMetadata = (FileMetadata) cache.get(key);
                fileMetadata.setOpenTime(new Date().getTime());
                // A hit is rewritten with the new open time and a lifetime of 3600*1000*24 =
                // 86,400,000 cache units, twice the 43,200,000 given on first registration.
                cache.set(key, fileMetadata, 3600 * 1000 * 24L);
                return fileMetadata;
            }
            String tempUrl = getFileUri(id);
            //创建生成临时URL的映射
            FileMetadata tempFileInfo = FileMetadata.builder()
                    .url(tempUrl)
                    .oldName((String) fileConfig.get("fileName"))
                    .fileType((String) fileConfig.get("fileType"))
                    .fileInfo(fileConfig)
                    .key(id)
                    .openTime(new Date().getTime())
                    .build();
            cache.set(key, tempFileInfo, 3600 * 12 * 1000L);
            return tempFileInfo;

        } catch (Exception e) {
            log.error("生成临时文件失败", e);
            // The full error is logged first; the thrown Exception carries only the original
            // message.
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public void removeTempFile(String key) {
        key = getHandlerName() + key;
        // A key that is absent is left alone, so removing twice does nothing.
        if (cache.hasKey(key)) {
            cache.remove(key);
        }
    }

    @Override
    public FileMetadata getTempFile(String key) {
        return (FileMetadata) cache.get(getHandlerName() + key);
    }

    /**
     * 生成临时下载
     */
    private String getFileUri(String id) {
        // Exactly one slash is added when missing: base "files" or "files/" with ID "42" both give
        // "files/42".
        if (configuration.getDowloadFile().endsWith("/")) {
            return configuration.getDowloadFile() + id;
        }
        return configuration.getDowloadFile() + "/" + id;
    }
}

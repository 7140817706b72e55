/*
 * Runs the handler over a real cache whose set also records the lifetime passed, testing a first
 * open, a reopen, lookup and removal by id, and a non-string id. The open helper repoints the
 * shared config address before each request.
 */
package com.sysafen.office.wps.handler;

import com.sysafen.core.Cache;
import com.sysafen.core.CommonConfig;
import com.sysafen.core.context.FileMetadata;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;

public class WPSFileHandlerImplTest {

    private final CommonConfig config = new CommonConfig();
    private long lifetime;
    /**
     * Records the lifetime of the latest set so tests can check which lifetime the handler chose.
     */
    private final Cache cache = new Cache() {
        @Override
        public void set(String key, Object value, long time) {
            lifetime = time;
            super.set(key, value, time);
        }
    };
    private final WPSFileHandlerImpl handler = new WPSFileHandlerImpl(config, cache);

    private FileMetadata open(String address, Object id) throws Exception {
        config.setDowloadFile(address);
        Map<String, Object> map = new HashMap<>();
        map.put("fileId", id);
        map.put("fileName", "a.docx");
        map.put("fileType", "docx");
        return handler.handlerFile(map, false);
    }

    @Test
    public void opensWithOneSlashAndCachesUnderPrefix() throws Exception {
        FileMetadata file = open("http://h/dl", "42");
        assertEquals("http://h/dl/42", file.getUrl());
        assertEquals("a.docx", file.getOldName());
        assertEquals("docx", file.getFileType());
        assertEquals("42", file.getKey());
        assertEquals("42", file.getFileInfo().get("fileId"));
        assertSame(file, cache.get("wps-42"));
        // A first open caches for 43,200,000 ms, twelve hours.
        assertEquals(43_200_000L, lifetime);
        // A trailing slash on the address is not doubled.
        assertEquals("http://h/dl/43", open("http://h/dl/", "43").getUrl());
    }

    @Test
    public void reopenGivesCachedMetadataWithNewOpenTime() throws Exception {
        FileMetadata file = open("http://h/dl", "42");
        long opened = file.getOpenTime();
        Thread.sleep(2);
        // The cached object comes back unchanged even though the address differs, so the URL is
        // not rebuilt.
        assertSame(file, open("http://other", "42"));
        assertEquals("http://h/dl/42", file.getUrl());
        assertTrue(file.getOpenTime() > opened);
        // A reopen stores the entry again for 86,400,000 ms, a full day.
        assertEquals(86_400_000L, lifetime);
    }

    @Test
    public void looksUpAndRemovesByBareId() throws Exception {
        FileMetadata file = open("http://h/dl", "42");
        assertSame(file, handler.getTempFile("42"));
        handler.removeTempFile("42");
        assertNull(handler.getTempFile("42"));
        // Removing an id that is already gone must not throw.
        handler.removeTempFile("42");
    }

    @Test
    public void nonStringIdEndsInPlainException() {
        Exception e = assertThrows(Exception.class, () -> open("http://h/dl", 42));
        // The thrown type must be Exception itself, not any subclass.
        assertEquals(Exception.class, e.getClass());
    }
}

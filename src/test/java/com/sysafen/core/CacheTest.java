/*
 * Checks that after sleeping past a 1 ms lifetime, both hasKey and get report the entry as gone.
 */
package com.sysafen.core;

import org.junit.Test;

import static org.junit.Assert.*;

public class CacheTest {

    @Test
    public void entryIsGoneAfterItsLifetime() throws InterruptedException {
        Cache cache = new Cache();
        cache.set("k", "v", 1);
        Thread.sleep(5);
        assertFalse(cache.hasKey("k"));
        assertNull(cache.get("k"));
    }
}

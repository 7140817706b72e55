/*
 * Holds each value in a two-slot array with its absolute expiry instant in milliseconds; expired
 * entries are dropped lazily, only when get or hasKey reads them.
 */
package com.sysafen.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache; each entry expires after its lifetime in milliseconds.
 */
public class Cache {

    private final Map<String, Object[]> entries = new ConcurrentHashMap<>();

    public boolean hasKey(String key) {
        return get(key) != null;
    }

    public Object get(String key) {
        Object[] entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() >= (Long) entry[1]) {
            // The two-argument remove deletes only this exact entry, so a value set again
            // meanwhile survives.
            entries.remove(key, entry);
            return null;
        }
        return entry[0];
    }

    public void set(String key, Object value, long time) {
        entries.put(key, new Object[]{value, System.currentTimeMillis() + time});
    }

    public void remove(String key) {
        entries.remove(key);
    }
}

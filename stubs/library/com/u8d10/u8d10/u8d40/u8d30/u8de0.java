package com.u8d10.u8d10.u8d40.u8d30;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for part of an outside image loader whose names are hidden; written from its callers
 * (baselibrary fps/ImageLoader and SizeUrlRewriter) alone.
 * A memory cache that keeps at most the given number of entries, dropping the least recently used.
 */
public class u8de0<K, V> extends LinkedHashMap<K, V> {

    private final int capacity;

    public u8de0(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}

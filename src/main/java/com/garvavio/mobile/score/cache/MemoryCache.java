package com.garvavio.mobile.score.cache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;

/**
 * In-memory cache whose entries expire after the time given to put. A daemon thread takes expired
 * entries off a DelayQueue and removes them, unless the key was put again since.
 */
public class MemoryCache<K, V> {

    private final ConcurrentHashMap<K, Entry<K, V>> cacheObjMap = new ConcurrentHashMap<K, Entry<K, V>>();
    private final DelayQueue<DelayItem<Entry<K, V>>> queue = new DelayQueue<DelayItem<Entry<K, V>>>();

    public MemoryCache() {
        Thread daemonThread = new Thread(new Runnable() {
            @Override
            public void run() {
                daemonCheck();
            }
        }, "MemoryCache-Daemon");
        daemonThread.setDaemon(true);
        daemonThread.start();
    }

    private void daemonCheck() {
        for (;;) {
            try {
                DelayItem<Entry<K, V>> delayItem = queue.take();
                Entry<K, V> entry = delayItem.getItem();
                // Only removes the very entry this item was queued for, not a later put.
                cacheObjMap.remove(entry.key, entry);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /**
     * A null key or value is not stored.
     */
    public void put(K key, V value, long time, TimeUnit unit) {
        if (key == null || value == null) return;
        Entry<K, V> entry = new Entry<K, V>(key, value);
        cacheObjMap.put(key, entry);
        long nanoTime = TimeUnit.NANOSECONDS.convert(time, unit);
        queue.put(new DelayItem<Entry<K, V>>(entry, nanoTime));
    }

    public V get(K key) {
        if (key == null) return null;
        Entry<K, V> entry = cacheObjMap.get(key);
        return entry == null ? null : entry.value;
    }

    private static class Entry<K, V> {
        final K key;
        final V value;

        Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}

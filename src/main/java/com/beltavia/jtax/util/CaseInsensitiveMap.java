/*
 * A HashMap whose String keys are upper-cased on put, get, containsKey and remove, so lookups
 * ignore case. putAll goes through put, so iterating the map returns the upper-cased keys.
 */
package com.beltavia.jtax.util;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unchecked")
public class CaseInsensitiveMap<T> extends HashMap {
    private static final Logger logger = LoggerFactory.getLogger(CaseInsensitiveMap.class.getName());

    public T putIgnoreCase(String key, T value) {

        return (T) super.put(key.toUpperCase(), value);
    }

    public boolean containsKey(Object key) {
        // A non-String key throws ClassCastException, and a null key throws NullPointerException.
        return super.containsKey(((String) key).toUpperCase());
    }

    public T get(Object key) {
        return (T) super.get(((String) key).toUpperCase());
    }

    public T remove(Object key) {
        return (T) super.remove(((String) key).toUpperCase());
    }

    public Object put(Object key, Object value) {
        return putIgnoreCase((String) key, (T) value);
    }

    public void putAll(Map m) {
        for (Object o : m.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            put(e.getKey(), e.getValue());
        }
    }
}

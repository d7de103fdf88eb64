/*
 * Holds a mutable key and value of any types, with getters, setters and a toString that prints
 * both.
 */
package com.beltavia.jtax.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyValuePair<K, V> {
    private static final Logger logger = LoggerFactory.getLogger(KeyValuePair.class);

    private K m_key;
    private V m_value;

    public KeyValuePair(K k, V v) {
        m_key = k;
        m_value = v;
    }

    public K getKey() {
        return m_key;
    }

    public void setKey(K key) {
        this.m_key = key;
    }

    public V getValue() {
        return m_value;
    }

    public void setValue(V v) {
        m_value = v;
    }

    @Override
    public String toString() {
        return "KeyValuePair [m_key=" + m_key + ", m_value=" + m_value + "]";
    }
}

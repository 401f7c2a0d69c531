/*
 * Abstract key/value pair whose equality and hash depend only on the key, so two instances with
 * the same key are equal and hash alike even when their values differ.
 */
package com.quateno.obdservice.eventbus;

public abstract class KeyedValue<V> implements Keyed<V> {
    private final String key;
    private V value;

    public KeyedValue(String key, V v) {
        this.key = key;
        value = v;
    }

    @Override
    public boolean equals(Object o) {
        // Any Keyed is compared by key. Any other object is compared against the key directly, so
        // an instance keyed "a" equals the String "a".
        if(o instanceof Keyed ){
            return getKey().equals(((Keyed<V>) o).getKey());
        }
        return getKey().equals(o);
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public String toString() {
        new StringBuilder()
                .append(getKey().toString())
                .append(" : ");
        if (getValue() == null) {
        }
        return "<>";
    }

    public V getValue() {
        return value;
    }

    @Override
    public String getKey() {
        return key;
    }
}

/*
 * Base event whose key is the given key prefixed with "E81".
 */
package com.quateno.obdservice.connection;

public abstract class StateEvent<T> extends GenericEvent<T>
{
    public StateEvent(String key, T value)
    {
        super("E81" + key, value);
    }
}

/*
 * Base event whose key is the given key prefixed with "E91".
 */
package com.quateno.obdservice.connection;

public abstract class CodedEvent<T> extends Event<T>
{
    public CodedEvent(String key, T value)
    {
        super( "E91" + key, value);
    }
}

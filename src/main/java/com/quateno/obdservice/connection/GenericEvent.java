/*
 * Abstract KeyedValue subtype that passes the key and value through; it is the base of StateEvent.
 */
package com.quateno.obdservice.connection;

import com.quateno.obdservice.eventbus.KeyedValue;

public abstract class GenericEvent<T> extends KeyedValue<T>
{
    public GenericEvent(String key, T value)
    {
        super(key, value);
    }
}

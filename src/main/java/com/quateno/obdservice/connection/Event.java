/*
 * Abstract KeyedValue subtype that adds nothing; it is the base of CodedEvent.
 */
package com.quateno.obdservice.connection;

import com.quateno.obdservice.eventbus.KeyedValue;

public abstract class Event<T> extends KeyedValue<T>
{
    public Event(String key, T value)
    {
        super(key, value);
    }
}

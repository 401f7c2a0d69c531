/*
 * Coded event with no value and key "L12", under CodedEvent's prefix.
 */
package com.quateno.obdservice.connection;

public class InfoEvent extends CodedEvent<String>
{
    public InfoEvent()
    {
        super( "L12", null);
    }
}

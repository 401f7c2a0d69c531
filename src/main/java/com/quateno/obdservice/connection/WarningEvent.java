/*
 * Coded event with no value and key "L11", under CodedEvent's prefix.
 */
package com.quateno.obdservice.connection;

public class WarningEvent extends CodedEvent<String>
{
    public WarningEvent()
    {
        super( "L11", null);
    }
}

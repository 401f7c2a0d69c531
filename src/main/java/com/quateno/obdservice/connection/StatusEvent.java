/*
 * Coded event with no value and key "L13", declared on the raw CodedEvent type.
 */
package com.quateno.obdservice.connection;

public class StatusEvent extends CodedEvent
{
    public StatusEvent()
    {
        super( "L13", null);
    }
}

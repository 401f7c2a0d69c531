/*
 * State event with no value and key "L15", sent when a command error matches ECUERR2 or ECUERR3.
 */
package com.quateno.obdservice.connection;

public class NoDataEvent extends StateEvent<String>
{
    public NoDataEvent()
    {
        super( "L15", null);
    }
}

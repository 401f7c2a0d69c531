/*
 * State event with no value and key "L14", sent when a command error matches ECUERR1.
 */
package com.quateno.obdservice.connection;

public class ConnectionLostEvent extends StateEvent<String>
{
    public ConnectionLostEvent()
    {
        super( "L14", null);
    }
}

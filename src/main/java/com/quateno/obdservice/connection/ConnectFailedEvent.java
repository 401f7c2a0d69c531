/*
 * State event with no value and key "L12", sent when a connect stage fails.
 */
package com.quateno.obdservice.connection;

public class ConnectFailedEvent extends StateEvent<String>
{
    public ConnectFailedEvent()
    {
        super( "L12", null);
    }
}

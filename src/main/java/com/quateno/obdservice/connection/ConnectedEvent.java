/*
 * State event with no value and key "L11", sent when the connect sequence reaches CONNECTED.
 */
package com.quateno.obdservice.connection;

public class ConnectedEvent extends StateEvent<String>
{
    public ConnectedEvent()
    {
        super( "L11", null);
    }
}

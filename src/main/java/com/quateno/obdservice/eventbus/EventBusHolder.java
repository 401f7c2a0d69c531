/*
 * Holds one MainThreadBus, created when the class loads and returned by every getBus call.
 */
package com.quateno.obdservice.eventbus;

public class EventBusHolder {

    private static final MainThreadBus bus = new MainThreadBus();

    public static MainThreadBus getBus(){
        return bus;
    }

}

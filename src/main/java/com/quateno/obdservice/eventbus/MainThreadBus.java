/*
 * The bus type returned by EventBusHolder; its deliver passes to MainThreadDispatcher.deliver,
 * which moves delivery onto the main thread.
 */
package com.quateno.obdservice.eventbus;

import com.quateno.events.core.BusMessage;

public class MainThreadBus extends MainThreadDispatcher{

    @Override
    public void deliver(Object o) {
        super.deliver(o);
        if(o instanceof BusMessage){
        }
    }

}

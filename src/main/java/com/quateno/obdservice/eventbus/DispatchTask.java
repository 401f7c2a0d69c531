/*
 * Runnable posted to the main looper that sends its event through dispatcher.dispatchDirect, so
 * base-bus dispatch happens on the main thread.
 */
package com.quateno.obdservice.eventbus;

class DispatchTask implements Runnable {

    final MainThreadDispatcher dispatcher;
    final Object event;

    DispatchTask(MainThreadDispatcher dispatcher, Object event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        dispatcher.dispatchDirect(event);
    }
}

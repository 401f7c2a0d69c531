/*
 * Runnable posted to the main looper that sends its event through dispatcher.deliverDirect, so
 * base-bus delivery happens on the main thread.
 */
package com.quateno.obdservice.eventbus;

class DeliverTask implements Runnable {

    final MainThreadDispatcher dispatcher;
    final Object event;

    DeliverTask(MainThreadDispatcher dispatcher, Object event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        dispatcher.deliverDirect(event);
    }
}

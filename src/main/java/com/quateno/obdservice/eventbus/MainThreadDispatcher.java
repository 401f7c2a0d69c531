/*
 * EventBus subclass that runs deliver and dispatch on Android's main thread. A call made on the
 * main thread goes straight to the base EventBus. Calls from other threads post a DeliverTask or
 * DispatchTask to a main-looper Handler, and the task calls back into deliverDirect or
 * dispatchDirect. Posted calls are asynchronous, so the caller returns before listeners run.
 */
package com.quateno.obdservice.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.quateno.events.core.EventBus;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainThreadDispatcher extends EventBus {

    private static final Map<Class, List<Field>> fieldCache = Collections.synchronizedMap(new HashMap<Class, List<Field>>());

    /**
     * Calls the base method directly, skipping the thread check and any subclass override, so a
     * posted task reaches the base EventBus only once.
     */
    final void deliverDirect(Object object){
        super.deliver(object);
    }

    final void dispatchDirect(Object object){
        super.dispatch(object);
    }

    private void onBeforeDeliver(Object o){
    }

    @Override
    public void deliver(Object o) {
        onBeforeDeliver(o);
        // Compares the calling thread with the main looper's thread.
        if(Looper.getMainLooper().getThread().equals(Thread.currentThread())){
            super.deliver(o);
        }
        else{
            // Re-post onto the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            // The main queue runs posts in order, so events posted from one thread are delivered
            // in the order they were sent.
            handler.post(new DeliverTask(this,o));
        }
    }

    @Override
    public void dispatch(Object o) {
        // Same thread test as deliver; on the main thread dispatchDirect calls super.dispatch
        // inline.
        if(Looper.getMainLooper().getThread().equals(Thread.currentThread())){
            dispatchDirect(o);
        }
        else{
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new DispatchTask(this,o));
        }
    }
}

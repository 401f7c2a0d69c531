/*
 * Base for classes that publish events. dispatch posts each event to the Android main thread,
 * where it first goes to the shared event bus and then to every listener in observers, so
 * listeners are called on the main thread and not on the caller's thread.
 */
package com.quateno.obdservice.connection;

import android.os.Handler;
import android.os.Looper;

import com.quateno.obdservice.eventbus.EventBusHolder;
import com.quateno.obdservice.eventbus.Keyed;
import com.quateno.obdservice.eventbus.KeyedListener;

import java.util.HashSet;

public abstract class EventBroadcaster
{
    protected HashSet<KeyedListener<?>> observers = new HashSet<>();

    protected void dispatch(Keyed<?> event)
    {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                EventBusHolder.getBus().post( event);
                for (KeyedListener keyedListener : observers)
                {
                    //noinspection unchecked
                    keyedListener.accept( event);
                }
            }
        });
    }
}

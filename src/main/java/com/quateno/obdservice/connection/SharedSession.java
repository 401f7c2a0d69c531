package com.quateno.obdservice.connection;

import com.quateno.obdservice.dispatch.ResultCallback;

/**
 * Static holder of a session callback, reached through getInstance, which creates it on first use.
 */
public class SharedSession extends EventBroadcaster
{
    private static SharedSession instance = null;
    public ResultCallback session;

    public static synchronized SharedSession getInstance()
    {
        if (instance == null)
        {
            instance = new SharedSession();
        }
        return instance;
    }
}

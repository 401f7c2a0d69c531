/*
 * Binder handed to bound clients; it holds the Controller that created it.
 */
package com.quateno.obdservice;

import android.os.Binder;

public class ControllerBinder extends Binder {
    final Controller service;

    public ControllerBinder(Controller service) {
        super();

        this.service = service;
    }
}

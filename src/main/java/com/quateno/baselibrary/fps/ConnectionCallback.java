/*
 * Receives the outcome of a connectivity check: reachable or not.
 */
package com.quateno.baselibrary.fps;

public interface ConnectionCallback {
    public void onConnected();
    public void onNotConnected()  ;
}

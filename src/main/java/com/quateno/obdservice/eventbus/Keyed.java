/*
 * Event identified by a string key; the type parameter is not used by the interface's method.
 */
package com.quateno.obdservice.eventbus;

public interface Keyed<Data> {
    public String getKey();
}

/*
 * Callback for keyed events whose data type is E.
 */
package com.quateno.obdservice.eventbus;

public interface KeyedListener<E>  {

    void accept(Keyed<E> event);

}

package com.squareup.u8d10;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for an outside event bus whose name is hidden; written from its callers
 * (BaseApplication): it is made with a mode and keeps what registers with it.
 */
public class u8d20_2 {

    private final u8d80 mode;
    private final Set<Object> registered = new LinkedHashSet<Object>();

    public u8d20_2(u8d80 mode) {
        this.mode = mode;
    }

    /** Registers the object; registering it again keeps one entry. */
    public synchronized void 贐(Object subscriber) {
        registered.add(subscriber);
    }

}

package com.google.android.gms.analytics;

/** Stand-in for Google Analytics' exception parser type: the text an uncaught exception is sent as. */
public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}

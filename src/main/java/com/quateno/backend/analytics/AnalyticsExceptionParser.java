/*
 * Turns an uncaught exception into one line of text for an analytics report. getDescription walks
 * to the deepest cause, picks a stack frame with isOwn, which matches class names against the
 * prefixes the constructor collects, and joins type, message, frame and thread name.
 */
package com.quateno.backend.analytics;

import android.content.Context;

import com.google.android.gms.analytics.ExceptionParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Describes a crash for the analytics report: the root cause's class and message, and the first
 * place in the app's own packages (or the top of the stack) where it went through.
 */
public class AnalyticsExceptionParser implements ExceptionParser {

    /**
     * Prefixes checked in order; duplicates are harmless since any match is enough.
     */
    private final List<String> packages = new ArrayList<String>();

    /** additionalPackages may be null; the app's own package is always included. */
    public AnalyticsExceptionParser(Context context, Collection<String> additionalPackages) {
        packages.add(context.getPackageName());
        packages.add("com.quateno");
        if (additionalPackages != null) {
            packages.addAll(additionalPackages);
        }
    }

    @Override
    public String getDescription(String threadName, Throwable throwable) {
        Throwable cause = throwable;
        // The second test stops at a throwable that names itself as its cause.
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        StackTraceElement place = null;
        // place takes the first frame at once, then the first frame in an own package replaces it.
        // With no own frame the top one stays; an empty trace leaves null and no location is
        // written.
        for (StackTraceElement element : cause.getStackTrace()) {
            if (place == null) {
                place = element;
            }
            if (isOwn(element.getClassName())) {
                place = element;
                break;
            }
        }
        // Example result: IllegalStateException: bad (@com.quateno.x.Foo:run:42) {main}.
        StringBuilder text = new StringBuilder(cause.getClass().getSimpleName());
        if (cause.getMessage() != null) {
            text.append(": ").append(cause.getMessage());
        }
        if (place != null) {
            text.append(" (@").append(place.getClassName()).append(':').append(place.getMethodName())
                    .append(':').append(place.getLineNumber()).append(')');
        }
        return text.append(" {").append(threadName).append('}').toString();
    }

    private boolean isOwn(String className) {
        for (String name : packages) {
            // The added dot keeps a class in com.quatenox from matching the prefix com.quateno.
            if (className.startsWith(name + ".")) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Exposes one int constant, feedback, which the compiler copies into each class that reads it.
 */
package com.quateno.baselibrary;

final public class FeedbackResourceId {
    public final static int feedback = 2131034114;
}

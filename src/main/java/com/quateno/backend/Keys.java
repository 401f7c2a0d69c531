/*
 * Holds int resource ids: four sign-in message ids as fixed literal values, and eight more copied
 * from R.string when the class initializes.
 */
package com.quateno.backend;

/**
 * String resources of the backend: the keys its stored settings go under, and the sign-in texts.
 */
public final class Keys {
    /**
     * These are constant expressions, usable as switch case labels, and keep their values whatever
     * ids the resource build assigns.
     */
    public static final int sign_in_connectivity_error = 2131165531;
    public static final int sign_in_general_error = 2131165532;
    public static final int sign_in_not_connected_error = 2131165533;
    public static final int sign_in_not_connected_error_retry = 2131165534;

    /**
     * Assigned in the static block, so these are not constant expressions and cannot be case
     * labels; they always equal the current R.string ids.
     */
    public static final int LAST_PUSH_TIMESTAMP;
    public static final int LAST_PULL_TIMESTAMP;
    public static final int LAST_SERVER_TIMESTAMP;
    public static final int TAG_IR_ADS;
    public static final int LOCAL_ACCUMULATOR;
    public static final int TAG_CONNECTED;
    public static final int intro_sign_in_title;
    public static final int intro_sign_in_desc;

    static {
        LAST_PUSH_TIMESTAMP = R.string.LAST_PUSH_TIMESTAMP;
        LAST_PULL_TIMESTAMP = R.string.LAST_PULL_TIMESTAMP;
        LAST_SERVER_TIMESTAMP = R.string.LAST_SERVER_TIMESTAMP;
        TAG_IR_ADS = R.string.TAG_IR_ADS;
        LOCAL_ACCUMULATOR = R.string.LOCAL_ACCUMULATOR;
        TAG_CONNECTED = R.string.TAG_CONNECTED;
        intro_sign_in_title = R.string.intro_sign_in_title;
        intro_sign_in_desc = R.string.intro_sign_in_desc;
    }
}

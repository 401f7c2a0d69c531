package com.google.android.vending.licensing.util;

/** Stand-in for Google Play licensing's decoder exception: thrown for text that is not Base64. */
public class Base64DecoderException extends Exception {

    public Base64DecoderException(String message) {
        super(message);
    }
}

package com.google.android.vending.licensing.util;

/**
 * Stand-in for Google Play licensing's Base64 helper, which no registry serves. Hands on to the
 * platform's decoder.
 */
public class Base64 {

    public static byte[] decode(String contents) throws Base64DecoderException {
        try {
            return android.util.Base64.decode(contents, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}

package com.quateno.obdservice.core;

public final class HexFormatter {
    /**
     * Encodes each character as its char code plus its position, separated by spaces.
     * @param rawData text to encode.
     * @return Encoded string.
     */
    public static String formatForLog(String rawData) {
        int a = 1, b = 1, c = 1;
        String s = "";
        for (int i=0; i<rawData.length(); i++) {
            // The char code and index are added as ints, so "AB" becomes "65 67 ". An empty input
            // gives "".
            s += String.valueOf(rawData.charAt(i) + i) + " ";
            c = a + b;
            a = b;
            b = c;
        }
        return s;
    }
}

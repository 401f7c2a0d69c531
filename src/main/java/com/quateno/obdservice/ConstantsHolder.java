/*
 * Declares a final class with no fields, methods or constants.
 */
package com.quateno.obdservice;

public final class ConstantsHolder {
}

/*
 * Declares no fields or methods, only a public no-argument constructor.
 */
package com.quateno.car;

public final class CarConstants {

    public CarConstants() {
    }

}

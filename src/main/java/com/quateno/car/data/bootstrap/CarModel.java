/*
 * Serializable model record whose id keys the models map.
 */
package com.quateno.car.data.bootstrap;

import java.io.Serializable;

public class CarModel  implements Serializable {
    public String title;
    public long id;
}

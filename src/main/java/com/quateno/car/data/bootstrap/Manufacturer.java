/*
 * Serializable manufacturer record whose id keys the manufacturers map.
 */
package com.quateno.car.data.bootstrap;

import java.io.Serializable;

public class Manufacturer implements Serializable{
    public String title;
    public long id;
}

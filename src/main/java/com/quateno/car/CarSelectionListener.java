/*
 * Callback that CurrentCar.setCar invokes for each newly selected car.
 */
package com.quateno.car;

import com.quateno.car.model.Car;

public interface CarSelectionListener {

    public void onCarSelected(Car car);

}

/*
 * Callback interface that is told when a car row, identified by its id, is marked for deletion or
 * deleted.
 */
package com.quateno.car.database;

public interface CarChangeListener {

    public void onCarMarked(long carId);
    public void onCarDeleted(long carId);

}

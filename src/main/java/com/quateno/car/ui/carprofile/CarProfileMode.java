/*
 * Decides whether the saver edits the fragment's car (CARLIST) or creates one (SETUP).
 */
package com.quateno.car.ui.carprofile;

public enum CarProfileMode {
  CARLIST,
  SETUP
}

/*
 * Runs on the main thread to hide progress and show a long snackbar for the error code. It then
 * re-enables both buttons so the user can retry.
 */
package com.quateno.backend.signin;

import android.support.design.widget.Snackbar;

import com.quateno.backend.Keys;

class ErrorSnackbarTask implements Runnable {
  final SignInFragment outer;
  final int errorCode;

  ErrorSnackbarTask(SignInFragment outer, int errorCode) {
    this.outer = outer;
    this.errorCode = errorCode;
  }

  @Override
  public void run() {
    outer.hideProgress();
    final String errorMessage;
    if(errorCode == 1) {
      errorMessage = outer.getString(Keys.sign_in_connectivity_error);
    } else if(errorCode == 11) {
      errorMessage = outer.getString(Keys.sign_in_not_connected_error);
    } else {
      // Any other code is embedded in the text: code 16 gives the general message, then " 16 ",
      // then the retry text.
      errorMessage = outer.getString(Keys.sign_in_general_error) + " " +
          errorCode + " " +outer.getString(Keys.sign_in_not_connected_error_retry);
    }
    Snackbar.make(outer.getView(), errorMessage, Snackbar.LENGTH_LONG).show();
    outer.enableButtons();
  }
}

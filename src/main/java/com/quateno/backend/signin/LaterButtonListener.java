/*
 * Click handler for the later button; it cancels sign-in, which releases the API client and
 * reports onCancel.
 */
package com.quateno.backend.signin;

import android.view.View;

class LaterButtonListener implements View.OnClickListener {
  final SignInFragment outer;

  LaterButtonListener(SignInFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View v) {
    outer.cancel();
  }
}

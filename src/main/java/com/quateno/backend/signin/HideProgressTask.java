/*
 * Hides the fragment's progress bar; INVISIBLE keeps its layout space, so surrounding views do not
 * shift.
 */
package com.quateno.backend.signin;

import android.view.View;

class HideProgressTask implements Runnable {
  final SignInFragment outer;

  HideProgressTask(SignInFragment outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    outer.progressBar.setVisibility(View.INVISIBLE);
  }
}

/*
 * Makes the fragment's progress bar visible; SignInFragment runs it through runOnUiThread.
 */
package com.quateno.backend.signin;

import android.view.View;

class ShowProgressTask implements Runnable {
  final SignInFragment outer;

  ShowProgressTask(SignInFragment outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    outer.progressBar.setVisibility(View.VISIBLE);
  }
}

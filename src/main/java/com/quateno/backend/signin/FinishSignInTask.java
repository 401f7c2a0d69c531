/*
 * Ends a successful sign-in on the main thread: it hides progress, releases the API client and
 * confirms through the shared intro callback.
 */
package com.quateno.backend.signin;

class FinishSignInTask implements Runnable {
  final SignInFragment outer;

  FinishSignInTask(SignInFragment outer) {
    this.outer =outer;
  }

  @Override
  public void run() {
    outer.hideProgress();
    outer.disconnectApiClient();
    SignInFragment.callback.onConfirm();
  }
}

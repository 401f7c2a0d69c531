/*
 * Receives the connectivity check made on a sign-in click. With a connection, the interactive
 * sign-in starts; without one, error 1 shows the connectivity message.
 */
package com.quateno.backend.signin;

import com.quateno.baselibrary.fps.ConnectionCallback;

class SignInButtonCallback implements ConnectionCallback {
  final SignInButtonListener outer;

  SignInButtonCallback(SignInButtonListener outer) {
    this.outer = outer;
  }

  @Override
  public void onConnected() {
    outer.outer.startSignIn();
  }

  @Override
  public void onNotConnected() {
    outer.outer.showError(1);
  }
}

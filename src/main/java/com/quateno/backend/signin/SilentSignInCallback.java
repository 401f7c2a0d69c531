/*
 * Receives the deferred silent sign-in result and hides progress. A success goes to
 * handleSignInResult; a failure only re-enables the buttons, so no error is shown before a manual
 * sign-in.
 */
package com.quateno.backend.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;

class SilentSignInCallback implements ResultCallback<GoogleSignInResult> {
  final SilentSignInTask outer;

  SilentSignInCallback(SilentSignInTask outer) {
    this.outer = outer;
  }

  @Override
  public void onResult(final GoogleSignInResult result) {
    final SignInFragment outer = this.outer.outer;
    outer.hideProgress();
    if (result.isSuccess()) {
      outer.handleSignInResult(result);
    } else {
      outer.enableButtons();
    }
  }
}

/*
 * Runs on the fragment's first start once connectivity is confirmed, and tries Google sign-in
 * without user interaction. A result that is already available is handled at once. Otherwise, the
 * buttons are disabled and progress is shown until SilentSignInCallback gets the result. No
 * connection shows error 1.
 */
package com.quateno.backend.signin;

import com.quateno.baselibrary.fps.ConnectionCallback;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.OptionalPendingResult;

class SilentSignInTask implements ConnectionCallback {
  final SignInFragment outer;

  SilentSignInTask(SignInFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onConnected() {
    OptionalPendingResult<GoogleSignInResult> pendingResult =
        Auth.GoogleSignInApi.silentSignIn(outer.apiClient);
    if (pendingResult.isDone()) {
      GoogleSignInResult result = pendingResult.get();
      outer.handleSignInResult(result);
    } else {
      outer.disableButtons();
      outer.showProgress();
      pendingResult.setResultCallback(new SilentSignInCallback(this));
    }
  }

  @Override
  public void onNotConnected() {
    outer.showError(1);
  }
}

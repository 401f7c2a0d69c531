/*
 * Fetches a Google token for the server client id scope in the background and stores it on the
 * fragment. onComplete then continues to refreshCredentials. Each failure path reports its own
 * error code.
 */
package com.quateno.backend.signin;

import android.os.Bundle;

import com.quateno.baselibrary.fps.BackgroundTaskCallback;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

class TokenFetchTask implements BackgroundTaskCallback {
  final SignInFragment outer;

  TokenFetchTask(SignInFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onTimeout(TimeoutException e) {
    outer.showError(14);
  }

  @Override
  public void onComplete(Bundle result) {
    if(outer.isAdded()) {
      outer.refreshCredentials();
    }
  }

  @Override
  public void onSuccess(Bundle result) {
    Bundle attributes = new Bundle();
    attributes.putBoolean(
        "KEY_SUPPRESS_PROGRESS_SCREEN", true);
    String account = outer.account.getEmail();

    String scope = outer.getServerClientId();
    // getToken blocks, which is why it runs in the background task. An IOException reports 11,
    // which ErrorSnackbarTask shows as the not-connected message; a GoogleAuthException reports
    // 12.
    try {
      outer.token = GoogleAuthUtil.getToken(outer.activity, account,
          scope, attributes);
    } catch (final IOException e) {
      outer.showError(11);
    } catch (GoogleAuthException e) {
      e.printStackTrace();
      outer.showError(12);
    } finally {
      // Progress is hidden whether or not a token was obtained.
      outer.hideProgress();
    }
  }

  @Override
  public void onInterrupted(InterruptedException e) {
    outer.showError(13);
  }

  @Override
  public void onFailure(ExecutionException e) {
    outer.showError(14);
  }
}

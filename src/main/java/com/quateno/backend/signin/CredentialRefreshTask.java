/*
 * Exchanges the Google token for refreshed backend credentials. In the background it reads the
 * current identity id, installs the login map, refreshes, and reads the id again, putting both
 * into the result bundle. onComplete passes the pair to saveAccountAndRegister. Every failure path
 * reports error 15.
 */
package com.quateno.backend.signin;

import android.os.Bundle;

import com.quateno.backend.BackendHolder;
import com.quateno.baselibrary.fps.BackgroundTaskCallback;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

class CredentialRefreshTask implements BackgroundTaskCallback {
  final SignInFragment outer;
  final Map logins;

  CredentialRefreshTask(SignInFragment outer, Map logins) {
    this.outer = outer;
    this.logins =logins;
  }

  @Override
  public void onTimeout(TimeoutException e) {
    outer.showError(15);
  }

  @Override
  public void onComplete(Bundle result) {

    // Stops here if the fragment was removed while the refresh ran, so nothing is saved for a
    // detached fragment.
    if(!outer.isAdded()) return;
    String old = result.getString("old");
    String refreshedCredentials = result.getString("new");
    outer.saveAccountAndRegister(
        old, refreshedCredentials
        );
  }

  @Override
  public void onSuccess(Bundle result) {
    // This is read before withLogins and refresh so that the pre-sign-in identity is kept and can
    // be passed on as old; the keys written below are the ones onComplete reads.
    String old = BackendHolder.getSyncManager().getCredentialsProvider().getIdentityId();
    BackendHolder.getSyncManager().getCredentialsProvider().withLogins(logins);
    BackendHolder.getSyncManager().getCredentialsProvider().refresh();
    String refreshedCredentials = BackendHolder.getSyncManager().getCredentialsProvider().getIdentityId();
    result.putString("old", old);
    result.putString("new", refreshedCredentials);
  }

  @Override
  public void onInterrupted(InterruptedException e) {
    outer.showError(15);
  }

  @Override
  public void onFailure(ExecutionException e) {
    e.printStackTrace();
    outer.showError(15);
  }
}

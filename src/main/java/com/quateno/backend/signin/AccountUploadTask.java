/*
 * Background step that saves the signed-in Google account's email, display name and optional photo
 * URL as a user record under the old and refreshed identity ids. It then starts a sync whose
 * result AccountUploadCallback handles. Timeouts, interruptions and execution failures report the
 * codes 19, 18 and 17.
 */
package com.quateno.backend.signin;

import android.os.Bundle;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.user.User;
import com.quateno.baselibrary.fps.BackgroundTaskCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

class AccountUploadTask implements BackgroundTaskCallback {
  final SignInFragment outer;
  final String old;
  final String refreshedCredentials;

  AccountUploadTask(SignInFragment outer,
                    String old,
                    String refreshedCredentials) {
    this.outer = outer;
    this.old = old;
    this.refreshedCredentials = refreshedCredentials;
  }

  @Override
  public void onTimeout(TimeoutException e) {
    outer.showError(19);
    e.printStackTrace();
  }

  @Override
  public void onComplete(Bundle result) {
    BackendHolder.getSyncManager().startSync(new AccountUploadCallback(this));
  }

  @Override
  public void onSuccess(Bundle result) throws ExecutionException {
    User user = new User();
    user.setEmail(outer.account.getEmail());
    user.setDisplayName(outer.account.getDisplayName());
    // The photo URL is the only field checked for null; without one, the image URL is never set on
    // the user.
    if(outer.account.getPhotoUrl() !=null) {
      user.setImageURL(outer.account.getPhotoUrl().toString());
    }
    BackendHolder.getSyncService().saveUser(old, refreshedCredentials, user);
  }

  @Override
  public void onInterrupted(InterruptedException e) {
    outer.showError(18);
    e.printStackTrace();
  }

  @Override
  public void onFailure(ExecutionException e) {
    outer.showError(17);
    e.printStackTrace();
  }
}

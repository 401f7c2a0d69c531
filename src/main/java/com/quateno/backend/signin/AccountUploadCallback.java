/*
 * Handles the result of the sync started after the user record is saved. Success while the
 * fragment is attached logs the sign-in, tags analytics with the identity id and finishes. Failure
 * discards the stored account details and reports error 16.
 */
package com.quateno.backend.signin;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.sync.SyncListener;

class AccountUploadCallback implements SyncListener {
  final AccountUploadTask outer;

  AccountUploadCallback(AccountUploadTask outer) {
    this.outer = outer;
  }

  @Override
  public void onSyncSucceeded() {
    if (outer.outer.isAdded()) {
      BackendHolder.getAnalyticsTracker().sendEvent("SIGN_IN", "Success");
      BackendHolder.getAnalyticsTracker().setUserId(BackendHolder.getSyncManager().getCredentialsProvider().getIdentityId());
      outer.outer.finishWithSuccess();
    } else {
      outer.outer.clearAccountInfo();
    }
  }

  @Override
  public void onSyncFailed() {
    outer.outer.clearAccountInfo();
    outer.outer.showError(16);
  }
}

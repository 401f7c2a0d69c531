/*
 * Sign-in button handler that checks connectivity first and only reaches the interactive sign-in
 * through SignInButtonCallback.
 */
package com.quateno.backend.signin;

import android.view.View;

import com.quateno.baselibrary.fps.NetworkUtils;

class SignInButtonListener implements View.OnClickListener {
  final SignInFragment outer;

  SignInButtonListener(SignInFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View v) {
    NetworkUtils.checkConnectivity(outer.activity, new SignInButtonCallback(this));
  }
}

/*
 * Outcome hooks for the sign-in intro: one for a completed sign-in and one for cancellation.
 */
package com.quateno.backend.signin;

public interface IntroCallback {
  void onConfirm();
  void onCancel();
}

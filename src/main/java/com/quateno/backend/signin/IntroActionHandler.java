/*
 * Passes sign-in outcomes to the controller. Confirming sends the saved name, image URL and chosen
 * account to the navigation listener before dismissing the intro; cancelling only dismisses it.
 */
package com.quateno.backend.signin;

class IntroActionHandler implements IntroCallback {
  final SignInIntroController outer;

  IntroActionHandler(SignInIntroController outer) {
    this.outer = outer;
  }

  @Override
  public void onConfirm() {
    outer.listener.setProfile(
        SignInPreferences.getName(outer.activity),
        SignInPreferences.getImageUrl(outer.activity),
        SignInPreferences.getChosenAccount(outer.activity));
    outer.dismissIntro();
  }

  @Override
  public void onCancel() {
    outer.dismissIntro();
  }
}

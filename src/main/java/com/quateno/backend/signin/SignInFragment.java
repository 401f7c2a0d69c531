/*
 * Intro fragment that signs the user in with Google and links the account to the backend. A silent
 * sign-in is tried on first start, and the button launches the interactive flow. Either result
 * reaches handleSignInResult, after which fetchToken, refreshCredentials and
 * saveAccountAndRegister chain through background tasks that call back into this fragment. The
 * fields account and token carry data between the steps, and content arguments live in static
 * fields. Most entry points return early once the fragment is detached.
 */
package com.quateno.backend.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.ColorResources;
import com.quateno.backend.LayoutIds;
import com.quateno.backend.ViewIds;
import com.quateno.baselibrary.fps.BackgroundRunner;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.fps.NetworkUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.Map;

public class SignInFragment extends Fragment implements
    GoogleApiClient.OnConnectionFailedListener {

  private View rootView;
  private SignInButton signInButton;
  private Button laterButton;

  /**
   * Shared by all instances: the latest newInstance call decides which callback cancel and
   * FinishSignInTask notify.
   */
  static IntroCallback callback;
  private static String title;
  private static String description;
  private static int imageResId;
  private static int backgroundColor;

  AppCompatActivity activity;
  GoogleApiClient apiClient;
  /**
   * Set by handleSignInResult on success and read by every later step of the chain.
   */
  GoogleSignInAccount account = null;
  /**
   * Written by TokenFetchTask during its background work; refreshCredentials does nothing while it
   * is null.
   */
  String token = null;

  ProgressBar progressBar;

  /**
   * Makes onStart run the silent sign-in once per instance; because the instance is retained, the
   * flag survives configuration changes.
   */
  private boolean started = false;

  /**
   * Stores the arguments in static fields rather than fragment arguments; applyContent reads them
   * from there when the view is built.
   */
  public static SignInFragment newInstance(String title, String description,
                                 int src, int color, IntroCallback callback) {
    SignInFragment.title = title;
    SignInFragment.description = description;
    SignInFragment.imageResId = src;
    SignInFragment.backgroundColor = color;
    SignInFragment.callback = callback;
    SignInFragment fragment = new SignInFragment();
    return fragment;
  }

  /**
   * Blanks the stored chosen account, token, profile id and name. As in saveAccountAndRegister,
   * the image URL is touched only when the account has a photo. It needs account to be set.
   */
  final void clearAccountInfo() {
    if(!isAdded()) return;

    SignInPreferences.saveChosenAccount(activity, "");
    SignInPreferences.saveAuthToken(activity, account.getEmail(), "");
    SignInPreferences.saveProfileId(activity, "");
    SignInPreferences.saveName(activity, "");

    if(account.getPhotoUrl() !=null) {
      SignInPreferences.saveImageUrl(activity, "");
    }
  }

  /**
   * Releases the API client before notifying the callback, so the activity stops managing it as
   * the intro closes.
   */
  final void cancel() {
    disconnectApiClient();
    callback.onCancel();
  }

  final String getServerClientId() {
    return "audience:server:client_id:" +
        "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
  }

  /**
   * Logs "Error <code>" to analytics on the calling thread, then posts the snackbar to the main
   * looper. This lets TokenFetchTask call it from its blocking background work.
   */
  final void showError(final int statusCode) {
    if(!isAdded()) return;

    String error = "Error " +statusCode;
    BackendHolder.getAnalyticsTracker().sendEvent("SIGN_IN", error);

    new Handler(Looper.getMainLooper()).post(
        new ErrorSnackbarTask(this, statusCode));
  }

  /**
   * Both progress helpers go through runOnUiThread, so they can be called from any thread.
   */
  final void showProgress() {
    if(!isAdded()) return;

    activity.runOnUiThread(new ShowProgressTask(this));
  }

  final void hideProgress() {
    if(!isAdded()) return;

    activity.runOnUiThread(new HideProgressTask(this));
  }

  /**
   * Unlike the other UI helpers, this has no isAdded check; AccountUploadCallback checks before
   * calling it.
   */
  final void finishWithSuccess() {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new FinishSignInTask(this));
  }

  /**
   * Fills the inflated layout from the static content fields, so it must run after rootView is
   * inflated.
   */
  private void applyContent() {

    TextView titleView = (TextView) rootView.findViewById(ViewIds.title);
    TextView descView = (TextView) rootView.findViewById(ViewIds.description);
    ImageView image = (ImageView) rootView.findViewById(ViewIds.image);
    LinearLayout main = (LinearLayout) rootView.findViewById(ViewIds.main);

    titleView.setTypeface(BackendHolder.getTypefaces()[1]);
    titleView.setText(title);
    titleView.setTextColor(ColorHelper.getColor(ColorResources.light_text_color_primary));

    descView.setTypeface(BackendHolder.getTypefaces()[1]);
    descView.setText(description);
    descView.setTextColor(ColorHelper.getColor(ColorResources.light_text_color_secondary));

    image.setImageDrawable(ColorHelper.getDrawable(imageResId));

    main.setBackgroundColor(backgroundColor);
  }

  final void enableButtons() {
    signInButton.setEnabled(true);
    laterButton.setEnabled(true);
  }

  final void disableButtons() {
    signInButton.setEnabled(false);
    laterButton.setEnabled(false);
  }

  private void setupSignInButton() {
    signInButton = (SignInButton) rootView.findViewById(ViewIds.sign_in_button);
    signInButton.setSize(SignInButton.SIZE_WIDE);
    // The button shows the same scopes the API client is built with; both come from
    // SignInPreferences.signInOptions.
    Scope[] scopes = SignInPreferences.signInOptions.build().getScopeArray();
    signInButton.setScopes(scopes);

    signInButton.setOnClickListener(new SignInButtonListener(this));
  }

  final void startSignIn() {
    if(!isAdded()) return;

    // Disabling both buttons blocks a second flow while the sign-in activity is open;
    // ErrorSnackbarTask re-enables them on failure.
    disableButtons();
    Intent intent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
    showProgress();
    // onActivityResult matches 9001 to pick out this result.
    startActivityForResult(intent, 9001);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(!isAdded()) return;

    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode == 9001) {
      hideProgress();
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      handleSignInResult(result);
    }
  }

  /**
   * Shared by the silent and interactive paths. A failure shows Google's status code as the error.
   */
  void handleSignInResult(GoogleSignInResult result) {
    if(result.isSuccess()) {
      account = result.getSignInAccount();
      fetchToken();
    } else {
      showError(result.getStatus().getStatusCode());
    }
  }

  private void fetchToken() {
    // Without an account there is nothing to fetch a token for, so this only proceeds after a
    // successful sign-in result.
    if(!isAdded() || account ==null) return;

    showProgress();

    TokenFetchTask callback = new TokenFetchTask(this);

    BackgroundRunner.createShutdownOnDone().execute(100000L, callback);
  }

  /**
   * The token goes into the login map under the accounts.google.com key for CredentialRefreshTask.
   */
  final void refreshCredentials() {
    if(account == null || token == null) return;
    Map<String, String> logins = new HashMap();
    logins.put("accounts.google.com", token);
    showProgress();
    BackgroundRunner.createShutdownOnDone().executeWithDefaultTimeout(
        new CredentialRefreshTask(this, logins));
  }

  /**
   * Persists the account locally before the upload so that IntroActionHandler can later read the
   * name, image URL and chosen account.
   */
  final void saveAccountAndRegister(final String old, final String refreshedCredentials) {
    String chosenAccount = account.getEmail();
    String profileId = account.getId();
    String name= account.getDisplayName();

    SignInPreferences.saveChosenAccount(activity, chosenAccount);
    SignInPreferences.saveAuthToken(activity, chosenAccount, token);
    SignInPreferences.saveProfileId(activity, profileId);
    SignInPreferences.saveName(activity, name);
    if(account.getPhotoUrl() !=null) {
      SignInPreferences.saveImageUrl(
          activity, account.getPhotoUrl().toString());
    }

    BackgroundRunner.createShutdownOnDone().executeWithDefaultTimeout(
        new AccountUploadTask(this, old, refreshedCredentials));
  }

  final void disconnectApiClient() {
    if (apiClient != null) {
      apiClient.stopAutoManage(activity);
    }
  }

  /**
   * Releases any earlier client from the activity first, since the retained fragment builds a
   * client for each new view.
   */
  private void buildApiClient() {
    GoogleSignInOptions.Builder builder = SignInPreferences.signInOptions;
    if(apiClient != null) {
      apiClient.stopAutoManage(activity);
    }
    apiClient = new GoogleApiClient.Builder(activity)
        .enableAutoManage(activity, this)
        .addOnConnectionFailedListener(this)
        .addApi(Auth.GOOGLE_SIGN_IN_API, builder.build())
        .build();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be an AppCompatActivity; any other Context makes this cast throw
    // ClassCastException.
    activity = (AppCompatActivity) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The instance is retained across configuration changes, so the client is built again for
    // each new activity, which then manages it.
    setRetainInstance(true);

    buildApiClient();
    rootView = inflater.inflate(LayoutIds.intro_sign_in_fragment, container, false);

    applyContent();
    setupSignInButton();
    progressBar = (ProgressBar) rootView.findViewById(ViewIds.progressbar);
    hideProgress();
    laterButton = (Button)rootView.findViewById(ViewIds.bt_later);
    laterButton.setOnClickListener(new LaterButtonListener(this));

    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    if(!isAdded()) return;

    if (!started) {
      started = true;
      NetworkUtils.checkConnectivity(
          activity,
          new SilentSignInTask(this));
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    if (!isAdded()) return;

    // Failures that have a resolution are not reported here; only unresolvable ones show their
    // error code.
    if(!connectionResult.hasResolution()) {
      showError(connectionResult.getErrorCode());
    }
  }
}

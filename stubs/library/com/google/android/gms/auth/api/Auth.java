package com.google.android.gms.auth.api;

import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services sign-in (its client talks to the Play services app, which this host
 * has not), with only the members the app calls. The sign-in API signs in the account that is named: by the chooser's result intent
 * (AccountManager.KEY_ACCOUNT_NAME, with "displayName" and "photoUrl"), or for a silent sign-in by
 * the last account signed in here, else the setting fueleconomy.googleAccount. With none named it
 * fails: 12501 (cancelled) from the chooser, 4 (sign-in required) when silent.
 */
public final class Auth {
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi {
        private GoogleSignInAccount lastSignedIn;

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public synchronized GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (email == null || email.isEmpty()) {
                return new GoogleSignInResult(null, new Status(12501));
            }
            String photo = data.getStringExtra("photoUrl");
            lastSignedIn = new GoogleSignInAccount(email, data.getStringExtra("displayName"),
                    photo == null ? null : Uri.parse(photo));
            return new GoogleSignInResult(lastSignedIn, new Status(0));
        }

        public synchronized OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            GoogleSignInAccount account = lastSignedIn;
            String named = System.getProperty("fueleconomy.googleAccount", "");
            if (account == null && !named.isEmpty()) {
                account = new GoogleSignInAccount(named, named.split("@")[0], null);
            }
            OptionalPendingResult<GoogleSignInResult> pending = new OptionalPendingResult<GoogleSignInResult>();
            pending.setResult(account == null ? new GoogleSignInResult(null, new Status(4))
                    : new GoogleSignInResult(account, new Status(0)));
            return pending;
        }
    }

    private Auth() {
    }
}

package com.google.android.gms.auth.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services sign-in (its client talks to the Play services app, which this
 * host has not), with only the members the app calls. The sign-in API signs in the account that is
 * named: by the chooser's result intent (AccountManager.KEY_ACCOUNT_NAME, with "displayName" and
 * "photoUrl"), or for a silent sign-in by the setting fueleconomy.googleAccount. With none named it
 * fails: 12501 (cancelled) from the chooser, 4 (sign-in required), a moment later, when silent.
 * As on a phone, the account signed in is one of the device's Google accounts: it is put in the
 * AccountManager of the client's device as an account of type com.google.
 */
public final class Auth {
    /**
     * A plain object here, unlike Play services, where this is a typed sign-in Api that carries
     * its options.
     */
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi {
        /** The device of the client that signs in, whose accounts hold the account signed in. */
        private Context device;

        private void onDevice(String email) {
            AccountManager.get(device).addAccountExplicitly(new Account(email, "com.google"), null, null);
        }

        public Intent getSignInIntent(GoogleApiClient client) {
            device = client.getContext();
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (email == null || email.isEmpty()) {
                return new GoogleSignInResult(null, new Status(12501));
            }
            onDevice(email);
            String photo = data.getStringExtra("photoUrl");
            return new GoogleSignInResult(new GoogleSignInAccount(email, data.getStringExtra("displayName"),
                    photo == null ? null : Uri.parse(photo)), new Status(0));
        }

        public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            String named = System.getProperty("fueleconomy.googleAccount", "");
            GoogleSignInAccount account = named.isEmpty() ? null
                    : new GoogleSignInAccount(named, named.split("@")[0], null);
            final OptionalPendingResult<GoogleSignInResult> pending = new OptionalPendingResult<GoogleSignInResult>();
            if (account != null) {
                device = client.getContext();
                onDevice(named);
                pending.setResult(new GoogleSignInResult(account, new Status(0)));
            } else {
                // as Play services does when it has to look: the failure comes a moment later
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        pending.setResult(new GoogleSignInResult(null, new Status(4)));
                    }
                });
            }
            return pending;
        }
    }

    private Auth() {
    }
}

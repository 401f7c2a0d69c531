package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services sign-in (its client talks to the Play services app, which this
 * host has not), with only the members the app calls. Auto-management only records the activity a
 * client is bound to, as there is no Play services connection.
 */
public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private FragmentActivity managedBy;

    private GoogleApiClient(Context context, FragmentActivity managedBy) {
        this.context = context;
        this.managedBy = managedBy;
    }

    public Context getContext() {
        return context;
    }

    public void stopAutoManage(FragmentActivity activity) {
        if (managedBy == activity) {
            managedBy = null;
        }
    }

    public static class Builder {
        private final Context context;
        private FragmentActivity managedBy;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Only records the activity; Play services also connects the client and reports failures
         * to the listener, which is dropped here.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            managedBy = activity;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Object api, GoogleSignInOptions options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, managedBy);
        }
    }
}

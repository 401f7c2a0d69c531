package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/** Stand-in for Google Play services sign-in (its client talks to the Play services app, which this host
 * has not), with only the members the app calls. A signed-in Google account: e-mail, name, photo and a stable id. */
public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    public GoogleSignInAccount(String email, String displayName, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getId() {
        // A hash of the e-mail, unlike Play services' real account id.
        return Long.toString(email.hashCode() & 0xffffffffL);
    }
}

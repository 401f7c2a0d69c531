package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.google.android.gms.common.api.Scope;

/** Stand-in for Google Play services sign-in (its client talks to the Play services app, which this host
 * has not), with only the members the app calls. The sign-in button: a plain button labelled "Sign in with Google". */
public class SignInButton extends Button {
    public static final int SIZE_WIDE = 1;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in with Google");
    }

    /**
     * Ignored here; Play services resizes the button.
     */
    public void setSize(int size) {
    }

    public void setScopes(Scope[] scopes) {
    }
}

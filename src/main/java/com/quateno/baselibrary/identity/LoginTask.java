/*
 * Runs one authentication off the main thread as an AsyncTask. On success the request's token is
 * recorded as a login under the developer provider's name and the provider refreshes, which takes
 * in the id and token the shared AuthService just stored. onPostExecute stores the status on the
 * main thread, and getResult returns null until then.
 */
package com.quateno.baselibrary.identity;

import android.os.AsyncTask;

public class LoginTask extends AsyncTask<AuthRequest, AuthRequest, AuthStatus> {

    private AuthService authService;
    private AuthStatus result;
    private boolean refreshRequired;

    public LoginTask(final AuthService authService) {
        this.authService = authService;
    }

    private void setResult(AuthStatus result) {
        this.result = result;
    }

    @Override
    protected AuthStatus doInBackground(AuthRequest... authRequests) {
        return runAuthentication(authRequests);
    }

    @Override
    protected void onPostExecute(AuthStatus result) {
        deliverResult(result);
    }

    public AuthStatus getResult() {
        return result;
    }

    protected AuthStatus runAuthentication(final AuthRequest... params) {
        // Only the first request is used, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        final AuthStatus result = authService.authenticate(params[0]);
        refreshRequired = result.isSuccess();
        String token = params[0].getToken();
        if (refreshRequired) {
            // The holder exists by now because authenticate read its pool id, and the cast expects
            // the DevIdentityProvider that CognitoHolder created.
            final DevIdentityProvider identityProvider = (DevIdentityProvider) CognitoHolder.credentialsProvider.getIdentityProvider();
            CognitoHolder.putLogin(identityProvider.getProviderName(), token);
            identityProvider.refresh();
        }
        return result;
    }

    protected void deliverResult(AuthStatus result) {
        setResult(result);
    }
}

/*
 * A developer-authenticated identity provider that answers the SDK's identity id and token
 * requests from values its own AuthService kept. Once the logins map holds a token under this
 * provider's name, getIdentityId and refresh both take the id and token from the last successful
 * authenticate and store them in the base class through update. Without such a login they defer to
 * the base class. It also creates LoginTask instances that share this AuthService.
 */
package com.quateno.baselibrary.identity;

import android.content.Context;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

public class DevIdentityProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    private final String providerName;
    private final AuthService authService;

    public DevIdentityProvider(String accountId, String identityPoolId, Context context, Regions region, String providerName) {
        super(accountId, identityPoolId, region);
        this.providerName = providerName;
        this.authService = new AuthService(context);
    }

    /**
     * An id cached by CognitoHolder's credentials provider is returned first, and the login check
     * runs only when none is cached. identityId and loginsMap are inherited from the SDK base
     * class.
     */
    @Override
    public String getIdentityId() {
        identityId = CognitoHolder.credentialsProvider.getCachedIdentityId();
        if (identityId == null) {
            if (getProviderName() != null && !loginsMap.isEmpty() && loginsMap.containsKey(getProviderName())) {
                // we have the token and need the most recent identity id
                AuthResult result = (AuthResult) authService.buildCachedResult(loginsMap, identityId);
                // buildCachedResult always constructs an AuthResult, so the cast holds; update
                // stores the id and token before the id is returned.
                update(result.getIdentityId(), result.getToken());
                return result.getIdentityId();
            } else {
                return super.getIdentityId();
            }
        } else {
            return identityId;
        }
    }

    @Override
    public String getProviderName() {
        return providerName;
    }

    /**
     * Clears the token first. With a login, the token from the last successful authenticate
     * becomes the new one; without one, getIdentityId runs and null is returned.
     */
    @Override
    public String refresh() {
        setToken(null);

        if (getProviderName() != null && !loginsMap.isEmpty() && loginsMap.containsKey(getProviderName())) {
            // the user is logged in, so use the values from the last authentication
            AuthResult result = (AuthResult) authService.buildCachedResult(loginsMap, identityId);
            update(result.getIdentityId(), result.getToken());
            return result.getToken();
        } else {
            getIdentityId();
            return null;
        }
    }

    public LoginTask newLoginTask() {
        if (authService == null) {
            throw new IllegalStateException("Dev Auth Client not initialized yet");
        } else {
            return new LoginTask(authService);
        }
    }

    public String getDeviceId() {
        if (authService == null) {
            throw new IllegalStateException("Dev Auth Client not initialized yet");
        } else {
            return authService.getDeviceId();
        }
    }

    public String getSecret() {
        // Returns an empty string when no AuthService exists, whereas getDeviceId throws in that
        // case.
        return (authService == null) ? "" : authService.getSecret();
    }
}

/*
 * Lazily builds the Cognito objects the identity package shares and keeps them in static fields
 * for the fixed EU_WEST_1 region. These are a DevIdentityProvider, a caching credentials provider
 * wrapping it, and a sync manager. Every public method except putLogin first calls getInstance, so
 * the first such call runs the constructor. LoginTask and DevIdentityProvider then read
 * credentialsProvider directly.
 */
package com.quateno.baselibrary.identity;

import android.content.Context;

import com.amazonaws.auth.AWSAbstractCognitoIdentityProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.regions.Regions;
import com.quateno.baselibrary.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class CognitoHolder {
    private static CognitoHolder instance = null;

    private static CognitoSyncManager syncManager = null;
    protected static CognitoCachingCredentialsProvider credentialsProvider = null;
    protected static AWSAbstractCognitoIdentityProvider provider;
    private static final Regions region = Regions.EU_WEST_1;

    /**
     * The syncManager check builds the objects only when none exist yet. The DevIdentityProvider,
     * with its own AuthService, is created before the credentials provider that wraps it.
     */
    private CognitoHolder() {
        if (syncManager == null) {
            Context context = BaseApplication.getContext();
            provider = new DevIdentityProvider(null, "YOUR_IDENTITY_POOL_ID", context, region, "YOUR_DEVELOPER_PROVIDER_NAME");
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    context, provider, region);
            syncManager = new CognitoSyncManager(
                    context, region, credentialsProvider);
        }
    }

    /**
     * The task shares the provider's AuthService, so a successful run stores its values where the
     * provider's refresh reads them.
     */
    public static LoginTask createLoginTask() {
        getInstance();
        return ((DevIdentityProvider) provider).newLoginTask();
    }

    /**
     * Does not build the holder, so an earlier call must have built it; AuthService.authenticate
     * does this before LoginTask calls here. Putting the same provider name again replaces its
     * token.
     */
    public static void putLogin(String providerName, String token) {
        Map<String, String> logins = credentialsProvider.getLogins();
        if (logins == null) {
            logins = new HashMap<String, String>();
        }
        logins.put(providerName, token);
        credentialsProvider.setLogins(logins);
    }

    public static String getDeviceId() {
        getInstance();
        return ((DevIdentityProvider) provider).getDeviceId();
    }

    public static String getSecret() {
        getInstance();
        return ((DevIdentityProvider) provider).getSecret();
    }

    public static Regions getRegion() {
        getInstance();
        return region;
    }

    public static String getIdentityPoolId() {
        getInstance();
        return "YOUR_IDENTITY_POOL_ID";
    }


    private static CognitoHolder getInstance() {
        if (instance == null) {
            instance = new CognitoHolder();
        }

        return instance;
    }

}

/*
 * Calls the authentication Lambda and turns its %-separated text reply, or the client exception,
 * into one of the shared AuthStatus constants. A successful reply also fills this instance's
 * identity id, token, device id and secret, which buildCachedResult and the two getters read back.
 * DevIdentityProvider owns one instance and hands it to each LoginTask, so a task's authenticate
 * call feeds the values the provider later reuses in refresh and getIdentityId.
 */
package com.quateno.baselibrary.identity;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;

import java.util.Map;

public class AuthService {

    private final Context context;
    /**
     * These four fields are set only by a successful authenticate and keep their values through
     * later failures.
     */
    private String identityId;
    private String token;
    private String deviceId;
    private String secret;

    // our custom response format
    private final String SEPARATOR = "%";
    private final String SUCCESS_PREFIX = "SUCCEEDED";
    private final String FAILURE_PREFIX = "FAILED";

    private final String CODE_INVALID = "901";
    private final String CODE_MAX_TRIALS = "902";
    private final String CODE_BLOCKED = "903";

    public AuthService(final Context context) {
        this.context = context;
    }

    /**
     * Each call builds a fresh credentials provider and Lambda proxy from CognitoHolder's pool id
     * and region, and reading those also builds the CognitoHolder singleton if it does not exist
     * yet. The status starts as UNKNOWN_ERROR, so a reply that matches neither pattern keeps that
     * value.
     */
    public AuthStatus authenticate(final AuthRequest request) {
        AuthStatus status = AuthStatus.UNKNOWN_ERROR;
        final CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context, CognitoHolder.getIdentityPoolId(), CognitoHolder.getRegion());
        final LambdaInvokerFactory factory = new LambdaInvokerFactory(context, CognitoHolder.getRegion(),
                credentialsProvider);
        final AuthLambda devAuth = factory.build(AuthLambda.class);
        String response;
        try {
            response = devAuth.invoke(request);
        } catch (AmazonClientException e) {
            // The cause is matched by its toString text. Network and SSL causes are checked before
            // the LambdaFunctionException type, so a Lambda exception with such a cause maps to
            // NO_NETWORK or SSL_ERROR.
            if (e.getCause() != null && e.getCause().toString().contains("java.net.UnknownHostException")) {
                status = AuthStatus.NO_NETWORK;
            } else if (e.getCause() != null && e.getCause().toString().contains("javax.net.ssl.SSLHandshakeException")) {
                status = AuthStatus.SSL_ERROR;
            } else if (e instanceof LambdaFunctionException) {
                status = AuthStatus.LAMBDA_ERROR;
            } else {
                status = AuthStatus.UNKNOWN_ERROR;
            }
            return status;
        }

        // Removing every % and comparing the lengths counts the separators, and a success needs
        // exactly four. For SUCCEEDED%a%b%c%d the indexes fall on the four % signs, giving
        // identity id a, token b, device id c and secret d.
        if (response.startsWith(SUCCESS_PREFIX) && (response.length() - response.replace(SEPARATOR, "").length() == 4)) {
            int ix1 = response.indexOf(SEPARATOR);
            int ix2 = response.indexOf(SEPARATOR, ix1 + 1);
            int ix3 = response.indexOf(SEPARATOR, ix2 + 1);
            int ix4 = response.lastIndexOf(SEPARATOR);
            identityId = response.substring(ix1 + 1, ix2);
            token = response.substring(ix2 + 1, ix3);
            deviceId = response.substring(ix3 + 1, ix4);
            secret = response.substring(ix4 + 1);
            status = AuthStatus.SUCCESS;
        } else if (response.startsWith(FAILURE_PREFIX) && (response.length() - response.replace(SEPARATOR, "").length() == 1)) {
            String code = response.substring(response.indexOf(SEPARATOR) + 1);
            if (code.equals(CODE_INVALID)) {
                status = AuthStatus.INVALID_CODE;
            } else if (code.equals(CODE_MAX_TRIALS)) {
                status = AuthStatus.MAX_TRIALS;
            } else if (code.equals(CODE_BLOCKED)) {
                status = AuthStatus.BLOCKED;
            }
        }
        return status;
    }

    /**
     * Pairs the identity id and token from the last successful authenticate with the pool id; both
     * are null if this instance has not succeeded yet.
     */
    public AuthStatus buildCachedResult(Map<String, String> logins, String cachedIdentityId) {
        return new AuthResult(identityId, CognitoHolder.getIdentityPoolId(), token);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSecret() {
        return secret;
    }
}

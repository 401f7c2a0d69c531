package com.quateno.baselibrary.identity;

/**
 * Outcome of an authentication attempt. Statuses are compared only by their numeric code, so
 * several of them share the message FAILED.
 */
public class AuthStatus {

    public final static AuthStatus SUCCESS = new AuthStatus(200, "OK");
    public final static AuthStatus FAILED = new AuthStatus(100, "FAILED");
    // host could not be resolved
    public final static AuthStatus NO_NETWORK = new AuthStatus(101, "FAILED");
    // SSL handshake failure
    public final static AuthStatus SSL_ERROR = new AuthStatus(102, "FAILED");
    // any other client failure
    public final static AuthStatus UNKNOWN_ERROR = new AuthStatus(103, "FAILED");

    // in case a LambdaFunctionException occurs in the client
    public final static AuthStatus LAMBDA_ERROR = new AuthStatus(800, "lambda terminated in a situation other than getContext.succeed()");

    // business logic failures returned from the lambda function itself

    public final static AuthStatus INVALID_CODE = new AuthStatus(901, "Invalid activation code or max trials reached");
    /**
     * Codes 901 to 903 correspond to the codes that AuthService parses from a FAILED% response.
     */
    public final static AuthStatus MAX_TRIALS = new AuthStatus(902, "FAILED");
    public final static AuthStatus BLOCKED = new AuthStatus(903, "FAILED");

    private final int code;
    private final String message;

    public AuthStatus(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Only the code is compared; the message is ignored.
     */
    public boolean matchesCode(final int statusCode) {
        return getCode() == statusCode;
    }

    /**
     * Code 200 covers both SUCCESS and every AuthResult.
     */
    public boolean isSuccess() {
        return getCode() == 200;
    }

    public int getCode() {
        return code;
    }
}

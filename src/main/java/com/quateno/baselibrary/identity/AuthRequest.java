/*
 * Carries a token and an activation code into AuthLambda.invoke; only the token has a getter,
 * which LoginTask reads.
 */
package com.quateno.baselibrary.identity;

public class AuthRequest {
    private String token;
    private String activationCode;

    public AuthRequest(final String token, final String activationCode) {
        this.token = token;
        this.activationCode = activationCode;
    }

    public String getToken() {
        return token;
    }
}

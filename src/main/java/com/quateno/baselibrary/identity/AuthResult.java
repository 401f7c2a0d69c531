/*
 * A successful AuthStatus (code 200, null message) that also carries an identity id, pool id and
 * token. DevIdentityProvider reads the id and token from the instances
 * AuthService.buildCachedResult creates.
 */
package com.quateno.baselibrary.identity;

public class AuthResult extends AuthStatus {

    private final String identityId;
    private final String poolId;
    private final String token;

    public AuthResult(final String identityId, final String poolId, final String token) {
        super(200, null);
        this.identityId = identityId;
        this.poolId = poolId;
        this.token = token;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getToken() {
        return token;
    }
}

package com.quateno.baselibrary.identity;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

/**
 * The invoked lambda function's name defaults to the method name, invoke.
 */
public interface AuthLambda
{
    /**
     * Returns a response starting with SUCCEEDED followed by four %-separated values
     * (identity id, token, device id, secret), or FAILED%<error code>.
     */
    @LambdaFunction
    String invoke(AuthRequest request);
}

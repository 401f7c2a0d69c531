package com.quateno.backend.lambda;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

/**
 * Method names must match the Lambda function names exactly, so renaming a method changes which
 * function is called.
 */
public interface LambdaInterface {

    /**
     * Invokes the Lambda function of the same name.
     */
    @LambdaFunction
    String Lambda_Get_Server_Params(String userType);
}

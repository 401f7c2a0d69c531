package com.amazonaws.mobileconnectors.lambdainvoker;

import com.amazonaws.AmazonClientException;

/**
 * Stand-in for the AWS Lambda invoker's exception (aws-android-sdk-lambda is not served): the
 * function ran and reported an error.
 */
public class LambdaFunctionException extends AmazonClientException {

    /**
     * Takes only a message; the SDK's exception also carries details, read with getDetails.
     */
    public LambdaFunctionException(String message) {
        super(message);
    }
}

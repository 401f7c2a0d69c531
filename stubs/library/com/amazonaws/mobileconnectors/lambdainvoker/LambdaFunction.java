package com.amazonaws.mobileconnectors.lambdainvoker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the AWS Lambda invoker's annotation (aws-android-sdk-lambda is not served): marks
 * a method of an interface that LambdaInvokerFactory builds as a Lambda function; the function's
 * name is functionName, or the method's name when that is empty.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LambdaFunction {
    /**
     * Only functionName is declared here; the SDK's annotation also has invocationType and
     * logType.
     */
    String functionName() default "";
}

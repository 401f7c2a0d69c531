package com.amazonaws.mobileconnectors.lambdainvoker;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the AWS Lambda invoker (aws-android-sdk-lambda is not served). build() gives an
 * object whose @LambdaFunction methods invoke the function of that name: the argument goes as
 * JSON to the region's "lambda" endpoint (the SDK's regions data, which the regions-file setting
 * can point at this machine), and the JSON answer comes back as the method's return type. A
 * function error (the X-Amz-Function-Error header) throws LambdaFunctionException; a failed call
 * throws AmazonClientException with the cause.
 */
public class LambdaInvokerFactory {

    private final Region region;
    private final Gson gson = new Gson();

    public LambdaInvokerFactory(Context context, Regions regions, AWSCredentialsProvider provider) {
        // The context and credentials provider are ignored, so every call goes out unsigned, while
        // the SDK signs each invocation with the provider's credentials.
        this.region = Region.getRegion(regions);
    }

    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> functions) {
        return (T) Proxy.newProxyInstance(functions.getClassLoader(), new Class<?>[]{functions},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        LambdaFunction function = method.getAnnotation(LambdaFunction.class);
                        // A method without @LambdaFunction fails here with a NullPointerException,
                        // where the SDK throws UnsupportedOperationException; more than one
                        // argument is not rejected as in the SDK, only the first is sent, and
                        // every call waits for the answer whatever invocation type the SDK would
                        // use.
                        String name = function.functionName().isEmpty() ? method.getName() : function.functionName();
                        String answer = call(name, args == null || args.length == 0 ? null : args[0]);
                        return gson.fromJson(answer, method.getGenericReturnType());
                    }
                });
    }

    private String call(String functionName, Object argument) {
        String scheme = region.hasHttpsEndpoint("lambda") ? "https://" : "http://";
        try {
            URL url = new URL(scheme + region.getServiceEndpoint("lambda")
                    + "/2015-03-31/functions/" + functionName + "/invocations");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(gson.toJson(argument).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            String text = body.toString("UTF-8");
            if (connection.getHeaderField("X-Amz-Function-Error") != null) {
                throw new LambdaFunctionException(text);
            }
            if (status >= 400) {
                throw new AmazonClientException("Lambda answered " + status + ": " + text);
            }
            return text;
        } catch (AmazonClientException e) {
            throw e;
        } catch (Exception e) {
            throw new AmazonClientException(e.toString(), e);
        }
    }
}

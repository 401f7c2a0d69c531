/*
 * Networking and data helpers. Maps of strings are turned into bytes and back with Java object
 * streams. checkConnectivity combines the system's network state with an HTTP probe run on a
 * BackgroundRunner. Other methods copy a stream into a file and check simple string rules.
 */
package com.quateno.baselibrary.fps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class NetworkUtils {
    /**
     * Null input, unreadable bytes or a wrong class all yield an empty Hashtable; for example, the
     * empty array that serializeMap returns for null makes the ObjectInputStream constructor
     * throw, so an empty map comes back.
     */
    public static Map<String, String> deserializeMap ( byte[] bytes ) {
        Map<String, String> result = new Hashtable<String, String>();

        if ( bytes != null ) {
            try {
                ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
                ObjectInputStream o = new ObjectInputStream(bin);
                // Unchecked cast: the entries' types are not verified here.
                result = (Map<String, String>) o.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (OptionalDataException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * With no active network, onNotConnected is called at once on the caller's thread. Otherwise a
     * probe runs in the background, and the result arrives later on the caller's looper, so the
     * caller must be on a looper thread.
     */
    public static void checkConnectivity(final Context context, final ConnectionCallback connectionCallback) {

        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            BackgroundTaskCallback callback = new BackgroundTaskCallback() {

                @Override
                public void onSuccess(Bundle bundle) {
                    int resp=0;
                    try {
                        // The probe address can be overridden with the fueleconomy.connectivityUrl
                        // system property.
                        HttpURLConnection urlc = (HttpURLConnection) (new URL(System.getProperty("fueleconomy.connectivityUrl", "http://www.google.com")).openConnection());
                        urlc.setRequestProperty("User-Agent", "Test");
                        urlc.setRequestProperty("Connection", "close");
                        // The 2500 ms connect limit fits inside the 3000 ms run timeout given at
                        // the end, so a slow connect usually fails here with an IOException first.
                        urlc.setConnectTimeout(2500);
                        urlc.connect();
                        // An IOException leaves resp at 0, which onComplete treats as not
                        // connected.
                        resp = urlc.getResponseCode();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    bundle.putInt("resp", resp);

                }

                @Override
                public void onInterrupted(InterruptedException e) {
                    connectionCallback.onNotConnected();
                }

                @Override
                public void onFailure(ExecutionException e) {
                    connectionCallback.onNotConnected();
                }

                @Override
                public void onTimeout(TimeoutException e) {
                    connectionCallback.onNotConnected();
                }

                @Override
                public void onComplete(Bundle bundle) {
                    int resp = bundle.getInt("resp", 0);
                    // Only status 200 counts as connected; redirects and errors report not
                    // connected.
                    if (resp == 200) connectionCallback.onConnected();
                    else connectionCallback.onNotConnected();
                }
            };
            // A shutdown-on-done runner, so its threads are stopped after this one check.
            BackgroundRunner.createShutdownOnDone().execute(3000, callback);
            return;
        }
        connectionCallback.onNotConnected();
    }

    /**
     * Null gives an empty array, while an IOException during writing gives null.
     */
    public static byte[] serializeMap (Map<String,String> map ) {

        if ( map == null )
            return new byte[0];

        byte[] buf = null;
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            ObjectOutputStream o = new ObjectOutputStream(bout);
            o.writeObject(map);
            buf = bout.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf;
    }

    public static void copyStreamToFile(InputStream src, File dest)
    {
        // Closes src as well as dest, also when the copy fails. Errors are printed and not
        // rethrown, and the partial file is removed.
        try (InputStream in = src; OutputStream out = new FileOutputStream(dest)) {

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        catch(Exception e){
            e.printStackTrace();
            dest.delete();
        }

    }

    /**
     * Stricter than checkConnectivity: a network that is still connecting counts as not connected
     * here.
     */
    public static boolean isConnected(Context context){
        ConnectivityManager conMgr =(ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    public static boolean isNumeric(String str)
    {
        try
        {
            // Any exception from normalizing or parsing makes the result false.
            double d = Double.parseDouble(ColorHelper.normalizeDecimal(str));
            // False only for NaN, so the text NaN is rejected while Infinity is accepted.
            return (d == d);
        }
        catch(Exception e)
        {
            return false;
        }
    }

    /**
     * Both bounds are inclusive; for lo 2 and hi 4, "abc" is true and "" is false.
     */
    public static boolean isLengthInRange(String value, int lo, int hi){
        if (value==null) return false;
        else return value.length()>=lo && value.length()<=hi;
    }
}

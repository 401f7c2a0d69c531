/*
 * Base for loaders that receive one parsed JSON element through parseElement and expose the result
 * through getEntries; CarDataCache.loadMap calls them in that order. readRawResource reads a raw
 * resource fully as UTF-8 text in 1024-char chunks, and closes the stream even when reading
 * throws. Each constructor call overwrites the shared static context.
 */
package com.quateno.car.data.bootstrap;

import android.content.Context;

import com.google.gson.JsonElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

public abstract class JsonResourceLoader {

    protected static Context context;

    public JsonResourceLoader(Context baseContext) {
        context = baseContext;
    }

    public static String readRawResource(Context context, int resId) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resId);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            inputStream.close();
        }
        return writer.toString();
    }

    public abstract Map getEntries();

    public abstract void parseElement(JsonElement parse);
}

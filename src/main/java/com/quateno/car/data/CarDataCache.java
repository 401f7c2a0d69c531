/*
 * Keeps manufacturer and model maps keyed by id in the default shared preferences, as Base64 text
 * of Java serialization, and also stores a per-car color and long values there. The constructor
 * restores both maps. If either is absent, it starts a background task: onSuccess parses the
 * bundled JSON resources through the loaders, sets the fields and opens the latch, and onComplete
 * persists the maps found in the Bundle. getManufacturers and getModels wait on that latch, for at
 * most the default time-out, and only while a map is still null.
 */
package com.quateno.car.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import com.quateno.baselibrary.fps.BackgroundRunner;
import com.quateno.baselibrary.fps.BackgroundTaskCallback;
import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;
import com.quateno.car.CurrentCar;
import com.quateno.car.XmlResources;
import com.quateno.car.data.bootstrap.CarModel;
import com.quateno.car.data.bootstrap.CarModelLoader;
import com.quateno.car.data.bootstrap.JsonResourceLoader;
import com.quateno.car.data.bootstrap.Manufacturer;
import com.quateno.car.data.bootstrap.ManufacturerLoader;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CarDataCache {

    private final SharedPreferences preferences;
    /**
     * Null until it is restored from preferences or assigned by the background task, which is why
     * readers go through awaitLoad.
     */
    Map<Long, Manufacturer> manufacturers;
    Map<Long, CarModel> models;
    // Opened when the background load has filled the maps, so readers can wait for them.
    private final CountDownLatch loaded = new CountDownLatch(1);

    public CarDataCache(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        load();
    }

    // Objects are stored in the preferences as Base64-encoded Java serialization.
    private <T> T loadObject(int prefName, Class<T> clazz) {
        // getString falls back to an empty string, so bs is never null, and a missing key simply
        // yields a null result.
        byte[] bs = preferences.getString(prefKey(prefName), "").getBytes();
        T result = null;
        if (bs != null && bs.length != 0) {
            try {
                ByteArrayInputStream byteIn = new ByteArrayInputStream(bs);
                Base64InputStream base64In = new Base64InputStream(byteIn,
                        Base64.DEFAULT);
                ObjectInputStream in = new ObjectInputStream(base64In);
                // Any IOException or ClassNotFoundException is swallowed, so a corrupt entry gives
                // null just like a missing one, and load() then rebuilds the maps from resources.
                result = (T) in.readObject();
                byteIn.close();
                in.close();
            } catch (IOException e) {
            } catch (ClassNotFoundException e) {
            }
        }
        return result;
    }

    /**
     * Hands the value of the top-level object's first member to loader only when that member is
     * named elementName. For example, {"model":[{"id":7,"title":"A"}]} with "model" yields a map
     * holding 7 to that model. Returns null for an empty resource; otherwise it returns
     * loader.getEntries(), which is empty if reading failed or the name did not match.
     */
    final <T> Map<Long, T> loadMap(int resourceId, JsonResourceLoader loader, String elementName, Class<T> clazz) {
        JsonReader reader = null;
        try {

            final String resource = JsonResourceLoader.readRawResource(CarManager.getContext(), resourceId);
            if (resource == null || resource.length() == 0)
                return null;
            reader = new JsonReader(new StringReader(resource));
            reader.setLenient(true);
            reader.beginObject();
            final JsonParser parser = new JsonParser();
            final String name = reader.nextName();
            if (name.equals(elementName))
                loader.parseElement(parser.parse(reader));
            else
                reader.skipValue();

            reader.endObject();

        } catch (IOException ignored) {
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException ignored) {
            }
        }
        if (loader != null)
            return loader.getEntries();
        return null;
    }

    /**
     * Serializes value, Base64-encodes it and commits the text synchronously; an IOException drops
     * the write and leaves the previous entry in place.
     */
    private void saveObject(int prefName, Object value) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(value);
            final byte[] b = byteOut.toByteArray();
            final ByteArrayOutputStream base64Bytes = new ByteArrayOutputStream();
            final Base64OutputStream b64 = new Base64OutputStream(base64Bytes,
                    Base64.DEFAULT);
            b64.write(b);
            out.close();
            byteOut.close();
            // b64 must be closed before base64Bytes is read, because closing flushes the final
            // encoded block and its padding.
            b64.close();
            base64Bytes.close();
            preferences.edit().putString(prefKey(prefName), new String(base64Bytes.toByteArray())).commit();

        } catch (IOException e) {
        }

    }

    /**
     * The key is the text CarManager.getString yields for prefName, not the int itself.
     */
    private String prefKey(int prefName) {
        return CarManager.getString(prefName);
    }

    /**
     * Both maps must restore for the resource parse to be skipped; if either is missing, both are
     * rebuilt.
     */
    private void load() {
        manufacturers = loadObject(CacheTags.TAG_MANUF, Map.class);
        models = loadObject(CacheTags.TAG_MODEL, Map.class);
        if (manufacturers == null || models == null) {
            BackgroundRunner backgroundRunner = BackgroundRunner.createShutdownOnDone();
            backgroundRunner.executeWithDefaultTimeout(new BackgroundTaskCallback() {
                @Override
                public void onComplete(Bundle data) {
                    // Reads back the maps that onSuccess put under these keys and saves them, so
                    // the next construction restores them from preferences.
                    manufacturers = (HashMap<Long, Manufacturer>) data.getSerializable("manufs");
                    models = (HashMap<Long, CarModel>) data.getSerializable("models");
                    saveObject(CacheTags.TAG_MANUF, manufacturers);
                    saveObject(CacheTags.TAG_MODEL, models);
                }

                @Override
                public void onSuccess(Bundle data) {
                    // The countDown comes after both fields are assigned, so readers released by
                    // awaitLoad find both maps set.
                    final Context context= CarManager.getContext();
                    final Map<Long, Manufacturer> manufs = loadMap(XmlResources.manufacturer, new ManufacturerLoader(context), "manufacturer",
                            Manufacturer.class);
                    final Map<Long, CarModel> models = loadMap(XmlResources.model, new CarModelLoader(context), "model", CarModel.class);

                    // The loaders build LinkedHashMap instances, which are HashMaps, so these
                    // casts succeed; a null map from an empty resource is stored as null.
                    data.putSerializable("manufs", (HashMap) manufs);
                    data.putSerializable("models", (HashMap) models);
                    CarDataCache.this.manufacturers = manufs;
                    CarDataCache.this.models = models;
                    loaded.countDown();
                }

                // If the task ends here without onSuccess running, the latch stays closed, and the
                // getters wait out the time-out and then return null.
                @Override
                public void onInterrupted(InterruptedException e) {

                }

                @Override
                public void onFailure(ExecutionException e) {

                }

                @Override
                public void onTimeout(TimeoutException e) {

                }
            });
        }

    }

    /**
     * An unseen carId gets pickColor(map.size()), and the map is saved again. For example, with
     * cars 10 and 11 stored, car 12 gets pickColor(2), and later calls for 12 return that stored
     * value.
     */
    public int indexOfColor(long carId) {
        Map<Long, Integer> map = (Map<Long, Integer>) loadObject(CacheTags.TAG_CAR_CLR, Map.class);
        if (map == null)
            map = new HashMap<Long, Integer>();
        if (!map.containsKey(carId)) {
            Integer color = CurrentCar.getInstance().pickColor(map.size());
            map.put(carId, color);
            saveObject(CacheTags.TAG_CAR_CLR, map);
        }
        return map.get(carId);
    }

    public long getSavedLong(int prefName) {
        // Returns -1 when nothing is stored under the key.
        return preferences.getLong(prefKey(prefName), -1l);
    }

    /** Waits for the first load (at most the runner's time-out) when the maps are not ready yet. */
    private void awaitLoad() {
        // When the maps came from preferences, the latch is never opened, so this check avoids a
        // full time-out wait.
        if (manufacturers == null || models == null) {
            try {
                // A time-out or interrupt just returns, so callers get whatever the fields hold,
                // possibly null.
                loaded.await(BackgroundRunner.defaultTimeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public Map<Long, Manufacturer> getManufacturers() {
        awaitLoad();
        return manufacturers;
    }

    public void saveLong(int prefName, long value) {
        preferences.edit().putLong(prefKey(prefName), value).commit();
    }

    public Map<Long, CarModel> getModels() {
        awaitLoad();
        return models;
    }
}

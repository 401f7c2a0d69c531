/*
 * Turns the JSON array given to parseElement into Manufacturer objects with Gson and stores them
 * by id in a LinkedHashMap. Iteration follows the resource order, and a duplicate id replaces the
 * value in place. getEntries hands out that same map.
 */
package com.quateno.car.data.bootstrap;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ManufacturerLoader extends JsonResourceLoader {
    private HashMap<Long, Manufacturer> manufacturers = new LinkedHashMap<Long, Manufacturer>();

    public ManufacturerLoader(Context context) {
        super(context);
    }

    @Override
    public Map getEntries() {
        return manufacturers;
    }

    @Override
    public void parseElement(JsonElement parse) {
        final Gson gson= new Gson();
        for(Manufacturer manuf : gson.fromJson(parse, Manufacturer[].class))
            manufacturers.put(manuf.id, manuf);
    }
}

/*
 * Parses the JSON array given to parseElement into CarModel objects with Gson and collects them by
 * id in a LinkedHashMap. A repeated id keeps its first position, but its value is replaced.
 * getEntries returns that same map.
 */
package com.quateno.car.data.bootstrap;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CarModelLoader extends JsonResourceLoader {
    private HashMap<Long, CarModel> models= new LinkedHashMap<Long, CarModel>();
    public CarModelLoader(Context baseContext) {
        super(baseContext);
    }

    @Override
    public Map getEntries() {
        return models;
    }

    @Override
    public void parseElement(JsonElement parse) {
        final Gson gson= new Gson();
        for(CarModel model : gson.fromJson(parse, CarModel[].class))
            models.put(model.id, model);
    }
}

package org.soltetec.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the reverse geocoder that TripLogger.lookupAddress asks (format=json, lat, lon):
 * a server on loopback answering with the nearest place of a small data file (latitude,
 * longitude, road, country per line) as {"address": {"road": ..., "country": ...}}. start()
 * points the app at it through the setting fueleconomy.geocoderUrl; asked() counts the questions.
 */
public class GeocoderReplacementServer {

    private final HttpServer server;
    private final List<String[]> places = new ArrayList<>();
    private final AtomicInteger asked = new AtomicInteger();

    public GeocoderReplacementServer(Path placesFile) throws IOException {
        for (String line : Files.readAllLines(placesFile)) {
            if (!line.startsWith("#") && line.split(",").length == 4) {
                places.add(line.split("\\s*,\\s*"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.incrementAndGet();
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
            String[] place = nearest(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
            byte[] body = (place == null ? "{}" : "{\"address\":{\"road\":\"" + place[2]
                    + "\",\"country\":\"" + place[3] + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private String[] nearest(double latitude, double longitude) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] place : places) {
            double dLat = Double.parseDouble(place[0]) - latitude;
            double dLon = (Double.parseDouble(place[1]) - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    public int asked() {
        return asked.get();
    }

    public GeocoderReplacementServer start() {
        server.start();
        System.setProperty("fueleconomy.geocoderUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/reverse");
        return this;
    }

    public void stop() {
        System.clearProperty("fueleconomy.geocoderUrl");
        server.stop(0);
    }
}

// Stand-in for the app's backend (not served anywhere): the weather endpoint that WebApi names, served from stubs/server/data/weather.
package com.lw.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lw.backend.BackendServer.ApiError;
import com.lw.backend.BackendServer.Call;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The weather at a position: the current conditions and the coming days of the place nearest to
 * it in forecast.json (read on each request from the data folder, system property backend.static,
 * default stubs/server/data), in WeatherEntity's fields. A request without a position is refused.
 */
final class WeatherApi {
    private final BackendServer mServer;
    private final Path mFile = Paths.get(System.getProperty("backend.static", "stubs/server/data"), "weather", "forecast.json");

    WeatherApi(BackendServer server) {
        mServer = server;
    }

    void register() {
        mServer.route("GET", "/weather/forecast", false, this::forecast);
    }

    private Object forecast(Call call) throws ApiError {
        double lat = degrees(call.mQuery.get("lat"), 90);
        double lng = degrees(call.mQuery.get("lng"), 180);
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        try {
            for (JsonElement element : JsonParser.parseString(new String(Files.readAllBytes(mFile), StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject place = element.getAsJsonObject();
                double distance = distance(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
                if (distance < best) {
                    best = distance;
                    nearest = place;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (nearest == null) throw new ApiError(BackendServer.NOT_FOUND, "No weather for this position");
        JsonObject weather = new JsonObject();
        weather.add("current", nearest.get("current"));
        weather.add("forecast", nearest.get("forecast"));
        return weather;
    }

    /** A latitude or longitude in degrees, refused when missing, not a number or past the limit. */
    private static double degrees(String value, double limit) throws ApiError {
        try {
            double degrees = Double.parseDouble(value);
            if (Math.abs(degrees) <= limit) return degrees;
        } catch (NullPointerException | NumberFormatException ignored) {
        }
        throw new ApiError(BackendServer.BAD_REQUEST, "The position is missing or not valid");
    }

    /** The central angle between two positions (haversine), which orders places by distance. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * Math.asin(Math.sqrt(Math.min(1, a)));
    }
}

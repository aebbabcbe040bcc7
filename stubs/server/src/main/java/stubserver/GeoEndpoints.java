package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Addresses: suggestions for a typed text, an address's place (geocode) and the addresses at a place
 * (reverse geocode), from the places of seed-geo.json ("<region>, <district>, <street>", a region and
 * a position each). The app asks here once the client config turns its GEO host off
 * (is_geo_service_enabled=false) and its geocoding onto the API.
 */
public final class GeoEndpoints {

    /** Suggestions given for one text at most. */
    private static final int MAX_SUGGESTIONS = 5;
    /** How far from a place its address is still given for a position. */
    private static final double REVERSE_METERS = 300;

    private final List<JsonObject> places = new ArrayList<>();

    private GeoEndpoints(JsonObject seed) {
        for (JsonElement p : seed.getAsJsonArray("places")) {
            places.add(p.getAsJsonObject());
        }
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        GeoEndpoints g = new GeoEndpoints(State.seedFile("geo"));
        // The places of the region whose address holds the text, in the app's AddressSuggestionDto shape.
        endpoints.put("geo-suggestions", call -> {
            state.requireCourier(call);
            String text = call.string("address").trim().toLowerCase(Locale.ROOT);
            int region = Integer.parseInt(call.string("region_id"));
            JsonArray suggestions = new JsonArray();
            for (JsonObject place : g.places) {
                if (place.get("region_id").getAsInt() == region && address(place).toLowerCase(Locale.ROOT).contains(text)
                        && suggestions.size() < MAX_SUGGESTIONS) {
                    String address = address(place);
                    JsonObject suggestion = new JsonObject();
                    suggestion.addProperty("formatted_address", address);
                    suggestion.addProperty("street_level_address", address.substring(address.indexOf(", ") + 2));
                    suggestion.addProperty("city_level_address", address.substring(0, address.indexOf(", ")));
                    suggestion.add("latitude", place.get("lat"));
                    suggestion.add("longitude", place.get("lon"));
                    suggestions.add(suggestion);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("suggestions", suggestions);
            return reply;
        });
        // The place of the address asked for (the app puts the region's name before an address without it); none: no geo_point.
        endpoints.put("geocode", call -> {
            state.requireCourier(call);
            String text = call.string("address").trim().toLowerCase(Locale.ROOT);
            JsonObject reply = new JsonObject();
            for (JsonObject place : g.places) {
                String address = address(place).toLowerCase(Locale.ROOT);
                String street = address.substring(address.lastIndexOf(", ") + 2);
                if (text.equals(address) || text.endsWith(" " + address) || text.endsWith(" " + street)) {
                    reply.add("geo_point", geoPoint(place));
                    break;
                }
            }
            return reply;
        });
        // The addresses near the position, the nearest first; none near: an empty list.
        endpoints.put("reverse-geocode", call -> {
            state.requireCourier(call);
            double lat = Double.parseDouble(call.string("lat"));
            double lon = Double.parseDouble(call.string("lon"));
            JsonArray points = new JsonArray();
            g.places.stream()
                    .filter(p -> meters(p, lat, lon) <= REVERSE_METERS)
                    .sorted(Comparator.comparingDouble(p -> meters(p, lat, lon)))
                    .forEach(p -> points.add(geoPoint(p)));
            JsonObject reply = new JsonObject();
            reply.add("geo_points", points);
            return reply;
        });
    }

    private static String address(JsonObject place) {
        return place.get("address").getAsString();
    }

    /** The place in the app's GeoPoint shape. */
    private static JsonObject geoPoint(JsonObject place) {
        JsonObject point = new JsonObject();
        point.add("address", place.get("address"));
        point.add("lat", place.get("lat"));
        point.add("lon", place.get("lon"));
        return point;
    }

    private static double meters(JsonObject place, double lat, double lon) {
        double lat1 = Math.toRadians(place.get("lat").getAsDouble());
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(lon - place.get("lon").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.Map;

/** What the start loads: server and client config, translations, regions, vehicle types. */
final class ConfigEndpoints {

    private ConfigEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        endpoints.put("config", call -> {
            JsonObject reply = new JsonObject();
            reply.add("config", state.serverConfig);
            return reply;
        });
        // The client config goes out as the list of key/value string pairs the app stores.
        endpoints.put("client-side-config", call -> {
            JsonArray entries = new JsonArray();
            state.clientConfig.entrySet().forEach(e -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("key", e.getKey());
                entry.addProperty("value", e.getValue().getAsString());
                entries.add(entry);
            });
            JsonObject reply = new JsonObject();
            reply.add("client_side_config", entries);
            return reply;
        });
        // Translations changed after the given time: all of them, or none when the app is up to date.
        endpoints.put("translations", call -> {
            String from = call.optString("updated_from_datetime");
            boolean upToDate = false;
            try {
                upToDate = from != null && !from.isEmpty()
                        && !OffsetDateTime.parse(from).isBefore(OffsetDateTime.parse(state.translationsUpdated));
            } catch (RuntimeException ignored) {
                // An unreadable time asks for everything.
            }
            JsonObject reply = new JsonObject();
            reply.add("translations", upToDate ? new JsonArray() : state.translations);
            return reply;
        });
        endpoints.put("regions", call -> {
            JsonObject reply = new JsonObject();
            reply.add("regions", state.regions);
            return reply;
        });
        endpoints.put("change-region", call -> {
            JsonObject courier = state.requireCourier(call);
            int regionId = Integer.parseInt(call.string("region_id"));
            if (!state.hasRegion(regionId)) {
                throw StubServer.ApiError.parameter("region_id", "not_found");
            }
            courier.addProperty("region_id", regionId);
            return new JsonObject();
        });
        endpoints.put("vehicle-types", call -> {
            JsonObject reply = new JsonObject();
            reply.add("vehicle_types", state.vehicleTypes);
            return reply;
        });
    }
}

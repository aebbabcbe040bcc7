package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The courier's profile: the statistics of its earnings by period, and the edit of its fields (a blank one is
 * refused as required), the referral promo code a courier applies (a known one, once, not the courier's own), the
 * vehicle the courier adds (a plate of fewer than four letters or digits is refused).
 * seed-profile.json (State.profileData) also gives the seed couriers their money and the configs what the profile's
 * screens read.
 */
final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        JsonObject profile = state.profileData;
        profile.getAsJsonObject("server_config").entrySet().forEach(e -> state.serverConfig.add(e.getKey(), e.getValue()));
        profile.getAsJsonObject("client_config").entrySet().forEach(e -> state.clientConfig.add(e.getKey(), e.getValue()));
        profile.getAsJsonObject("couriers").entrySet().forEach(c -> {
            JsonObject courier = state.couriers.get(Integer.parseInt(c.getKey()));
            c.getValue().getAsJsonObject().entrySet().forEach(e -> courier.add(e.getKey(), e.getValue()));
        });

        endpoints.put("courier-statistics", call -> {
            JsonObject courier = state.requireCourier(call);
            String period = call.string("period");
            JsonObject all = profile.getAsJsonObject("statistics").getAsJsonObject(courier.get("courier_id").getAsString());
            if (!period.matches("day|week|month")) {
                throw StubServer.ApiError.parameter("period", "invalid_value");
            }
            JsonObject reply = new JsonObject();
            reply.add("courier_statistics", all != null && all.has(period) ? all.get(period) : new JsonObject());
            return reply;
        });
        // The codes the registration form knows (seed-account.json).
        com.google.gson.JsonArray promoCodes = State.seedFile("account").getAsJsonArray("promo_codes");
        endpoints.put("apply-referral-promo-code", call -> {
            JsonObject courier = state.requireCourier(call);
            String code = call.string("referral_promo_code").trim().toUpperCase();
            if (!promoCodes.contains(new com.google.gson.JsonPrimitive(code))) {
                throw StubServer.ApiError.parameter("referral_promo_code", "invalid_promo_code");
            }
            if (courier.has("applied_referral_promo_code")) {
                throw StubServer.ApiError.parameter("referral_promo_code", "invalid_promo_code_already_used");
            }
            courier.addProperty("applied_referral_promo_code", code);
            return new JsonObject();
        });
        endpoints.put("add-vehicle", call -> {
            JsonObject courier = state.requireCourier(call);
            com.google.gson.JsonArray vehicles = courier.getAsJsonArray("vehicles");
            int id = 1;
            for (com.google.gson.JsonElement e : vehicles) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("id", String.valueOf(id));
            vehicle.addProperty("is_registration_file_uploaded", false);
            JsonObject reply = writeVehicle(call, vehicle);
            vehicles.add(vehicle);
            return reply;
        });
        endpoints.put("edit-courier-profile", call -> {
            JsonObject courier = state.requireCourier(call);
            call.params.entrySet().forEach(e -> {
                if (!e.getKey().equals("session") && (e.getValue().isJsonNull() || e.getValue().getAsString().trim().isEmpty())) {
                    throw StubServer.ApiError.parameter(e.getKey(), "required");
                }
            });
            call.params.entrySet().stream().filter(e -> !e.getKey().equals("session"))
                    .forEach(e -> courier.add(e.getKey(), e.getValue()));
            return state.profile(courier);
        });
    }

    /** Writes the call's fields into the vehicle, in the names the courier's profile gives them; refuses a bad plate first. */
    private static JsonObject writeVehicle(StubServer.Call call, JsonObject vehicle) {
        String plate = call.string("plate").trim();
        if (!plate.matches("[\\p{L}\\p{N}]{4,}")) {
            throw StubServer.ApiError.parameter("registration_plate", "invalid_value");
        }
        vehicle.addProperty("registration_plate", plate);
        vehicle.addProperty("type_id", call.optString("type_id"));
        vehicle.addProperty("name", call.optString("name"));
        vehicle.addProperty("volume_m3", call.optString("volume"));
        vehicle.addProperty("tonnage_kg", call.optString("tonnage"));
        vehicle.addProperty("region", call.optString("region"));
        vehicle.addProperty("color", call.optString("color"));
        if (call.optString("registration_certificate_image") != null) {
            vehicle.addProperty("is_registration_file_uploaded", true);
        }
        return new JsonObject();
    }
}

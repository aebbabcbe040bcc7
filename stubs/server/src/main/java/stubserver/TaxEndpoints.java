package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The courier's self-employment (tax status), from seed-tax.json: its request status
 * ("last_self_employed_request_status"), the government subsidies it may keep, and the time slots of the regions
 * where they are for cashless (self-employed) couriers only. The tax service that the server asks stands in for
 * the host's tax app: a courier who confirms the registration is found registered there and asked for the app's
 * permissions; who confirms those is self-employed (COMPLETED); a cancelled request is CANCELED.
 */
final class TaxEndpoints {

    private static final String STATUS = "last_self_employed_request_status";

    /**
     * The statuses from which a registration may be confirmed: not registered yet, cancelled, being looked up, or
     * found and asked for the permissions (the documents step confirms again once it has saved the requisites).
     */
    private static final List<String> REGISTERING = List.of("PENDING_NOT_REGISTERED", "CANCELED", "PENDING",
            "PENDING_SEARCH_BY_PASSPORT", "PENDING_SEARCH_BY_INN", "PENDING_MULTIPLE_INN_FOUND", "PENDING_PERMISSIONS_APPROVEMENT");

    private TaxEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        JsonObject seed = State.seedFile("tax");
        for (JsonElement c : seed.getAsJsonArray("couriers")) {
            state.addCourier(c.getAsJsonObject());
        }
        JsonArray subsidies = seed.getAsJsonArray("government_subsidies");
        JsonArray cashlessRegions = seed.getAsJsonArray("cashless_time_slot_region_ids");

        endpoints.put("government-subsidies", call -> {
            JsonArray chosen = chosen(state.requireCourier(call));
            JsonArray list = new JsonArray();
            for (JsonElement s : subsidies) {
                JsonObject subsidy = s.getAsJsonObject().deepCopy();
                subsidy.addProperty("is_active", chosen.contains(subsidy.get("government_subsidy_id")));
                list.add(subsidy);
            }
            JsonObject reply = new JsonObject();
            reply.add("government_subsidies", list);
            return reply;
        });
        // The subsidies the courier keeps; an empty list: none.
        endpoints.put("set-government-subsidies", call -> {
            JsonObject courier = state.requireCourier(call);
            JsonElement ids = call.params.get("government_subsidy_ids");
            if (ids == null || !ids.isJsonArray()) {
                throw StubServer.ApiError.parameter("government_subsidy_ids", "required");
            }
            JsonArray known = new JsonArray();
            subsidies.forEach(s -> known.add(s.getAsJsonObject().get("government_subsidy_id")));
            for (JsonElement id : ids.getAsJsonArray()) {
                if (!known.contains(id)) {
                    throw StubServer.ApiError.parameter("government_subsidy_ids", "invalid_value");
                }
            }
            courier.add("government_subsidy_ids", ids.deepCopy());
            return new JsonObject();
        });
        endpoints.put("confirm-self-employed-registration", call -> {
            JsonObject courier = state.requireCourier(call);
            requireStatus(courier, REGISTERING);
            courier.addProperty(STATUS, "PENDING_PERMISSIONS_APPROVEMENT");
            return new JsonObject();
        });
        endpoints.put("confirm-self-employed-permissions-approvement", call -> {
            JsonObject courier = state.requireCourier(call);
            requireStatus(courier, List.of("PENDING_PERMISSIONS_APPROVEMENT"));
            courier.addProperty(STATUS, "COMPLETED");
            return new JsonObject();
        });
        endpoints.put("cancel-self-employed-request", call -> {
            JsonObject courier = state.requireCourier(call);
            String status = status(courier);
            if (status.equals("UNAVAILABLE") || status.equals("CANCELED")) {
                throw new StubServer.ApiError("unable_to_perform");
            }
            courier.addProperty(STATUS, "CANCELED");
            return new JsonObject();
        });
        // Where the region's slots are for cashless couriers only, a courier not (yet) self-employed gets no calendar.
        StubServer.Endpoint calendar = endpoints.get("time-slots-calendar");
        endpoints.put("time-slots-calendar", call -> {
            JsonObject courier = state.requireCourier(call);
            if (cashlessRegions.contains(courier.get("region_id")) && !status(courier).equals("COMPLETED")) {
                throw new StubServer.ApiError("time_slots_unavailable_for_cash_couriers");
            }
            return calendar.answer(call);
        });
    }

    private static String status(JsonObject courier) {
        JsonElement status = courier.get(STATUS);
        return status == null || status.isJsonNull() ? "UNAVAILABLE" : status.getAsString();
    }

    private static void requireStatus(JsonObject courier, List<String> allowed) {
        if (!allowed.contains(status(courier))) {
            throw new StubServer.ApiError("unable_to_perform");
        }
    }

    private static JsonArray chosen(JsonObject courier) {
        JsonElement ids = courier.get("government_subsidy_ids");
        return ids == null || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray();
    }
}

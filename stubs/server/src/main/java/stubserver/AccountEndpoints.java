/*
 * Adds account handlers by endpoint name to the shared map. Each handler reads from the seed's
 * account section, which is loaded once at registration, and writes into the shared State or an
 * in-memory file map. Most handlers look up the caller with requireCourier first. Bad input is
 * thrown as StubServer.ApiError parameter errors. The banned courier's seeded orders are copied
 * into State during registration, before any call arrives.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The account: districts, the registration form's checks (promo code, banks, bank account), the
 * requisite files a courier sends, and the waiting page's content; data from seed-account.json.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        JsonObject seed = State.seedFile("account");
        JsonArray districts = seed.getAsJsonArray("districts");
        JsonArray banks = seed.getAsJsonArray("banks");
        JsonObject pages = seed.getAsJsonObject("waiting_page_states");
        // The files each courier sent, by courier id and requisite key.
        Map<String, byte[]> files = new HashMap<>();
        // The banned courier's completed orders, which its ban page lists.
        JsonObject banned = seed.getAsJsonObject("banned_courier_orders");
        for (JsonElement o : banned.getAsJsonArray("orders")) {
            String id = o.getAsJsonObject().get("order_id").getAsString();
            state.orders.put(id, o.getAsJsonObject());
            state.orderCouriers.put(id, banned.get("courier_id").getAsInt());
        }

        endpoints.put("districts", call -> {
            state.requireCourier(call);
            JsonObject reply = new JsonObject();
            reply.add("districts", districts);
            return reply;
        });
        endpoints.put("set-district", call -> {
            JsonObject courier = state.requireCourier(call);
            long id = Long.parseLong(call.string("district_id"));
            if (find(districts, "district_id", String.valueOf(id)) == null) {
                throw StubServer.ApiError.parameter("district_id", "not_found");
            }
            courier.addProperty("district_id", id);
            return new JsonObject();
        });
        // A code the server does not know comes back as a warning, the way the app reads it.
        endpoints.put("validate-apply-referral-promo-code", call -> {
            String code = call.string("referral_promo_code");
            JsonObject reply = new JsonObject();
            if (!contains(seed.getAsJsonArray("promo_codes"), code.trim().toUpperCase())) {
                JsonArray warnings = new JsonArray();
                warnings.add("invalid_parameters");
                reply.add("warnings", warnings);
                reply.add("parameter_warnings", StubServer.ApiError.parameter("referral_promo_code", "invalid_promo_code").parameterErrors);
            }
            return reply;
        });
        endpoints.put("banks", call -> {
            JsonObject reply = new JsonObject();
            reply.add("banks", banks);
            return reply;
        });
        // An account is valid for a known bank when it is 10 to 14 digits.
        endpoints.put("validate-bank-account", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("is_valid", find(banks, "bic", call.string("bic")) != null
                    && call.string("account").matches("\\d{10,14}"));
            return reply;
        });
        // A requisite sent again goes back to the check: its status is need_check until reviewed.
        endpoints.put("upload-requisite-file", call -> {
            JsonObject courier = state.requireCourier(call);
            String key = call.string("key");
            if (!contains(seed.getAsJsonArray("requisite_keys"), key)) {
                throw StubServer.ApiError.parameter("key", "invalid_value");
            }
            byte[] content;
            try {
                content = Base64.getMimeDecoder().decode(call.string("value"));
            } catch (IllegalArgumentException e) {
                throw StubServer.ApiError.parameter("value", "invalid_value");
            }
            if (content.length == 0) {
                throw StubServer.ApiError.parameter("value", "required");
            }
            String id = courier.get("courier_id").getAsString();
            files.put(id + "/" + key, content);
            courier.addProperty(key, "/requisite-files/" + id + "/" + key);
            courier.addProperty(key + "_verification_status", "need_check");
            return new JsonObject();
        });
        endpoints.put("waiting-page-state", call -> {
            state.requireCourier(call);
            String type = call.string("waiting_page_state_type");
            if (!pages.has(type)) {
                throw StubServer.ApiError.parameter("waiting_page_state_type", "invalid_value");
            }
            JsonObject reply = new JsonObject();
            reply.add("waiting_page_state", pages.get(type));
            return reply;
        });
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}

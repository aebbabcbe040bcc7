package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** The 1.x methods under "/api/": quick registration, support messages and error reports. */
final class LegacyEndpoints {

    /** Form fields of the quick registration that the courier keeps as they are. */
    private static final String[] REGISTRATION_FIELDS = {
        "user_name", "user_surname", "user_middlename", "email", "residential_address", "date_of_birth"
    };

    private LegacyEndpoints() {
    }

    /** The 1.x number of an error (the app's Consts.Errors); 0 for the others. */
    static int legacyCode(String code) {
        switch (code) {
            case "invalid_api_version": return 1;
            case "not_logged_in": return 2;
            case "invalid_code": return 7;
            case "invalid_phone": return 8;
            default: return 0;
        }
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        // A new courier, pending approval, signed in at once.
        endpoints.put("quick_registration", call -> {
            String phone = State.digits(call.string("phone"));
            if (phone.length() < 8) {
                throw new StubServer.ApiError("invalid_phone");
            }
            if (!call.string("code").equals(state.verificationCodes.get(phone))) {
                throw new StubServer.ApiError("invalid_code");
            }
            if (state.courierByPhone(phone) != null) {
                throw StubServer.ApiError.parameter("phone", "already_exists");
            }
            JsonObject fields = new JsonObject();
            fields.addProperty("phone", phone);
            fields.addProperty("status", "pending");
            fields.addProperty("registered_datetime", State.now());
            for (String name : REGISTRATION_FIELDS) {
                if (call.optString(name) != null) {
                    fields.addProperty(name, call.optString(name));
                }
            }
            if (call.optString("region_id") != null && state.hasRegion(Integer.parseInt(call.optString("region_id")))) {
                fields.addProperty("region_id", Integer.parseInt(call.optString("region_id")));
            }
            JsonObject courier = state.addCourier(fields);
            state.verificationCodes.remove(phone);
            JsonObject reply = state.profile(courier);
            reply.addProperty("session", state.newSession(courier.get("courier_id").getAsInt()));
            return reply;
        });
        endpoints.put("send_message", call -> {
            JsonObject message = new JsonObject();
            message.addProperty("courier_id", state.requireCourier(call).get("courier_id").getAsInt());
            message.addProperty("text", call.optString("message"));
            message.addProperty("topic_id", call.optString("topic_id"));
            message.addProperty("to_id", call.optString("to_id"));
            message.addProperty("datetime", State.now());
            state.messages.add(message);
            return new JsonObject();
        });
        endpoints.put("report_error", call -> {
            // A report may come before sign-in; one with a session the server no longer knows is refused.
            if (call.session != null && state.courierOf(call.session) == null) {
                throw new StubServer.ApiError("not_logged_in");
            }
            System.out.println("[stub-server] error report: " + call.params);
            JsonObject report = new JsonObject();
            report.addProperty("report_topic_id", call.optString("report_topic_id"));
            report.addProperty("description", call.optString("description"));
            report.addProperty("datetime", State.now());
            state.messages.add(report);
            return new JsonObject();
        });
    }
}

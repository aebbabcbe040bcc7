package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** Sign-in by phone and SMS code, and the courier's profile. */
final class CourierEndpoints {

    private CourierEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        // The code is "sent by SMS": printed to the server's output.
        endpoints.put("send-verification-sms", call -> {
            String phone = State.digits(call.string("phone"));
            if (phone.length() < 8) {
                throw StubServer.ApiError.parameter("phone", "invalid_value");
            }
            String code = state.newCode(4);
            state.verificationCodes.put(phone, code);
            state.lastSms = code;
            System.out.println("[stub-server] SMS to +" + phone + ": code " + code);
            JsonObject reply = new JsonObject();
            reply.addProperty("should_show_explanation_warning", false);
            reply.addProperty("notification_type", "sms");
            return reply;
        });
        // A code is good once; a known phone with its code gets a new session.
        endpoints.put("login", call -> {
            String phone = State.digits(call.string("phone"));
            String code = call.string("code");
            if (!code.equals(state.verificationCodes.get(phone))) {
                throw StubServer.ApiError.parameter("code", "invalid_value");
            }
            JsonObject courier = state.courierByPhone(phone);
            // A phone that is no courier's goes on to registration, which sends the same code again.
            if (courier == null) {
                throw StubServer.ApiError.parameter("phone", "invalid_phone");
            }
            state.verificationCodes.remove(phone);
            int id = courier.get("courier_id").getAsInt();
            state.devices.put(id, call.string("unique_device_id"));
            JsonObject reply = state.profile(courier);
            reply.addProperty("session", state.newSession(id));
            return reply;
        });
        endpoints.put("courier-profile", call -> state.profile(state.requireCourier(call)));
        endpoints.put("change-working-state", call -> {
            JsonObject courier = state.requireCourier(call);
            courier.addProperty("is_working", Boolean.parseBoolean(call.string("is_working")));
            return state.profile(courier);
        });
    }
}

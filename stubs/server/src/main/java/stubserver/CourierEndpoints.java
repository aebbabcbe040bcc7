package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/** Sign-in by phone and SMS code (with a captcha for a phone that asks too often), and the courier's profile. */
final class CourierEndpoints {

    /** Codes one phone may request between logins before a captcha is asked for. */
    static final int CODES_WITHOUT_CAPTCHA = 3;

    private CourierEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        // The code is "sent by SMS": printed to the server's output.
        endpoints.put("send-verification-sms", call -> {
            String phone = State.digits(call.string("phone"));
            if (phone.length() < 8) {
                throw StubServer.ApiError.parameter("phone", "invalid_value");
            }
            // Past the limit only a device that has just solved a captcha gets a code, and the count starts again.
            if (state.codeRequests.merge(phone, 1, Integer::sum) > CODES_WITHOUT_CAPTCHA) {
                if (!state.captchaSolved.remove(call.optString("unique_device_id"))) {
                    throw new StubServer.ApiError("required_captcha");
                }
                state.codeRequests.put(phone, 1);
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
            state.codeRequests.remove(phone);
            int id = courier.get("courier_id").getAsInt();
            // One device at a time: the courier's sessions elsewhere end ("logged in on another device").
            state.sessions.values().removeIf(courierId -> courierId == id);
            state.devices.put(id, call.string("unique_device_id"));
            JsonObject reply = state.profile(courier);
            reply.addProperty("session", state.newSession(id));
            return reply;
        });
        // The captcha is a page of this server; the device that solves it may request a code again.
        endpoints.put("captcha-url", call -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            state.captchas.put(token, call.device);
            JsonObject reply = new JsonObject();
            reply.addProperty("captcha_url", state.baseUrl + "/captcha/" + token);
            return reply;
        });
        endpoints.put("courier-profile", call -> state.profile(state.requireCourier(call)));
        endpoints.put("change-working-state", call -> {
            JsonObject courier = state.requireCourier(call);
            courier.addProperty("is_working", Boolean.parseBoolean(call.string("is_working")));
            return state.profile(courier);
        });
    }

    /** GET /captcha/TOKEN: the captcha page; GET /captcha/TOKEN/solved: the page its link leads to once solved. */
    static void captchaPage(HttpExchange exchange, State state) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String token = path.length > 2 ? path[2] : "";
        String page;
        synchronized (state) {
            if (!state.captchas.containsKey(token)) {
                page = "<p>This captcha has expired.</p>";
            } else if (path.length > 3 && path[3].equals("solved")) {
                state.captchaSolved.add(state.captchas.remove(token));
                page = "<p>Thank you. You can go back to the app.</p>";
            } else {
                page = "<p>Confirm that you are not a robot.</p><p><a href=\"/captcha/" + token + "/solved\">I am not a robot</a></p>";
            }
        }
        System.out.println("[stub-server] GET " + exchange.getRequestURI().getPath());
        byte[] bytes = ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

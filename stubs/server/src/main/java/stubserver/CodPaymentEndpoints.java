package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Cash on delivery at a point whose check-in is delayed: the courier chooses how the recipient pays (cash closes
 * the point at once; a link or a card payment waits for the payment), the link is sent to a phone by SMS, the
 * app asks for the payment's status; the photo of a COD receipt and of a back-payment; the Tap2Go access code of
 * an activated card reader. The payment link "/cod-pay/ID" stands in for the payment service's page: it takes no
 * payment; only a test's own POST to "/cod-pay/ID/pay" (the recipient paying, or the card reader's payment
 * reaching the service) pays it, which closes the point.
 */
final class CodPaymentEndpoints {

    private CodPaymentEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state, HttpServer http) {
        Map<Integer, JsonObject> payments = state.codPayments;
        endpoints.put("choose-cod-payment-type", call -> {
            JsonObject courier = state.requireCourier(call);
            String pointId = call.string("address_id");
            JsonObject order = OrderEndpoints.ownOrder(state, courier, call.string("order_id"));
            if (order != OrderEndpoints.orderOfPoint(state, courier, pointId)) {
                throw StubServer.ApiError.parameter("address_id", "not_found");
            }
            JsonObject point = OrderEndpoints.openPoint(state, courier, pointId);
            if (!contains(point.getAsJsonArray("checkin_methods"), "delayed")) {
                throw StubServer.ApiError.parameter("address_id", "cod_not_required_on_point");
            }
            String type = call.string("payment_type");
            if (!contains(point.getAsJsonArray("cod_payment_types"), type)) {
                throw StubServer.ApiError.parameter("payment_type", "cod_payment_invalid_type");
            }
            if (call.optString("latitude") != null) {
                CheckInEndpoints.nearPoint(state, point, call);
            }
            JsonObject reply = new JsonObject();
            if (type.equals("cash")) {
                CheckInEndpoints.checkIn(state, call, "cod_cash", pointId);
                reply.add("payment", null);
                return reply;
            }
            int id = 3000 + payments.size() + 1;
            JsonObject shown = new JsonObject();
            shown.addProperty("id", id);
            // The app reads the type as its enum's name.
            shown.addProperty("type", type.toUpperCase());
            if (type.equals("ibox")) {
                // What the card reader app takes to charge the card.
                JsonObject data = new JsonObject();
                data.addProperty("Amount", order.get("list_currency").getAsString());
                data.addProperty("Description", "Order " + order.get("order_id").getAsString());
                data.addProperty("ExternalPaymentId", String.valueOf(id));
                shown.addProperty("data", data.toString());
            } else {
                shown.addProperty("link", state.baseUrl + "/cod-pay/" + id);
            }
            JsonObject payment = shown.deepCopy();
            payment.addProperty("order_id", order.get("order_id").getAsString());
            payment.addProperty("point_id", pointId);
            payment.addProperty("status", "pending");
            payment.addProperty("session", call.session);
            payments.put(id, payment);
            reply.add("payment", shown);
            return reply;
        });
        endpoints.put("cod-payment-status", call -> {
            JsonObject payment = payment(payments, call.string("payment_id"));
            JsonObject reply = new JsonObject();
            reply.add("status", payment.get("status"));
            return reply;
        });
        // The link goes to the phone "by SMS": printed to the server's output; once a minute at most.
        endpoints.put("share-cod-payment-link", call -> {
            state.requireCourier(call);
            JsonObject payment = payment(payments, call.string("payment_id"));
            if (!payment.get("status").getAsString().equals("pending")) {
                throw new StubServer.ApiError("invalid_payment_status");
            }
            long now = System.currentTimeMillis();
            if (payment.has("shared_at") && now - payment.get("shared_at").getAsLong() < 60_000) {
                throw new StubServer.ApiError("too_often_sms_payment_link");
            }
            String phone = call.string("phone");
            payment.addProperty("shared_at", now);
            payment.addProperty("shared_to", phone);
            System.out.println("[stub-server] payment link for " + phone + ": " + payment.get("link").getAsString());
            return new JsonObject();
        });
        // The access code the card reader app gave at its activation, for the courier's orders with that login.
        endpoints.put("save-tap-to-go-access-code", call -> {
            JsonObject courier = state.requireCourier(call);
            String login = call.string("login");
            String code = call.string("access_code");
            boolean found = false;
            for (JsonObject order : OrderEndpoints.ordersOf(state, courier, "active")) {
                if (order.has("ibox")) {
                    JsonObject credentials = order.getAsJsonObject("ibox").getAsJsonObject("account_credentials");
                    if (credentials.get("login").getAsString().equals(login)) {
                        credentials.addProperty("access_code", code);
                        found = true;
                    }
                }
            }
            if (!found) {
                throw StubServer.ApiError.parameter("login", "not_found");
            }
            return new JsonObject();
        });
        endpoints.put("upload-cod-payment-photo", call -> receipt(state, call, "cod_payment_photo_base64",
                "is_courier_cod_payment_photo_required", "courier_cod_payment_photo_url"));
        endpoints.put("upload-backpayment-photo", call -> receipt(state, call, "backpayment_photo_base64",
                "is_backpayment_photo_required", "backpayment_complete"));
        http.createContext("/cod-pay/", exchange -> paymentPage(exchange, state, payments));
    }

    /** A receipt's photo for an order that asks for it; the order then has it. */
    private static JsonObject receipt(State state, StubServer.Call call, String photo, String required, String done) {
        JsonObject courier = state.requireCourier(call);
        JsonObject order = OrderEndpoints.ownOrder(state, courier, call.string("order_id"));
        if (!order.has(required) || !order.get(required).getAsBoolean()) {
            throw StubServer.ApiError.parameter("order_id", "invalid_value");
        }
        if (call.string(photo).isEmpty()) {
            throw new StubServer.ApiError("courier_payment_photo_is_invalid");
        }
        if (done.endsWith("_url")) {
            order.addProperty(done, state.baseUrl + "/photos/" + order.get("order_id").getAsString() + "-cod.jpg");
        } else {
            order.addProperty(done, true);
        }
        JsonObject reply = new JsonObject();
        reply.add("order", order);
        reply.add("courier", courier);
        return reply;
    }

    private static JsonObject payment(Map<Integer, JsonObject> payments, String id) {
        JsonObject payment = payments.get(Integer.valueOf(id));
        if (payment == null) {
            throw StubServer.ApiError.parameter("payment_id", "not_found");
        }
        return payment;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) {
            return false;
        }
        for (JsonElement e : array) {
            if (e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** The payment page "/cod-pay/ID"; a POST to "/cod-pay/ID/pay" pays it and closes its point. */
    private static void paymentPage(HttpExchange exchange, State state, Map<Integer, JsonObject> payments) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String page;
        synchronized (state) {
            JsonObject payment = path.length > 2 && path[2].matches("\\d+") ? payments.get(Integer.valueOf(path[2])) : null;
            if (payment == null) {
                page = "<p>No such payment.</p>";
            } else if (path.length > 3 && path[3].equals("pay") && exchange.getRequestMethod().equals("POST")
                    && payment.get("status").getAsString().equals("pending")) {
                payment.addProperty("status", "complete");
                // The point is checked in as the courier's own call would do it.
                JsonObject params = new JsonObject();
                params.add("order_id", payment.get("order_id"));
                StubServer.Call call = new StubServer.Call("POST", params, payment.get("session").getAsString(), null);
                CheckInEndpoints.checkIn(state, call, payment.get("type").getAsString().equals("IBOX") ? "cod_card" : "cod_link",
                        payment.get("point_id").getAsString());
                page = "<p>Paid.</p>";
            } else {
                page = payment.get("status").getAsString().equals("pending")
                        ? "<p>This stand-in for the payment service takes no payment.</p>" : "<p>Paid.</p>";
            }
        }
        byte[] bytes = ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Order execution beyond arrival and check-in: the orders of seed-execution.json already active for
 * its courier and the client settings the execution screens read; check-in issues and failed
 * delivery; abandoning an order, with the fee or ban the order carries; rating the client of a
 * completed order.
 */
final class ExecutionEndpoints {

    private ExecutionEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        JsonObject seed = State.seedFile("execution");
        int courierId = seed.get("courier_id").getAsInt();
        seed.getAsJsonObject("client_config").entrySet().forEach(e -> state.clientConfig.add(e.getKey(), e.getValue()));
        for (JsonElement o : seed.getAsJsonArray("orders")) {
            JsonObject order = o.getAsJsonObject();
            String id = order.get("order_id").getAsString();
            state.orders.put(id, order);
            state.orderCouriers.put(id, courierId);
        }
        // The codes printed at the points, which the recipient shows as a QR code.
        seed.getAsJsonObject("checkin_codes").entrySet().forEach(e -> state.checkInCodes.put(e.getKey(), e.getValue().getAsString()));
        registerDetails(endpoints, state);
        JsonArray issues = seed.getAsJsonArray("checkin_issues");
        JsonArray reasons = seed.getAsJsonArray("abandon_reasons");

        endpoints.put("checkin-issues", call -> {
            OrderEndpoints.openPoint(state, state.requireCourier(call), call.string("point_id"));
            JsonObject reply = new JsonObject();
            reply.add("checkin_issues", issues);
            return reply;
        });
        // A failed delivery closes the point like a check-in; the fields the issue allows are required.
        endpoints.put("commit-checkin-failed-delivery", call -> {
            JsonObject issue = byId(issues, "checkin_issue_id", call.string("checkin_issue_id"));
            for (JsonElement field : issue.getAsJsonArray("delivery_failed_allowed_fields")) {
                String value = call.optString(field.getAsString());
                if (value == null || value.trim().isEmpty()) {
                    throw StubServer.ApiError.parameter(field.getAsString(), "required");
                }
            }
            JsonObject reply = CheckInEndpoints.checkIn(state, call, "failed_delivery");
            JsonObject record = state.checkIns.get(state.checkIns.size() - 1);
            record.add("checkin_issue_id", issue.get("checkin_issue_id"));
            return reply;
        });
        endpoints.put("order-abandon-reasons", call -> {
            activeOrder(state, state.requireCourier(call), call.string("order_id"));
            JsonObject reply = new JsonObject();
            reply.add("reasons", reasons);
            return reply;
        });
        // The order goes back to the available ones; its abandon fee and ban fall on the courier.
        endpoints.put("abandon-order", call -> {
            JsonObject courier = state.requireCourier(call);
            JsonObject order = activeOrder(state, courier, call.string("order_id"));
            byId(reasons, "reason_id", call.string("reason_id"));
            abandon(state, courier, order);
            return new JsonObject();
        });
        // Declining the order's changes: an order that may be abandoned by itself is, else the dispatcher decides.
        endpoints.put("request-order-abandon", call -> {
            JsonObject courier = state.requireCourier(call);
            JsonObject order = activeOrder(state, courier, call.string("order_id"));
            boolean auto = false;
            for (JsonElement method : order.getAsJsonArray("order_abandon_methods")) {
                auto |= method.getAsString().startsWith("auto");
            }
            if (auto) {
                abandon(state, courier, order);
            } else {
                order.addProperty("is_abandon_requested", true);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("is_auto_canceled", auto);
            return reply;
        });
    }

    static void registerDetails(Map<String, StubServer.Endpoint> endpoints, State state) {
        // One rating per completed order, from 1 to 5.
        endpoints.put("rate-client", call -> {
            JsonObject order = OrderEndpoints.ownOrder(state, state.requireCourier(call), call.string("order_id"));
            int rating = Integer.parseInt(call.string("rating"));
            if (rating < 1 || rating > 5) {
                throw StubServer.ApiError.parameter("rating", "invalid_value");
            }
            if (!"completed".equals(order.get("status").getAsString()) || order.has("rating_from_courier")) {
                throw new StubServer.ApiError("invalid_order");
            }
            order.addProperty("rating_from_courier", rating);
            order.add("comment_from_courier", call.params.get("comment"));
            return new JsonObject();
        });
    }

    private static JsonObject activeOrder(State state, JsonObject courier, String orderId) {
        JsonObject order = OrderEndpoints.ownOrder(state, courier, orderId);
        if (!"active".equals(order.get("status").getAsString())) {
            throw new StubServer.ApiError("invalid_order");
        }
        return order;
    }

    private static void abandon(State state, JsonObject courier, JsonObject order) {
        String id = order.get("order_id").getAsString();
        state.orderCouriers.remove(id);
        order.addProperty("status", "available");
        order.addProperty("is_accepted", false);
        JsonElement ban = order.get("order_abandon_ban_duration_minutes");
        if (ban != null && !ban.isJsonNull()) {
            courier.addProperty("ban_end_datetime", java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)
                    .plusMinutes(ban.getAsLong()).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        }
        JsonObject record = new JsonObject();
        record.addProperty("order_id", id);
        record.add("fee", order.get("order_abandon_fee"));
        state.abandons.add(record);
    }

    /** The item of the list with the given id; another id is a parameter error. */
    private static JsonObject byId(JsonArray list, String key, String id) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get(key).getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw StubServer.ApiError.parameter(key, "invalid_value");
    }
}

package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Order execution beyond arrival and check-in: the orders of seed-execution.json already active for
 * its courier and the client settings the execution screens read; check-in issues and failed
 * delivery; abandoning an order, with the fee or ban the order carries; rating the client of a
 * completed order; editing an active order's points (contact phone, the courier's time window).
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
        registerEdit(endpoints, state);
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

    static void registerEdit(Map<String, StubServer.Endpoint> endpoints, State state) {
        // The problems of each point's changes, one entry a point as the request lists them; the
        // payment stays as it is, since these changes do not move it.
        endpoints.put("validate-edit-order", call -> {
            JsonObject order = activeOrder(state, state.requireCourier(call), call.string("order_id"));
            JsonArray points = editWarnings(order, call);
            JsonArray warnings = new JsonArray();
            if (hasWarnings(points)) {
                warnings.add("invalid_parameters");
            }
            JsonObject parameterWarnings = new JsonObject();
            parameterWarnings.add("points", points);
            JsonObject payment = new JsonObject();
            payment.add("courier_payment_amount", order.get("list_currency"));
            payment.addProperty("courier_payment_points", order.has("detail_points_to_balance")
                    ? order.get("detail_points_to_balance").getAsString() : "0");
            JsonObject reply = new JsonObject();
            reply.add("warnings", warnings);
            reply.add("parameter_warnings", parameterWarnings);
            reply.add("order", payment);
            return reply;
        });
        // Refused with the same problems as parameter errors; otherwise the points take the changes.
        endpoints.put("edit-order", call -> {
            JsonObject order = activeOrder(state, state.requireCourier(call), call.string("order_id"));
            JsonArray points = editWarnings(order, call);
            if (hasWarnings(points)) {
                JsonObject errors = new JsonObject();
                errors.add("points", points);
                throw new StubServer.ApiError(errors, "invalid_parameters");
            }
            for (JsonElement e : call.params.getAsJsonArray("points")) {
                JsonObject change = e.getAsJsonObject();
                if (!change.has("point_id")) {
                    continue;
                }
                JsonObject point = byId(order.getAsJsonArray("points"), "point_id", change.get("point_id").getAsString());
                if (change.has("contact_phone")) {
                    point.addProperty("phone", mobile(change.get("contact_phone").getAsString()));
                }
                for (String field : new String[] {"courier_start_datetime", "courier_finish_datetime", "address"}) {
                    if (change.has(field)) {
                        point.add(field, change.get(field));
                    }
                }
            }
            return new JsonObject();
        });
    }

    /**
     * Per point of the request: a contact phone that is no Korean mobile number is invalid_phone, a
     * time window whose start is after its finish is start_after_end, and a point the order does
     * not hold is a parameter error.
     */
    private static JsonArray editWarnings(JsonObject order, StubServer.Call call) {
        JsonArray warnings = new JsonArray();
        for (JsonElement e : call.params.getAsJsonArray("points")) {
            JsonObject change = e.getAsJsonObject();
            if (change.has("point_id")) {
                byId(order.getAsJsonArray("points"), "point_id", change.get("point_id").getAsString());
            }
            JsonObject warning = new JsonObject();
            if (change.has("contact_phone") && !mobile(change.get("contact_phone").getAsString()).matches("8210\\d{8}")) {
                warning.add("contact_phone", list("invalid_phone"));
            }
            if (change.has("courier_start_datetime") && change.has("courier_finish_datetime")
                    && java.time.OffsetDateTime.parse(change.get("courier_start_datetime").getAsString())
                    .isAfter(java.time.OffsetDateTime.parse(change.get("courier_finish_datetime").getAsString()))) {
                warning.add("courier_start_datetime", list("start_after_end"));
            }
            warnings.add(warning);
        }
        return warnings;
    }

    private static boolean hasWarnings(JsonArray points) {
        for (JsonElement point : points) {
            if (point.getAsJsonObject().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /** The number's digits in the international form (a leading 0 is the country's 82). */
    private static String mobile(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return digits.startsWith("0") ? "82" + digits.substring(1) : digits;
    }

    private static JsonArray list(String item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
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

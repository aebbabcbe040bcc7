package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Order lists, order details, taking an order and the courier's way through its points. */
final class OrderEndpoints {

    private OrderEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        // Available orders that pass the courier's order filters, and the available batches.
        endpoints.put("available-order-list-items", call -> {
            JsonObject courier = state.requireCourier(call);
            return orderList(state.orders.values().stream()
                    .filter(o -> "available".equals(o.get("status").getAsString()))
                    .filter(o -> OrdersHomeEndpoints.passesFilters(state, courier, o))
                    .collect(Collectors.toList()), OrdersHomeEndpoints.listBatches(state, courier, "available"));
        });
        endpoints.put("active-order-list-items", call -> {
            JsonObject courier = state.requireCourier(call);
            return orderList(ordersOf(state, courier, "active"), OrdersHomeEndpoints.listBatches(state, courier, "active"));
        });
        // Completed orders, newest first, older than since_id when given, at most limit.
        endpoints.put("completed-orders", call -> {
            List<JsonObject> done = ordersOf(state, state.requireCourier(call), "completed");
            String last = call.optString("since_id");
            String count = call.optString("limit");
            JsonArray page = new JsonArray();
            boolean past = last == null;
            for (int i = done.size() - 1; i >= 0 && (count == null || page.size() < Integer.parseInt(count)); i--) {
                if (past) {
                    page.add(done.get(i));
                }
                past = past || done.get(i).get("order_id").getAsString().equals(last);
            }
            JsonObject reply = new JsonObject();
            reply.add("orders", page);
            reply.add("contracts", new JsonArray());
            return reply;
        });
        endpoints.put("order", call -> {
            JsonObject reply = new JsonObject();
            reply.add("order", visibleOrder(state, state.requireCourier(call), call.string("order_id")));
            return reply;
        });
        endpoints.put("take-order", call -> {
            JsonObject courier = state.requireCourier(call);
            JsonObject order = state.orders.get(call.string("order_id"));
            if (order == null) {
                throw new StubServer.ApiError("invalid_order");
            }
            // Taken already (by this courier or, first, by another): no longer available.
            if (!"available".equals(order.get("status").getAsString())) {
                throw new StubServer.ApiError("order_not_available");
            }
            order.addProperty("status", "active");
            order.addProperty("is_accepted", true);
            order.addProperty("is_viewed_by_courier", false);
            state.orderCouriers.put(order.get("order_id").getAsString(), courier.get("courier_id").getAsInt());
            return new JsonObject();
        });
        endpoints.put("mark-active-orders-viewed", call -> {
            JsonObject courier = state.requireCourier(call);
            for (JsonElement id : call.params.getAsJsonArray("order_ids")) {
                ownOrder(state, courier, id.getAsString()).addProperty("is_viewed_by_courier", true);
            }
            return new JsonObject();
        });
        endpoints.put("start-point-execution", call -> {
            JsonObject point = openPoint(state, state.requireCourier(call), call.string("point_id"));
            point.addProperty("is_execution_started", true);
            return new JsonObject();
        });
        endpoints.put("set-point-arrival", call -> {
            JsonObject courier = state.requireCourier(call);
            String pointId = call.string("point_id");
            JsonObject point = openPoint(state, courier, pointId);
            if (point.has("arrival_datetime") && !point.get("arrival_datetime").isJsonNull()) {
                throw new StubServer.ApiError("courier_already_set_point_arrival");
            }
            CheckInEndpoints.nearPoint(state, point, call);
            point.addProperty("arrival_datetime", State.now());
            // The courier at the point executes it: the check-in comes next.
            point.addProperty("is_execution_started", true);
            JsonObject reply = new JsonObject();
            reply.add("order", orderOfPoint(state, courier, pointId));
            return reply;
        });
    }

    /** The list the app's order list reads: the orders, the batches, and the items in order. */
    static JsonObject orderList(List<JsonObject> orders, List<JsonObject> batches) {
        JsonArray list = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonObject order : orders) {
            list.add(order);
            JsonObject item = new JsonObject();
            item.addProperty("type", "order");
            item.addProperty("id", order.get("order_id").getAsLong());
            items.add(item);
        }
        for (JsonObject batch : batches) {
            JsonObject item = new JsonObject();
            item.addProperty("type", "batch");
            item.addProperty("id", batch.get("order_batch_id").getAsLong());
            items.add(item);
        }
        JsonObject payload = new JsonObject();
        payload.add("orders", list);
        payload.add("order_batches", OrdersHomeEndpoints.toArray(batches));
        payload.add("items", items);
        JsonObject reply = new JsonObject();
        reply.add("payload", payload);
        reply.addProperty("order_list_refresh_id", State.now());
        reply.addProperty("current_datetime", State.now());
        return reply;
    }

    static List<JsonObject> ordersOf(State state, JsonObject courier, String status) {
        Integer id = courier.get("courier_id").getAsInt();
        return state.orders.values().stream()
                .filter(o -> id.equals(state.orderCouriers.get(o.get("order_id").getAsString())))
                .filter(o -> status.equals(o.get("status").getAsString()))
                .collect(Collectors.toList());
    }

    /** An order the courier may see: an available one or one of its own. */
    static JsonObject visibleOrder(State state, JsonObject courier, String orderId) {
        JsonObject order = state.orders.get(orderId);
        if (order == null || !"available".equals(order.get("status").getAsString())) {
            return ownOrder(state, courier, orderId);
        }
        return order;
    }

    static JsonObject ownOrder(State state, JsonObject courier, String orderId) {
        JsonObject order = state.orders.get(orderId);
        Integer owner = state.orderCouriers.get(orderId);
        if (order == null || owner == null || owner != courier.get("courier_id").getAsInt()) {
            throw new StubServer.ApiError("invalid_order");
        }
        return order;
    }

    /** The courier's active order that holds the point. */
    static JsonObject orderOfPoint(State state, JsonObject courier, String pointId) {
        for (JsonObject order : ordersOf(state, courier, "active")) {
            for (JsonElement p : order.getAsJsonArray("points")) {
                if (pointId.equals(p.getAsJsonObject().get("point_id").getAsString())) {
                    return order;
                }
            }
        }
        throw StubServer.ApiError.parameter("point_id", "not_found");
    }

    /** A point of the courier's active orders that is not finished yet. */
    static JsonObject openPoint(State state, JsonObject courier, String pointId) {
        for (JsonElement p : orderOfPoint(state, courier, pointId).getAsJsonArray("points")) {
            JsonObject point = p.getAsJsonObject();
            if (pointId.equals(point.get("point_id").getAsString())) {
                if (point.get("finished").getAsBoolean()) {
                    throw new StubServer.ApiError("point_must_not_be_finished");
                }
                return point;
            }
        }
        throw StubServer.ApiError.parameter("point_id", "not_found");
    }
}

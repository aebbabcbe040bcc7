package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The orders home around the lists: order filters, demand and surge hexagons, order batches,
 * single-tap booking times, order offers sent by push (suitable-order and on-demand popups) and
 * taxi mode's auto-assign switch. Seed data from seed-orders.json.
 */
final class OrdersHomeEndpoints {

    private OrdersHomeEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        JsonObject seed = State.seedFile("orders");
        for (JsonElement o : seed.getAsJsonArray("orders")) {
            state.orders.put(o.getAsJsonObject().get("order_id").getAsString(), o.getAsJsonObject());
        }
        // Orders the seed courier has delivered already: its completed list.
        for (JsonElement o : seed.getAsJsonArray("completed_orders")) {
            String id = o.getAsJsonObject().get("order_id").getAsString();
            state.orders.put(id, o.getAsJsonObject());
            state.orderCouriers.put(id, seed.get("completed_orders_courier_id").getAsInt());
        }
        for (JsonElement b : seed.getAsJsonArray("order_batches")) {
            state.orderBatches.put(b.getAsJsonObject().get("order_batch_id").getAsLong(), b.getAsJsonObject());
        }
        for (JsonElement o : seed.getAsJsonArray("offers")) {
            JsonObject offer = o.getAsJsonObject();
            state.offers.put(offer.has("push_id") ? offer.get("push_id").getAsString() : offer.get("popup_id").getAsString(), offer);
        }
        JsonArray defaultFilters = seed.getAsJsonArray("order_filters");

        endpoints.put("log-order-list-item-view", call -> {
            state.requireCourier(call);
            itemOf(state, call.string("item_type"), call.string("item_id")).addProperty("is_viewed", true);
            return new JsonObject();
        });
        endpoints.put("order-filters", call -> {
            JsonObject reply = new JsonObject();
            reply.add("order_filters", filtersOf(state, state.requireCourier(call), defaultFilters));
            return reply;
        });
        // Each saved filter must be one the server offers; the others keep their state.
        endpoints.put("set-order-filters", call -> {
            JsonArray filters = filtersOf(state, state.requireCourier(call), defaultFilters).deepCopy();
            for (JsonElement e : call.params.getAsJsonArray("order_filters")) {
                JsonObject wanted = e.getAsJsonObject();
                JsonObject filter = null;
                for (JsonElement f : filters) {
                    if (f.getAsJsonObject().get("type").getAsString().equalsIgnoreCase(wanted.get("type").getAsString())) {
                        filter = f.getAsJsonObject();
                    }
                }
                if (filter == null) {
                    throw StubServer.ApiError.parameter("order_filters", "invalid_value");
                }
                filter.add("is_enabled", wanted.get("is_enabled"));
                filter.add("value", wanted.get("value"));
            }
            state.orderFilters.put(state.requireCourier(call).get("courier_id").getAsInt(), filters);
            return new JsonObject();
        });
        endpoints.put("demand-hexagons", call -> {
            state.requireCourier(call);
            JsonObject reply = new JsonObject();
            reply.add("hexagons", seed.get("demand_hexagons"));
            return reply;
        });
        endpoints.put("price-surge-hexagons", call -> {
            state.requireCourier(call);
            JsonObject reply = new JsonObject();
            reply.add("hexagons", seed.get("price_surge_hexagons"));
            reply.add("max_possible_coefficient", seed.get("max_possible_surge_coefficient"));
            return reply;
        });
        endpoints.put("available-order-batches", call -> {
            state.requireCourier(call);
            JsonObject reply = new JsonObject();
            reply.add("available_order_batches", toArray(batchesWith(state, "available", null)));
            reply.addProperty("order_batch_list_refresh_id", State.now());
            return reply;
        });
        endpoints.put("log-order-batch-view", call -> {
            state.requireCourier(call);
            itemOf(state, "batch", call.string("order_batch_id")).addProperty("is_viewed", true);
            return new JsonObject();
        });
        endpoints.put("order-batch", call -> {
            JsonObject reply = new JsonObject();
            reply.add("order_batch", visibleBatch(state, state.requireCourier(call), call.string("order_batch_id")));
            return reply;
        });
        endpoints.put("take-order-batch", call -> {
            JsonObject courier = state.requireCourier(call);
            JsonObject batch = visibleBatch(state, courier, call.string("order_batch_id"));
            if (!"available".equals(batch.get("status").getAsString())) {
                throw new StubServer.ApiError("order_not_available");
            }
            batch.addProperty("status", "active");
            state.batchCouriers.put(batch.get("order_batch_id").getAsLong(), courier.get("courier_id").getAsInt());
            JsonObject reply = new JsonObject();
            reply.add("order_batch", batch);
            return reply;
        });
        endpoints.put("nice-routes-config", call -> {
            state.requireCourier(call);
            JsonArray times = new JsonArray();
            for (JsonElement t : seed.getAsJsonArray("nice_route_datetimes")) {
                JsonObject time = new JsonObject();
                time.add("datetime", t);
                times.add(time);
            }
            JsonObject reply = new JsonObject();
            reply.add("available_datetimes", times);
            return reply;
        });
        // Suitable-order popups: opening and rejecting are recorded; taking goes through take-order.
        endpoints.put("open-suitable-order-popup", call -> offerStatus(state, call, call.string("suitable_order_popup_id"), "opened"));
        endpoints.put("reject-suitable-order", call -> offerStatus(state, call, call.string("suitable_order_popup_id"), "rejected"));
        // On-demand offers: the push is marked received, then accepted (the order or batch becomes the courier's) or rejected.
        endpoints.put("mark-on-demand-push-received", call -> offerStatus(state, call, call.string("push_id"), call.string("status").toLowerCase()));
        endpoints.put("reject-on-demand-offer", call -> {
            offerStatus(state, call, call.string("push_id"), "rejected");
            JsonObject reply = new JsonObject();
            reply.addProperty("is_courier_banned", false);
            return reply;
        });
        endpoints.put("accept-on-demand-offer", call -> {
            JsonObject courier = state.requireCourier(call);
            JsonObject offer = offer(state, call.string("push_id"));
            JsonObject item = offer.has("order_id") ? visibleOrderOrBatch(state, courier, "order", offer.get("order_id").getAsString())
                    : visibleOrderOrBatch(state, courier, "batch", offer.get("order_batch_id").getAsString());
            if (!"available".equals(item.get("status").getAsString())) {
                throw new StubServer.ApiError("order_not_available");
            }
            item.addProperty("status", "active");
            if (offer.has("order_id")) {
                item.addProperty("is_accepted", true);
                state.orderCouriers.put(offer.get("order_id").getAsString(), courier.get("courier_id").getAsInt());
            } else {
                state.batchCouriers.put(offer.get("order_batch_id").getAsLong(), courier.get("courier_id").getAsInt());
            }
            offer.addProperty("status", "accepted");
            return new JsonObject();
        });
        // Only a courier the server lets set it may switch auto-assign.
        endpoints.put("change-taxi-mode-auto-assign-state", call -> {
            JsonObject courier = state.requireCourier(call);
            if (!courier.has("is_taxi_mode_auto_assign_settable") || !courier.get("is_taxi_mode_auto_assign_settable").getAsBoolean()) {
                throw StubServer.ApiError.parameter("is_enabled", "forbidden");
            }
            courier.addProperty("is_taxi_mode_auto_assign_enabled", Boolean.parseBoolean(call.string("is_enabled")));
            return state.profile(courier);
        });
    }

    /** The courier's filters: those it saved, else the server's defaults. */
    static JsonArray filtersOf(State state, JsonObject courier, JsonArray defaults) {
        return state.orderFilters.getOrDefault(courier.get("courier_id").getAsInt(), defaults);
    }

    /** Whether an available order passes the courier's enabled filters (on foot, by car, weight). */
    static boolean passesFilters(State state, JsonObject courier, JsonObject order) {
        JsonArray filters = state.orderFilters.get(courier.get("courier_id").getAsInt());
        if (filters == null) {
            return true;
        }
        boolean byCar = order.get("require_car").getAsInt() != 0;
        for (JsonElement e : filters) {
            JsonObject filter = e.getAsJsonObject();
            boolean enabled = filter.get("is_enabled").getAsBoolean();
            switch (filter.get("type").getAsString().toUpperCase()) {
                case "FILTER_WALK_ORDERS":
                    if (!enabled && !byCar) {
                        return false;
                    }
                    break;
                case "FILTER_CAR_ORDERS":
                    if (!enabled && byCar) {
                        return false;
                    }
                    break;
                case "FILTER_WEIGHT":
                    if (enabled && order.get("total_weight").getAsDouble() > filter.get("value").getAsDouble()) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /** Batches with the status, of the courier when given (taken ones), else all. */
    static List<JsonObject> batchesWith(State state, String status, JsonObject courier) {
        return state.orderBatches.values().stream()
                .filter(b -> status.equals(b.get("status").getAsString()))
                .filter(b -> courier == null
                        || courier.get("courier_id").getAsInt() == state.batchCouriers.getOrDefault(b.get("order_batch_id").getAsLong(), -1))
                .collect(Collectors.toList());
    }

    static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** An order or batch of any status, by the list item's type and id. */
    static JsonObject itemOf(State state, String type, String id) {
        JsonObject item = "batch".equals(type) ? state.orderBatches.get(Long.parseLong(id)) : state.orders.get(id);
        if (item == null) {
            throw StubServer.ApiError.parameter("batch".equals(type) ? "order_batch_id" : "item_id", "not_found");
        }
        return item;
    }

    /** A batch the courier may see: an available one or one of its own. */
    static JsonObject visibleBatch(State state, JsonObject courier, String id) {
        return visibleOrderOrBatch(state, courier, "batch", id);
    }

    static JsonObject visibleOrderOrBatch(State state, JsonObject courier, String type, String id) {
        if ("order".equals(type)) {
            return OrderEndpoints.visibleOrder(state, courier, id);
        }
        JsonObject batch = state.orderBatches.get(Long.parseLong(id));
        Integer owner = state.batchCouriers.get(Long.parseLong(id));
        if (batch == null || !"available".equals(batch.get("status").getAsString())
                && (owner == null || owner != courier.get("courier_id").getAsInt())) {
            // As the app's batch screens read it: the batch is gone for this courier.
            throw new StubServer.ApiError("order_not_available");
        }
        return batch;
    }

    static JsonObject offer(State state, String id) {
        JsonObject offer = state.offers.get(id);
        if (offer == null) {
            throw StubServer.ApiError.parameter("push_id", "not_found");
        }
        return offer;
    }

    /** Records what became of an offer; an answered offer takes no other answer. */
    static JsonObject offerStatus(State state, StubServer.Call call, String id, String status) {
        state.requireCourier(call);
        JsonObject offer = offer(state, id);
        String old = offer.has("status") ? offer.get("status").getAsString() : "sent";
        if ("accepted".equals(old) || "rejected".equals(old)) {
            throw new StubServer.ApiError("order_not_available");
        }
        offer.addProperty("status", status);
        return new JsonObject();
    }

    /** The batches of a list, for the order list's payload. */
    static List<JsonObject> listBatches(State state, JsonObject courier, String status) {
        return new ArrayList<>(batchesWith(state, status, "available".equals(status) ? null : courier));
    }
}

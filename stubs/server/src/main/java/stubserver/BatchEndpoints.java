package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Order batches beyond the orders home's (OrdersHomeEndpoints lists, shows and takes them): a
 * courier with batches and the server's two-list mode for its batches tab, its batches and batch
 * offers, and abandoning a batch with the fee it carries. Seed data from seed-batches.json.
 */
final class BatchEndpoints {

    private BatchEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        JsonObject seed = State.seedFile("batches");
        state.addCourier(seed.getAsJsonObject("courier"));
        seed.getAsJsonObject("server_config").entrySet().forEach(e -> state.serverConfig.add(e.getKey(), e.getValue()));
        for (JsonElement b : seed.getAsJsonArray("order_batches")) {
            state.orderBatches.put(b.getAsJsonObject().get("order_batch_id").getAsLong(), b.getAsJsonObject());
        }
        seed.getAsJsonObject("batch_couriers").entrySet().forEach(e -> state.batchCouriers.put(Long.parseLong(e.getKey()), e.getValue().getAsInt()));
        for (JsonElement o : seed.getAsJsonArray("offers")) {
            state.offers.put(o.getAsJsonObject().get("push_id").getAsString(), o.getAsJsonObject());
        }
        JsonArray reasons = seed.getAsJsonArray("abandon_reasons");

        endpoints.put("order-batch-abandon-reasons", call -> {
            activeBatch(state, state.requireCourier(call), call.string("order_batch_id"));
            JsonObject reply = new JsonObject();
            reply.add("reasons", reasons);
            return reply;
        });
        // The batch goes back to the available ones; its fee falls on the courier unless it may leave it fee-free.
        endpoints.put("abandon-order-batch", call -> {
            JsonObject courier = state.requireCourier(call);
            JsonObject batch = activeBatch(state, courier, call.string("order_batch_id"));
            JsonArray methods = batch.getAsJsonArray("order_batch_abandon_methods");
            boolean feeFree = methods.contains(new JsonPrimitive("auto_fee_free"));
            if (!feeFree && !methods.contains(new JsonPrimitive("auto"))) {
                throw new StubServer.ApiError("order_not_available");
            }
            JsonObject reason = null;
            for (JsonElement r : reasons) {
                if (r.getAsJsonObject().get("reason_id").getAsString().equals(call.string("reason_id"))) {
                    reason = r.getAsJsonObject();
                }
            }
            if (reason == null) {
                throw StubServer.ApiError.parameter("reason_id", "invalid_value");
            }
            long id = batch.get("order_batch_id").getAsLong();
            state.batchCouriers.remove(id);
            batch.addProperty("status", "available");
            for (JsonElement o : batch.getAsJsonArray("orders")) {
                o.getAsJsonObject().addProperty("status", "available");
                o.getAsJsonObject().addProperty("is_accepted", false);
            }
            JsonObject record = new JsonObject();
            record.addProperty("order_batch_id", id);
            record.add("reason_id", reason.get("reason_id"));
            record.add("fee", feeFree ? null : batch.get("order_batch_abandon_fee"));
            state.abandons.add(record);
            return new JsonObject();
        });
    }

    /** One of the courier's active batches; another id is a parameter error. */
    private static JsonObject activeBatch(State state, JsonObject courier, String id) {
        JsonObject batch = state.orderBatches.get(Long.parseLong(id));
        Integer owner = state.batchCouriers.get(Long.parseLong(id));
        if (batch == null || !"active".equals(batch.get("status").getAsString())
                || owner == null || owner != courier.get("courier_id").getAsInt()) {
            throw StubServer.ApiError.parameter("order_batch_id", "not_found");
        }
        return batch;
    }
}

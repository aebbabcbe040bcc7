package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Order execution beyond arrival and check-in: the orders of seed-execution.json already active for
 * its courier, and the client settings the execution screens read.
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
    }
}

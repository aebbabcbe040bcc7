package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * What the app reports in the background: the courier's activity and positions (the last position is kept on the
 * courier), the location-tracking config, device info, granted permissions, install attribution, installed apps and
 * phone calls. Each report is kept in State.reports by method, newest last.
 */
final class BackgroundEndpoints {

    private static final String DEVICE_ID = "unique_device_id";

    private BackgroundEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        endpoints.put("courier-activity-config", call -> {
            state.requireCourier(call);
            JsonObject reply = new JsonObject();
            reply.add("config", state.support.getAsJsonObject("courier_activity_config"));
            return reply;
        });
        endpoints.put("set-courier-activity", call -> {
            JsonObject courier = state.requireCourier(call);
            JsonElement locations = call.params.get("locations");
            if (locations != null && locations.isJsonArray() && locations.getAsJsonArray().size() > 0) {
                JsonArray list = locations.getAsJsonArray();
                courier.add("last_location", list.get(list.size() - 1));
            }
            keep(state, "set-courier-activity", call, courier);
            return new JsonObject();
        });
        endpoints.put("update-device-info", call -> {
            JsonObject courier = state.requireCourier(call);
            keep(state, "update-device-info", call, courier);
            // The installation as the server registered it: one per courier and device.
            JsonObject application = new JsonObject();
            application.addProperty("id", courier.get("courier_id").getAsInt() + "-" + call.optString(DEVICE_ID));
            JsonObject reply = new JsonObject();
            reply.add("device_application", application);
            return reply;
        });
        for (String method : new String[] {"set-application-permissions", "set-install-attribution", "set-installed-apps", "add-courier-call"}) {
            endpoints.put(method, call -> {
                keep(state, method, call, state.requireCourier(call));
                return new JsonObject();
            });
        }
    }

    private static void keep(State state, String method, StubServer.Call call, JsonObject courier) {
        JsonObject report = call.params.deepCopy();
        report.addProperty("courier_id", courier.get("courier_id").getAsInt());
        report.addProperty("datetime", State.now());
        state.reports.computeIfAbsent(method, name -> new JsonArray()).add(report);
    }
}

package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Check-in at a point: simple, with a code sent for the point, or with a photo or signature. */
final class CheckInEndpoints {

    private CheckInEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        // The code goes to the point's contact "by SMS": printed to the server's output.
        endpoints.put("send-checkin-code", call -> {
            JsonObject courier = state.requireCourier(call);
            String pointId = call.string("point_id");
            OrderEndpoints.ownOrder(state, courier, call.string("order_id"));
            OrderEndpoints.openPoint(state, courier, pointId);
            String code = state.newCode(4);
            state.checkInCodes.put(pointId, code);
            state.lastSms = code;
            System.out.println("[stub-server] check-in code for point " + pointId + ": " + code);
            return new JsonObject();
        });
        endpoints.put("commit-checkin-simple", call -> checkIn(state, call, "simple"));
        endpoints.put("commit-checkin-code", call -> {
            if (!call.string("checkin_code").equals(state.checkInCodes.get(call.string("point_id")))) {
                throw StubServer.ApiError.parameter("checkin_code", "invalid_value");
            }
            return checkIn(state, call, "code");
        });
        endpoints.put("commit-checkin-qr-code", call -> {
            if (!call.string("checkin_code").equals(state.checkInCodes.get(call.string("point_id")))) {
                throw StubServer.ApiError.parameter("checkin_code", "invalid_value");
            }
            return checkIn(state, call, "qr_code");
        });
        endpoints.put("commit-checkin-place-photo", call -> {
            if (call.string("place_photo_base64").isEmpty()) {
                throw StubServer.ApiError.parameter("place_photo_base64", "required");
            }
            return checkIn(state, call, "place_photo");
        });
        endpoints.put("commit-checkin-signature", call -> {
            if (call.string("signature_photo_base64").isEmpty()) {
                throw StubServer.ApiError.parameter("signature_photo_base64", "required");
            }
            return checkIn(state, call, "signature");
        });
    }

    /**
     * Finishes the point and records the check-in; the order is completed with its last point,
     * and counts for the courier.
     */
    static JsonObject checkIn(State state, StubServer.Call call, String method) {
        return checkIn(state, call, method, call.string("point_id"));
    }

    /** The check-in of the point [pointId] (a call that names its point otherwise). */
    static JsonObject checkIn(State state, StubServer.Call call, String method, String pointId) {
        JsonObject courier = state.requireCourier(call);
        JsonObject order = OrderEndpoints.ownOrder(state, courier, call.string("order_id"));
        if (order != OrderEndpoints.orderOfPoint(state, courier, pointId)) {
            throw StubServer.ApiError.parameter("point_id", "not_found");
        }
        JsonObject point = OrderEndpoints.openPoint(state, courier, pointId);
        if (call.optString("latitude") != null) {
            nearPoint(state, point, call);
        }
        String time = call.optString("checkin_datetime");
        point.addProperty("finished", true);
        point.addProperty("visited_datetime", time != null ? time : State.now());
        state.checkInCodes.remove(pointId);
        JsonObject record = new JsonObject();
        record.addProperty("order_id", order.get("order_id").getAsString());
        record.addProperty("point_id", pointId);
        record.addProperty("method", method);
        record.addProperty("checkin_datetime", point.get("visited_datetime").getAsString());
        state.checkIns.add(record);
        boolean allFinished = true;
        for (JsonElement p : order.getAsJsonArray("points")) {
            allFinished &= p.getAsJsonObject().get("finished").getAsBoolean();
        }
        if (allFinished) {
            order.addProperty("status", "completed");
            courier.addProperty("orders_count", courier.get("orders_count").getAsInt() + 1);
            JsonObject statistics = courier.getAsJsonObject("statistics");
            statistics.addProperty("orders_count_all_time", statistics.get("orders_count_all_time").getAsInt() + 1);
        }
        JsonObject reply = new JsonObject();
        reply.add("order", order);
        reply.add("courier", courier);
        return reply;
    }

    /** The courier's position given with the call is within max_checkin_distance_meters of the point, or the call is refused. */
    static void nearPoint(State state, JsonObject point, StubServer.Call call) {
        double lat1 = Math.toRadians(point.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(Double.parseDouble(call.string("latitude")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(call.string("longitude")) - point.get("longitude").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        double meters = 2 * 6_371_000 * Math.asin(Math.sqrt(a));
        if (meters > state.serverConfig.get("max_checkin_distance_meters").getAsDouble()) {
            throw new StubServer.ApiError("far_away_from_point");
        }
    }
}

package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Messages and help: the notifications inbox (pages from 0, read up to the id the courier last read), message and
 * report topics, help instructions and announcements (an announcement read by a courier is not sent to it again),
 * onboarding popups by screen (one marked viewed is not sent again), the support chat's user attributes.
 * Data from seed-support.json, held in State.support; what a courier has read is kept on the courier.
 */
final class SupportEndpoints {

    private SupportEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        JsonObject support = state.support;
        endpoints.put("notifications", call -> {
            JsonObject courier = state.requireCourier(call);
            int page = Integer.parseInt(call.string("page"));
            int size = Integer.parseInt(call.string("page_size"));
            if (page < 0 || size <= 0) {
                throw StubServer.ApiError.parameter(page < 0 ? "page" : "page_size", "invalid_value");
            }
            JsonArray all = support.getAsJsonArray("notifications");
            long lastRead = lastRead(courier, "last_read_notification_id");
            JsonArray shown = new JsonArray();
            int unread = 0;
            // Newest first.
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject notification = all.get(i).getAsJsonObject();
                int position = all.size() - 1 - i;
                if (position >= page * size && position < (page + 1) * size) {
                    shown.add(notification);
                }
                if (notification.get("message_id").getAsLong() > lastRead) {
                    unread++;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("unread_notifications_count", unread);
            reply.add("notifications", shown);
            return reply;
        });
        endpoints.put("set-last-read-notification", call -> {
            JsonObject courier = state.requireCourier(call);
            long id = Long.parseLong(call.string("notification_id"));
            if (find(support.getAsJsonArray("notifications"), "message_id", id) == null) {
                throw StubServer.ApiError.parameter("notification_id", "not_found");
            }
            courier.addProperty("last_read_notification_id", Math.max(id, lastRead(courier, "last_read_notification_id")));
            return new JsonObject();
        });
        endpoints.put("message-topics", call -> {
            state.requireCourier(call);
            JsonObject reply = new JsonObject();
            reply.add("message_topics", support.getAsJsonArray("message_topics"));
            return reply;
        });
        endpoints.put("report-topics", call -> {
            JsonObject reply = new JsonObject();
            reply.add("report_topics", support.getAsJsonArray("report_topics"));
            return reply;
        });
        endpoints.put("help-instructions", call -> {
            JsonElement instructions = support.getAsJsonObject("help_instructions").get(call.string("type"));
            if (instructions == null) {
                throw StubServer.ApiError.parameter("type", "invalid_value");
            }
            JsonObject reply = new JsonObject();
            reply.add("help_instructions", instructions);
            return reply;
        });
        endpoints.put("announces", call -> {
            JsonObject courier = state.requireCourier(call);
            JsonArray unread = new JsonArray();
            for (JsonElement announce : support.getAsJsonArray("announces")) {
                if (announce.getAsJsonObject().get("announce_id").getAsLong() > lastRead(courier, "last_read_announcement_id")) {
                    unread.add(announce);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("announces", unread);
            return reply;
        });
        endpoints.put("set-last-read-announcement", call -> {
            JsonObject courier = state.requireCourier(call);
            long id = Long.parseLong(call.string("announcement_id"));
            if (find(support.getAsJsonArray("announces"), "announce_id", id) == null) {
                throw StubServer.ApiError.parameter("announcement_id", "not_found");
            }
            courier.addProperty("last_read_announcement_id", Math.max(id, lastRead(courier, "last_read_announcement_id")));
            return new JsonObject();
        });
        // The support chat's user attributes: the courier's name, phone and e-mail (if it has one), its id as a custom one.
        endpoints.put("intercom-attributes", call -> {
            JsonObject courier = state.requireCourier(call);
            JsonArray attributes = new JsonArray();
            String name = (courier.has("user_name") ? courier.get("user_name").getAsString() : "")
                    + (courier.has("user_surname") ? " " + courier.get("user_surname").getAsString() : "");
            attributes.add(attribute("name", new JsonPrimitive(name.trim())));
            attributes.add(attribute("phone", courier.get("phone")));
            if (courier.has("email")) {
                attributes.add(attribute("email", courier.get("email")));
            }
            attributes.add(attribute("courier_id", courier.get("courier_id")));
            JsonObject reply = new JsonObject();
            reply.add("attributes", attributes);
            return reply;
        });
        // The popup of a screen (popup_type) the courier has not marked viewed, or none; is_ignore_viewed=1 shows it again.
        endpoints.put("onboarding-popup", call -> {
            JsonObject courier = state.requireCourier(call);
            String type = call.string("popup_type");
            JsonObject reply = new JsonObject();
            reply.add("onboarding_popup", JsonNull.INSTANCE);
            for (JsonElement popup : support.getAsJsonArray("onboarding_popups")) {
                JsonObject candidate = popup.getAsJsonObject();
                boolean viewed = viewedOnboardings(courier).contains(candidate.get("onboarding_popup_id"));
                if (candidate.get("popup_type").getAsString().equals(type) && (!viewed || "1".equals(call.optString("is_ignore_viewed")))) {
                    reply.add("onboarding_popup", candidate);
                }
            }
            return reply;
        });
        endpoints.put("mark-onboarding-popup-viewed", call -> {
            JsonObject courier = state.requireCourier(call);
            long id = Long.parseLong(call.string("onboarding_popup_id"));
            JsonObject popup = find(support.getAsJsonArray("onboarding_popups"), "onboarding_popup_id", id);
            if (popup == null) {
                throw StubServer.ApiError.parameter("onboarding_popup_id", "not_found");
            }
            if (!viewedOnboardings(courier).contains(popup.get("onboarding_popup_id"))) {
                viewedOnboardings(courier).add(popup.get("onboarding_popup_id"));
            }
            return new JsonObject();
        });
    }

    /** Ids of the onboarding popups the courier marked viewed, kept on the courier. */
    static JsonArray viewedOnboardings(JsonObject courier) {
        if (!courier.has("viewed_onboarding_popups")) {
            courier.add("viewed_onboarding_popups", new JsonArray());
        }
        return courier.getAsJsonArray("viewed_onboarding_popups");
    }

    private static JsonObject attribute(String name, JsonElement value) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("name", name);
        attribute.add("value", value);
        return attribute;
    }

    private static long lastRead(JsonObject courier, String field) {
        return courier.has(field) ? courier.get(field).getAsLong() : 0;
    }

    static JsonObject find(JsonArray items, String idField, long id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(idField).getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}

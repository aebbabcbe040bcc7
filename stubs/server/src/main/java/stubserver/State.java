package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The server's data, in memory: what seed.json holds, changed by the calls. */
public final class State {

    private final SecureRandom random = new SecureRandom();

    public final JsonObject serverConfig;
    public final JsonObject clientConfig;
    final JsonArray translations;
    final String translationsUpdated;
    final JsonArray regions;
    final JsonArray vehicleTypes;
    final JsonObject courierDefaults;
    /** Couriers by id, in the shape of the app's courier JSON. */
    public final Map<Integer, JsonObject> couriers = new LinkedHashMap<>();
    /** Verification codes sent by SMS, by phone (digits only). */
    final Map<String, String> verificationCodes = new HashMap<>();
    /** The last code sent by SMS, to any phone. */
    String lastSms;
    /** Codes requested by SMS since the phone's last login, by phone (digits only). */
    public final Map<String, Integer> codeRequests = new HashMap<>();
    /** Captcha pages handed out, by token: the device that asked for one. */
    final Map<String, String> captchas = new HashMap<>();
    /** Devices that solved a captcha and may request one more code. */
    public final Set<String> captchaSolved = new HashSet<>();
    /** This server's address, for the pages it links to. */
    String baseUrl;
    /** Courier id by session. */
    final Map<String, Integer> sessions = new HashMap<>();
    /** Device id by courier id, as the login named it. */
    final Map<Integer, String> devices = new HashMap<>();
    /** Orders by id, in the shape of the app's order JSON; "status" is available, active or completed. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** The courier each taken order belongs to. */
    public final Map<String, Integer> orderCouriers = new HashMap<>();
    /** Order batches by id, in the shape of the app's batch JSON; "status" is available, active or completed. */
    public final Map<Long, JsonObject> orderBatches = new LinkedHashMap<>();
    /** The courier each taken batch belongs to. */
    public final Map<Long, Integer> batchCouriers = new HashMap<>();
    /** Each courier's order filters as set-order-filters saved them, by courier id. */
    public final Map<Integer, JsonArray> orderFilters = new HashMap<>();
    /** Order offers sent by push (on-demand and suitable-order popups), by push or popup id. */
    public final Map<String, JsonObject> offers = new LinkedHashMap<>();
    /** Check-in codes sent for points, by point id. */
    public final Map<String, String> checkInCodes = new HashMap<>();
    public final List<JsonObject> checkIns = new ArrayList<>();
    /** Cash-on-delivery payments chosen at points, by payment id (CodPaymentEndpoints). */
    public final Map<Integer, JsonObject> codPayments = new HashMap<>();
    /** Orders the couriers abandoned, with the fee charged. */
    public final List<JsonObject> abandons = new ArrayList<>();
    public final List<JsonObject> messages = new ArrayList<>();
    /** Time slots, bookings and contracts (seed-timeslots.json). */
    public TimeslotEndpoints timeslots;
    /** Inbox, topics, help and announcements (seed-support.json). */
    public final JsonObject support = seedFile("support");
    /** The couriers' money, statistics, vehicles, cards and payments (seed-profile.json). */
    public final JsonObject profileData = seedFile("profile");
    /** Background reports (device info, permissions, calls, ...) by method. */
    public final Map<String, JsonArray> reports = new HashMap<>();

    private State(JsonObject seed) {
        serverConfig = seed.getAsJsonObject("server_config");
        clientConfig = seed.getAsJsonObject("client_config");
        translations = seed.getAsJsonArray("translations");
        translationsUpdated = seed.get("translations_updated_datetime").getAsString();
        regions = seed.getAsJsonArray("regions");
        vehicleTypes = seed.getAsJsonArray("vehicle_types");
        courierDefaults = seed.getAsJsonObject("courier_defaults");
        for (JsonElement c : seed.getAsJsonArray("couriers")) {
            addCourier(c.getAsJsonObject());
        }
        for (JsonElement o : seed.getAsJsonArray("orders")) {
            JsonObject order = o.getAsJsonObject();
            orders.put(order.get("order_id").getAsString(), order);
        }
    }

    static State fromSeed() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** Seed data of one area, from seed-<area>.json beside seed.json. */
    static JsonObject seedFile(String area) {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("/seed-" + area + ".json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed-" + area + ".json", e);
        }
    }

    /** The last code sent by SMS, as the courier reads it on the phone; null before any. */
    public String lastSms() {
        return lastSms;
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String digits(String phone) {
        return phone.replaceAll("\\D", "");
    }

    String newCode(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    public String newSession(int courierId) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, courierId);
        return session;
    }

    /** A courier: the defaults with the given fields over them; a missing id gets the next free one. */
    JsonObject addCourier(JsonObject fields) {
        JsonObject courier = courierDefaults.deepCopy();
        fields.entrySet().forEach(e -> courier.add(e.getKey(), e.getValue()));
        if (!courier.has("courier_id")) {
            courier.addProperty("courier_id", couriers.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1);
        }
        couriers.put(courier.get("courier_id").getAsInt(), courier);
        return courier;
    }

    JsonObject courierByPhone(String phone) {
        String wanted = digits(phone);
        return couriers.values().stream()
                .filter(c -> digits(c.get("phone").getAsString()).equals(wanted))
                .findFirst().orElse(null);
    }

    public JsonObject courierOf(String session) {
        Integer id = session == null ? null : sessions.get(session);
        return id == null ? null : couriers.get(id);
    }

    /** The courier of the call's session; a call without a valid one is refused. */
    JsonObject requireCourier(StubServer.Call call) {
        JsonObject courier = courierOf(call.session);
        if (courier == null) {
            throw new StubServer.ApiError("not_logged_in");
        }
        return courier;
    }

    /** The courier's profile as the app reads it: the courier and its device. */
    JsonObject profile(JsonObject courier) {
        JsonObject reply = new JsonObject();
        reply.add("courier", courier);
        JsonObject device = new JsonObject();
        device.addProperty("unique_device_id", devices.get(courier.get("courier_id").getAsInt()));
        device.addProperty("status", "approved");
        reply.add("courier_device", device);
        return reply;
    }

    boolean hasRegion(int id) {
        for (JsonElement r : regions) {
            if (r.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }
}

package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Time slots, their booking and the couriers' contracts (routes), from seed-timeslots.json: slots are
 * placed relative to today (a day and a time, or hours from now), each with a number of places; a
 * booking makes a contract and takes a place until the contract is abandoned. A courier whose
 * confirmed contract is running has it as "active_time_slot" in its profile.
 */
public final class TimeslotEndpoints {

    private final State state;
    private final ZoneOffset zone;
    private final JsonArray tags;
    private final JsonArray geoKeyPoints;
    /** Slots by id, in the app's TimeslotDto shape, with "places" and "taken" (by couriers not in the seed). */
    private final Map<Long, JsonObject> slots = new LinkedHashMap<>();
    /** Contracts by id: contract_id, time_slot_id, courier_id, status, confirmation_state, points, orders. */
    private final Map<Long, JsonObject> contracts = new LinkedHashMap<>();

    private TimeslotEndpoints(State state, JsonObject seed) {
        this.state = state;
        zone = ZoneOffset.of(seed.get("zone").getAsString());
        tags = seed.getAsJsonArray("tags");
        geoKeyPoints = seed.getAsJsonArray("geo_keypoints");
        for (JsonElement c : seed.getAsJsonArray("courier_fields")) {
            JsonObject fields = c.getAsJsonObject();
            JsonObject courier = state.couriers.get(fields.get("courier_id").getAsInt());
            if (courier == null) {
                state.addCourier(fields);
            } else {
                fields.entrySet().forEach(e -> courier.add(e.getKey(), e.getValue()));
            }
        }
        OffsetDateTime now = OffsetDateTime.now(zone).truncatedTo(ChronoUnit.HOURS);
        for (JsonElement s : seed.getAsJsonArray("time_slots")) {
            JsonObject seedSlot = s.getAsJsonObject();
            OffsetDateTime start;
            OffsetDateTime finish;
            if (seedSlot.has("day")) {
                LocalDate day = LocalDate.now(zone).plusDays(seedSlot.get("day").getAsInt());
                start = day.atTime(LocalTime.parse(seedSlot.get("start").getAsString())).atOffset(zone);
                finish = day.atTime(LocalTime.parse(seedSlot.get("finish").getAsString())).atOffset(zone);
            } else {
                start = now.plusHours(seedSlot.get("start_hours").getAsInt());
                finish = start.plusHours(seedSlot.get("hours").getAsInt());
            }
            slots.put(seedSlot.get("id").getAsLong(), slot(seedSlot, start, finish));
        }
        for (JsonElement c : seed.getAsJsonArray("contracts")) {
            JsonObject contract = c.getAsJsonObject().deepCopy();
            contract.addProperty("status", "active");
            JsonObject slot = slots.get(contract.get("time_slot_id").getAsLong());
            contract.addProperty("confirmation_state", slot.get("is_confirmation_enabled").getAsBoolean() ? "waiting" : "not_required");
            contract.add("route_points", new JsonArray());
            contract.add("orders", new JsonArray());
            contracts.put(contract.get("contract_id").getAsLong(), contract);
        }
        updateActiveTimeSlots();
    }

    public Map<Long, JsonObject> contracts() {
        return contracts;
    }

    /** Places left in the slot. */
    public int free(long slotId) {
        return free(slots.get(slotId));
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        TimeslotEndpoints t = new TimeslotEndpoints(state, State.seedFile("timeslots"));
        state.timeslots = t;
        endpoints.put("time-slot-tags", call -> {
            state.requireCourier(call);
            JsonObject reply = new JsonObject();
            reply.add("tags", t.tags);
            return reply;
        });
        endpoints.put("time-slot-geo-keypoints", call -> {
            state.requireCourier(call);
            JsonObject reply = new JsonObject();
            reply.add("geo_keypoints", t.geoKeyPoints);
            return reply;
        });
        // The days from start to end date: the courier's own slots and contracts, and how many slots it may still book.
        endpoints.put("time-slots-calendar", call -> {
            int courierId = t.courierId(call);
            LocalDate since = LocalDate.parse(call.string("time_slots_start_date"));
            LocalDate until = LocalDate.parse(call.string("time_slots_end_date"));
            if (until.isBefore(since)) {
                throw StubServer.ApiError.parameter("time_slots_end_date", "invalid_value");
            }
            JsonArray days = new JsonArray();
            for (LocalDate date = since; !date.isAfter(until); date = date.plusDays(1)) {
                JsonObject day = new JsonObject();
                day.addProperty("date", date.toString());
                JsonArray booked = new JsonArray();
                JsonArray dayContracts = new JsonArray();
                int available = 0;
                for (JsonObject slot : t.slotsOn(date)) {
                    JsonObject contract = t.contractOf(courierId, slot);
                    if (contract != null) {
                        booked.add(t.shortSlot(slot, courierId));
                        dayContracts.add(t.contractJson(contract));
                    } else if (t.bookable(slot)) {
                        available++;
                    }
                }
                day.add("booked_time_slots", booked);
                day.add("contracts", dayContracts);
                day.addProperty("available_time_slots_count", available);
                days.add(day);
            }
            JsonObject reply = new JsonObject();
            reply.add("days", days);
            reply.addProperty("time_slot_visibility_days_count", state.requireCourier(call).get("time_slot_visibility_days_count").getAsInt());
            return reply;
        });
        endpoints.put("time-slots", call -> {
            int courierId = t.courierId(call);
            JsonArray list = new JsonArray();
            JsonArray own = new JsonArray();
            for (JsonObject slot : t.slotsOn(LocalDate.parse(call.string("date")))) {
                list.add(t.shortSlot(slot, courierId));
                JsonObject contract = t.contractOf(courierId, slot);
                if (contract != null) {
                    own.add(t.contractJson(contract));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("time_slots", list);
            reply.add("contracts", own);
            return reply;
        });
        endpoints.put("mark-time-slot-list-viewed", call -> {
            state.requireCourier(call).addProperty("unseen_time_slot_days_count", 0);
            return new JsonObject();
        });
        endpoints.put("time-slot", call -> {
            int courierId = t.courierId(call);
            JsonObject reply = new JsonObject();
            reply.add("time_slot", t.slotJson(t.slot(call.string("time_slot_id")), courierId));
            return reply;
        });
        // The places a slot may start (target "start") or end (target "finish") at: its geo key points.
        endpoints.put("subway-stations", call -> {
            t.courierId(call);
            JsonObject slot = t.slot(call.string("time_slot_id"));
            JsonArray places = new JsonArray();
            for (JsonElement id : slot.getAsJsonArray("started_geo_keypoint_ids")) {
                JsonObject point = t.geoKeyPoint(id.getAsLong());
                JsonObject place = new JsonObject();
                place.add("subway_station_id", point.get("geo_keypoint_id"));
                place.add("name", point.get("geo_keypoint_name"));
                places.add(place);
            }
            JsonObject reply = new JsonObject();
            reply.add("subway_stations", places);
            return reply;
        });
        // Books every slot named, or none: a slot that is full, gone, started or already the courier's is refused.
        endpoints.put("book-time-slots", call -> {
            int courierId = t.courierId(call);
            long start = Long.parseLong(call.string("started_location_id"));
            JsonArray ids = call.params.getAsJsonArray("time_slot_ids");
            if (ids == null || ids.size() == 0) {
                throw StubServer.ApiError.parameter("time_slot_ids", "required");
            }
            JsonArray problems = new JsonArray();
            boolean refused = false;
            List<JsonObject> wanted = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject slot = t.slots.get(id.getAsLong());
                JsonArray slotProblems = new JsonArray();
                if (slot == null) {
                    slotProblems.add("time_slot_not_found");
                } else if (t.contractOf(courierId, slot) != null) {
                    slotProblems.add("time_slot_intersect_with_contracts");
                } else if (t.started(slot)) {
                    slotProblems.add("time_slot_already_started");
                } else if (t.free(slot) <= 0) {
                    slotProblems.add("time_slot_overbooked");
                } else if (!t.startsAt(slot, start)) {
                    slotProblems.add("invalid_geo_keypoint");
                }
                refused |= slotProblems.size() > 0;
                problems.add(slotProblems);
                wanted.add(slot);
            }
            if (refused) {
                JsonObject errors = new JsonObject();
                errors.add("time_slot_ids", problems);
                throw new StubServer.ApiError(errors, "invalid_parameters");
            }
            for (JsonObject slot : wanted) {
                JsonObject contract = new JsonObject();
                long contractId = t.contracts.keySet().stream().mapToLong(Long::longValue).max().orElse(800) + 1;
                contract.addProperty("contract_id", contractId);
                contract.addProperty("time_slot_id", slot.get("id").getAsLong());
                contract.addProperty("courier_id", courierId);
                contract.addProperty("started_location_id", start);
                contract.add("finished_location_id", call.params.get("finished_location_id"));
                contract.addProperty("status", "active");
                contract.addProperty("confirmation_state", slot.get("is_confirmation_enabled").getAsBoolean() ? "waiting" : "not_required");
                contract.add("route_points", new JsonArray());
                contract.add("orders", new JsonArray());
                t.contracts.put(contractId, contract);
            }
            t.updateActiveTimeSlots();
            return new JsonObject();
        });
        endpoints.put("confirm-contract", call -> {
            JsonObject contract = t.ownContract(call, call.string("contract_id"));
            if (!"pending".equals(t.confirmationState(contract))) {
                throw StubServer.ApiError.parameter("contract_id", "invalid_value");
            }
            contract.addProperty("confirmation_state", "confirmed");
            t.updateActiveTimeSlots();
            return new JsonObject();
        });
        // The courier's running contract, or the one asked for; none: no contract in the reply.
        endpoints.put("contract", call -> {
            int courierId = t.courierId(call);
            JsonObject contract = call.optString("contract_id") != null
                    ? t.ownContract(call, call.string("contract_id"))
                    : t.runningContract(courierId);
            JsonObject reply = new JsonObject();
            if (contract != null) {
                reply.add("contract", t.contractJson(contract));
                reply.add("timeslot", t.slotJson(t.slots.get(contract.get("time_slot_id").getAsLong()), courierId));
                JsonArray details = new JsonArray();
                if (t.slots.get(contract.get("time_slot_id").getAsLong()).get("is_manual_orders_selection_allowed").getAsBoolean()) {
                    state.orders.values().stream().filter(o -> "available".equals(o.get("status").getAsString()))
                            .forEach(o -> details.add(orderItem(o)));
                }
                reply.add("details", details);
            }
            return reply;
        });
        endpoints.put("abandon-contract", call -> {
            JsonObject contract = t.ownContract(call, call.string("contract_id"));
            if (!"active".equals(contract.get("status").getAsString())) {
                throw new StubServer.ApiError("courier_has_no_active_contract");
            }
            contract.addProperty("status", "canceled");
            t.updateActiveTimeSlots();
            return new JsonObject();
        });
        endpoints.put("arrive-to-contract-start-point", call -> {
            JsonObject contract = t.requireRunning(call);
            double latitude = Double.parseDouble(call.string("latitude"));
            double longitude = Double.parseDouble(call.string("longitude"));
            JsonObject point = t.geoKeyPoint(contract.get("started_location_id").getAsLong());
            if (distanceMeters(latitude, longitude, point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble()) > 500) {
                throw new StubServer.ApiError("far_away_from_point");
            }
            contract.addProperty("arrived_datetime", State.now());
            return new JsonObject();
        });
        // Takes an available order into the running contract, for the courier, as take-order does.
        endpoints.put("add-manual-assign-order-to-contract", call -> {
            JsonObject contract = t.requireRunning(call);
            if (!t.slots.get(contract.get("time_slot_id").getAsLong()).get("is_manual_orders_selection_allowed").getAsBoolean()) {
                throw new StubServer.ApiError("manual_assign_mode_disabled");
            }
            JsonObject order = state.orders.get(call.string("order_id"));
            if (order == null || !"available".equals(order.get("status").getAsString())) {
                throw new StubServer.ApiError("manual_order_assign_failed");
            }
            order.addProperty("status", "active");
            order.addProperty("is_accepted", true);
            state.orderCouriers.put(order.get("order_id").getAsString(), contract.get("courier_id").getAsInt());
            contract.getAsJsonArray("orders").add(order.get("order_id"));
            return new JsonObject();
        });
        // A point the courier may add answers with no errors; one too far from the contract's start point
        // answers (as a validation, not a failed call) with the address's parameter error.
        endpoints.put("validate-add-contract-point", call -> {
            JsonObject contract = t.checkContractPoint(call);
            JsonObject reply = new JsonObject();
            if (t.farFromStart(contract, call)) {
                JsonArray errors = new JsonArray();
                errors.add("invalid_parameters");
                JsonArray problems = new JsonArray();
                problems.add("point_is_far_away_from_base_point");
                JsonObject parameterErrors = new JsonObject();
                parameterErrors.add("address", problems);
                reply.add("errors", errors);
                reply.add("parameter_errors", parameterErrors);
            }
            return reply;
        });
        endpoints.put("add-contract-point", call -> {
            JsonObject contract = t.checkContractPoint(call);
            if (t.farFromStart(contract, call)) {
                throw StubServer.ApiError.parameter("address", "point_is_far_away_from_base_point");
            }
            if (call.optString("photo") == null || call.optString("photo").isEmpty()) {
                throw StubServer.ApiError.parameter("photo", "required");
            }
            JsonArray points = contract.getAsJsonArray("route_points");
            JsonObject point = new JsonObject();
            point.addProperty("point_id", 9000 + points.size() + 1);
            // The route shows each point with the order it serves: the courier's own point is its own order.
            point.addProperty("order_id", 9000 + points.size() + 1);
            point.addProperty("address", call.string("address"));
            point.addProperty("latitude", Double.parseDouble(call.string("latitude")));
            point.addProperty("longitude", Double.parseDouble(call.string("longitude")));
            point.addProperty("date", call.optString("date"));
            point.addProperty("photo_size", call.string("photo").length());
            points.add(point);
            JsonObject reply = new JsonObject();
            reply.addProperty("early_checkin_allowed", false);
            return reply;
        });
    }

    // The seed slot as the app's TimeslotDto, with the places kept beside it.
    private JsonObject slot(JsonObject seedSlot, OffsetDateTime start, OffsetDateTime finish) {
        JsonObject slot = new JsonObject();
        slot.addProperty("id", seedSlot.get("id").getAsLong());
        slot.addProperty("start_date_time", start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        slot.addProperty("finish_date_time", finish.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        slot.addProperty("places", seedSlot.get("places").getAsInt());
        slot.addProperty("taken", seedSlot.has("taken") ? seedSlot.get("taken").getAsInt() : 0);
        slot.add("tag_codes", seedSlot.get("tags"));
        slot.add("started_geo_keypoint_ids", seedSlot.get("geo_keypoint_ids"));
        // A slot paid by the minute has no total: its guarantee plus the per-minute rate.
        slot.addProperty("total_courier_payment", seedSlot.has("per_minute") ? "0.00" : seedSlot.get("pay").getAsString());
        slot.addProperty("guaranteed_amount", seedSlot.get("pay").getAsString());
        if (seedSlot.has("per_minute")) slot.add("guaranteed_amount_per_minute", seedSlot.get("per_minute"));
        slot.addProperty("contract_abandon_fee", "0.00");
        slot.addProperty("contract_late_abandon_fee", "0.00");
        slot.addProperty("vehicle_type_id", 2);
        slot.addProperty("mode", seedSlot.has("mode") ? seedSlot.get("mode").getAsString() : "regular");
        slot.addProperty("timeslot_duration_hour", ChronoUnit.HOURS.between(start, finish));
        slot.addProperty("is_confirmation_enabled", seedSlot.has("confirmation") && seedSlot.get("confirmation").getAsBoolean());
        slot.addProperty("confirmation_period_start", 72);
        slot.addProperty("confirmation_period_end", 1);
        slot.addProperty("is_manual_orders_selection_allowed", seedSlot.has("manual_orders") && seedSlot.get("manual_orders").getAsBoolean());
        JsonObject components = new JsonObject();
        JsonArray full = new JsonArray();
        full.add(template("Guaranteed payment for the slot: {amount}", "amount", "money", seedSlot.get("pay").getAsString()));
        full.add(template("Slot length: {hours} hours", "hours", "integer", String.valueOf(ChronoUnit.HOURS.between(start, finish))));
        components.add("short_tariff_details", template("{amount} for the slot", "amount", "money", seedSlot.get("pay").getAsString()));
        components.add("full_tariff_details", full);
        slot.add("components", components);
        return slot;
    }

    private static JsonObject template(String text, String key, String type, String value) {
        JsonObject template = new JsonObject();
        template.addProperty("template", text);
        JsonArray values = new JsonArray();
        JsonObject param = new JsonObject();
        param.addProperty("key", key);
        param.addProperty("type", type);
        param.addProperty("value", value);
        values.add(param);
        template.add("values", values);
        return template;
    }

    private int courierId(StubServer.Call call) {
        return state.requireCourier(call).get("courier_id").getAsInt();
    }

    private JsonObject slot(String id) {
        JsonObject slot = slots.get(Long.parseLong(id));
        if (slot == null) {
            throw StubServer.ApiError.parameter("time_slot_id", "not_found");
        }
        return slot;
    }

    private List<JsonObject> slotsOn(LocalDate date) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject slot : slots.values()) {
            if (start(slot).atZoneSameInstant(zone).toLocalDate().equals(date)) {
                list.add(slot);
            }
        }
        return list;
    }

    private static OffsetDateTime start(JsonObject slot) {
        return OffsetDateTime.parse(slot.get("start_date_time").getAsString());
    }

    private static OffsetDateTime finish(JsonObject slot) {
        return OffsetDateTime.parse(slot.get("finish_date_time").getAsString());
    }

    private boolean started(JsonObject slot) {
        return !start(slot).isAfter(OffsetDateTime.now(zone));
    }

    private boolean running(JsonObject slot) {
        OffsetDateTime now = OffsetDateTime.now(zone);
        return started(slot) && finish(slot).isAfter(now);
    }

    /** Places left: the seed's places less those taken by others and the active contracts. */
    private int free(JsonObject slot) {
        long id = slot.get("id").getAsLong();
        long booked = contracts.values().stream()
                .filter(c -> c.get("time_slot_id").getAsLong() == id && "active".equals(c.get("status").getAsString()))
                .count();
        return slot.get("places").getAsInt() - slot.get("taken").getAsInt() - (int) booked;
    }

    private boolean bookable(JsonObject slot) {
        return !started(slot) && free(slot) > 0;
    }

    private boolean startsAt(JsonObject slot, long geoKeyPointId) {
        for (JsonElement id : slot.getAsJsonArray("started_geo_keypoint_ids")) {
            if (id.getAsLong() == geoKeyPointId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject geoKeyPoint(long id) {
        for (JsonElement p : geoKeyPoints) {
            if (p.getAsJsonObject().get("geo_keypoint_id").getAsLong() == id) {
                return p.getAsJsonObject();
            }
        }
        throw StubServer.ApiError.parameter("started_location_id", "not_found");
    }

    /** The courier's active contract for the slot, or null. */
    private JsonObject contractOf(int courierId, JsonObject slot) {
        long id = slot.get("id").getAsLong();
        return contracts.values().stream()
                .filter(c -> c.get("courier_id").getAsInt() == courierId && c.get("time_slot_id").getAsLong() == id)
                .filter(c -> "active".equals(c.get("status").getAsString()))
                .findFirst().orElse(null);
    }

    private JsonObject ownContract(StubServer.Call call, String id) {
        JsonObject contract = contracts.get(Long.parseLong(id));
        if (contract == null || contract.get("courier_id").getAsInt() != courierId(call)) {
            throw StubServer.ApiError.parameter("contract_id", "not_found");
        }
        return contract;
    }

    /** The courier's active contract whose slot is running and which needs no more confirmation. */
    private JsonObject runningContract(int courierId) {
        for (JsonObject contract : contracts.values()) {
            if (contract.get("courier_id").getAsInt() == courierId && "active".equals(contract.get("status").getAsString())
                    && !"waiting".equals(contract.get("confirmation_state").getAsString())
                    && running(slots.get(contract.get("time_slot_id").getAsLong()))) {
                return contract;
            }
        }
        return null;
    }

    private JsonObject requireRunning(StubServer.Call call) {
        JsonObject contract = runningContract(courierId(call));
        if (contract == null) {
            throw new StubServer.ApiError("courier_has_no_active_contract");
        }
        return contract;
    }

    private JsonObject checkContractPoint(StubServer.Call call) {
        JsonObject contract = requireRunning(call);
        if (call.string("address").trim().isEmpty()) {
            throw StubServer.ApiError.parameter("address", "required");
        }
        double latitude = Double.parseDouble(call.string("latitude"));
        double longitude = Double.parseDouble(call.string("longitude"));
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180 || (latitude == 0 && longitude == 0)) {
            throw StubServer.ApiError.parameter("address", "invalid_value");
        }
        return contract;
    }

    /** Whether the call's point is more than 5 km from the contract's start point. */
    private boolean farFromStart(JsonObject contract, StubServer.Call call) {
        JsonObject start = geoKeyPoint(contract.get("started_location_id").getAsLong());
        return distanceMeters(Double.parseDouble(call.string("latitude")), Double.parseDouble(call.string("longitude")),
                start.get("latitude").getAsDouble(), start.get("longitude").getAsDouble()) > 5000;
    }

    /** An unconfirmed contract is waiting until its slot's confirmation period opens, pending in it, not confirmed after. */
    private String confirmationState(JsonObject contract) {
        String state = contract.get("confirmation_state").getAsString();
        if (!"waiting".equals(state)) {
            return state;
        }
        JsonObject slot = slots.get(contract.get("time_slot_id").getAsLong());
        OffsetDateTime now = OffsetDateTime.now(zone);
        if (now.isBefore(start(slot).minusHours(slot.get("confirmation_period_start").getAsInt()))) {
            return "waiting";
        }
        return now.isBefore(start(slot).minusHours(slot.get("confirmation_period_end").getAsInt())) ? "pending" : "not_confirmed";
    }

    /** Sets each courier's "active_time_slot" to its running contract's slot, or null. */
    private void updateActiveTimeSlots() {
        for (JsonObject courier : state.couriers.values()) {
            JsonObject contract = runningContract(courier.get("courier_id").getAsInt());
            courier.add("active_time_slot", contract == null ? JsonNull.INSTANCE
                    : slots.get(contract.get("time_slot_id").getAsLong()).get("id"));
        }
    }

    /** The slot in the list's ShortTimeSlotDto shape, as the courier sees it. */
    private JsonObject shortSlot(JsonObject slot, int courierId) {
        JsonObject contract = contractOf(courierId, slot);
        JsonObject dto = new JsonObject();
        dto.add("time_slot_id", slot.get("id"));
        dto.add("time_slot_mode", slot.get("mode"));
        dto.add("vehicle_type_id", slot.get("vehicle_type_id"));
        dto.add("start_datetime", slot.get("start_date_time"));
        dto.add("finish_datetime", slot.get("finish_date_time"));
        dto.add("contract_id", contract == null ? JsonNull.INSTANCE : contract.get("contract_id"));
        dto.addProperty("is_booked", contract != null);
        dto.add("guaranteed_amount", slot.get("guaranteed_amount"));
        dto.add("guarantee_amount_per_minute", slot.get("guaranteed_amount_per_minute"));
        dto.add("total_courier_payment_amount", slot.get("total_courier_payment"));
        dto.addProperty("is_total_courier_payment_amount_approximate", false);
        dto.add("started_geo_keypoint_ids", slot.get("started_geo_keypoint_ids"));
        dto.add("tag_codes", slot.get("tag_codes"));
        dto.addProperty("is_bookable", contract == null && bookable(slot));
        return dto;
    }

    /** The slot in the details' TimeslotDto shape: itself as its only similar slot, and the courier's contract. */
    private JsonObject slotJson(JsonObject slot, int courierId) {
        JsonObject dto = slot.deepCopy();
        dto.remove("places");
        dto.remove("taken");
        JsonObject contract = contractOf(courierId, slot);
        dto.addProperty("has_active_contract", contract != null);
        dto.addProperty("is_bookable", contract == null && bookable(slot));
        JsonArray similar = new JsonArray();
        JsonObject self = new JsonObject();
        self.add("id", slot.get("id"));
        self.addProperty("date", start(slot).atZoneSameInstant(zone).toLocalDate().toString());
        similar.add(self);
        dto.add("similar_time_slots", similar);
        return dto;
    }

    /** The contract in the app's ContractDto shape. */
    private JsonObject contractJson(JsonObject contract) {
        JsonObject slot = slots.get(contract.get("time_slot_id").getAsLong());
        JsonObject dto = new JsonObject();
        dto.add("time_slot_contract_id", contract.get("contract_id"));
        dto.add("time_slot_id", contract.get("time_slot_id"));
        dto.addProperty("is_drop_off_required", false);
        dto.add("payment", slot.get("total_courier_payment"));
        dto.add("started_datetime", slot.get("start_date_time"));
        dto.add("finished_datetime", slot.get("finish_date_time"));
        JsonObject point = geoKeyPoint(contract.get("started_location_id").getAsLong()).deepCopy();
        dto.add("start_point", point);
        // A booking that named no finish ends where it started (the reply leaves out nulls, and the app reads this key).
        dto.add("finish_point", contract.has("finished_location_id") && !contract.get("finished_location_id").isJsonNull()
                ? geoKeyPoint(contract.get("finished_location_id").getAsLong()) : point);
        dto.add("status", contract.get("status"));
        dto.addProperty("completed_orders_count", 0);
        dto.add("contract_abandon_fee", slot.get("contract_abandon_fee"));
        dto.add("contract_late_abandon_fee", slot.get("contract_late_abandon_fee"));
        dto.addProperty("charge_abandon_fee_as_late", false);
        JsonArray methods = new JsonArray();
        methods.add("fee_free");
        dto.add("abandon_methods", methods);
        dto.addProperty("confirmation_state", confirmationState(contract));
        JsonObject arrival = new JsonObject();
        arrival.add("address", point.get("geo_keypoint_name"));
        arrival.add("latitude", point.get("latitude"));
        arrival.add("longitude", point.get("longitude"));
        arrival.addProperty("has_courier_returned", false);
        arrival.add("expected_arrival_datetime", contract.has("arrived_datetime") ? contract.get("arrived_datetime") : slot.get("start_date_time"));
        dto.add("start_point_arrival", arrival);
        JsonArray orders = new JsonArray();
        for (JsonElement id : contract.getAsJsonArray("orders")) {
            JsonObject order = state.orders.get(id.getAsString());
            JsonObject item = new JsonObject();
            item.add("order_id", order.get("order_id"));
            item.add("matter", order.get("matter"));
            item.add("status", order.get("status"));
            item.addProperty("require_loading", false);
            item.addProperty("backpayment_complete", false);
            item.addProperty("is_backpayment_photo_required", false);
            item.addProperty("is_motobox_required", false);
            orders.add(item);
        }
        dto.add("orders", orders);
        JsonArray routePoints = new JsonArray();
        for (JsonElement p : contract.getAsJsonArray("route_points")) {
            JsonObject routePoint = new JsonObject();
            routePoint.add("point_id", p.getAsJsonObject().get("point_id"));
            routePoint.add("address", p.getAsJsonObject().get("address"));
            routePoint.add("order_id", p.getAsJsonObject().get("order_id"));
            routePoint.addProperty("execution_status", "planned");
            routePoints.add(routePoint);
        }
        dto.add("route_points", routePoints);
        return dto;
    }

    private static JsonObject orderItem(JsonObject order) {
        JsonObject item = new JsonObject();
        item.add("order_id", order.get("order_id"));
        item.add("matter", order.get("matter"));
        JsonArray points = new JsonArray();
        for (JsonElement p : order.getAsJsonArray("points")) {
            JsonObject point = new JsonObject();
            point.add("address", p.getAsJsonObject().get("address"));
            points.add(point);
        }
        item.add("points", points);
        return item;
    }

    private static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

/*
 * Parses one server order JSON into a mutable, serializable delivery-order model. The model holds
 * an ordered, non-empty list of addresses plus money, notes, phones, vehicle flags, abandon rules
 * and optional UI detail rows. The constructor reads each key once and applies a per-key default
 * when a value is null or missing. On any failure it reports the error and rethrows it. Getters
 * derive values from that parsed state: the first address supplies start date, contact person and
 * phone fallback, while getAbandonState compares a fee-start moment with the clock and a
 * configured warning window. A few setters and updatePolylineRoute change type, version, client
 * rating, viewed flag and per-address routes after parsing.
 */
package ru.mibetec.model.order.local;

import android.text.TextUtils;

import app.log.Logger;

import time.DefaultClock;

import com.google.gson.JsonObject;
import com.zenberel.delivery.localization.money.MoneyFactory;
import com.zenberel.delivery.localization.money.Points;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;

import ru.mibetec.base.model.location.GeoPoint;
import ru.mibetec.base.model.phone.PhoneNumber;
import ru.mibetec.base.model.templates.local.DetailItem;
import ru.mibetec.base.utils.MoneyUtils;
import ru.mibetec.model.analytics.events.OrderEvents;
import ru.mibetec.model.appconfig.AppConfigProvider;
import ru.mibetec.model.shared.order_list.OrderListItem;
import ru.mibetec.model.shared.order_list.OrderListItemType;

import static ru.mibetec.base.utils.JsonUtils.asBoolean;
import static ru.mibetec.base.utils.JsonUtils.asDouble;
import static ru.mibetec.base.utils.JsonUtils.asInt;
import static ru.mibetec.base.utils.JsonUtils.asJsonArray;
import static ru.mibetec.base.utils.JsonUtils.asString;
import static ru.mibetec.base.utils.JsonUtils.tryGet;
import static ru.mibetec.base.utils.JsonUtilsKt.getBoolean;
import static ru.mibetec.base.utils.JsonUtilsKt.getIntOrNull;
import static ru.mibetec.base.utils.JsonUtilsKt.getStringOrNull;

public class Order implements Serializable, OrderListItem {

    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized with the
     * old value unreadable.
     */
    private static final long serialVersionUID = 3311190449180600010L;

    public enum MeetingType {
        NOT_DEFINED,
        DOOR_TO_DOOR,
        HOUSE_TO_HOUSE;

        /**
         * Compares case-insensitively against each constant's toString, which for these constants
         * is the name. A value such as "door_to_door" gives DOOR_TO_DOOR, while an unknown or null
         * value returns null rather than NOT_DEFINED.
         */
        public static MeetingType fromVal(String value) {
            for (MeetingType type : values()) {
                if (type.toString().equalsIgnoreCase(value)) {
                    return type;
                }
            }

            return null;
        }
    }

    public enum Type {
        AVAILABLE,
        ACTIVE,
        COMPLETED;

        /**
         * Matches the status case-insensitively against the constant names, so "active" gives
         * ACTIVE. An unknown or null status is logged at debug level and mapped to AVAILABLE
         * instead of failing the parse.
         */
        public static Type fromValue(String value) {
            for (Type type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }

            Logger.debugTagged("Mibetec", "cannot find type for value: " + value);
            return AVAILABLE;
        }

        /**
         * Maps each order status to the analytics enum one to one. The default branch is reached
         * only if a constant is added here without extending this switch.
         */
        public OrderEvents.OrderType toAnalyticsType() {
            switch (this) {
                case AVAILABLE:
                    return OrderEvents.OrderType.AVAILABLE;
                case ACTIVE:
                    return OrderEvents.OrderType.ACTIVE;
                case COMPLETED:
                    return OrderEvents.OrderType.COMPLETED;
                default:
                    throw new RuntimeException("Unknown order type: " + this);
            }
        }
    }

    /**
     * Each constant carries the key the server sends in payment_method. fromString matches that
     * key, not the constant name, so "non_cash" yields ON_ACCOUNT, and any unknown or null key
     * yields CASH.
     */
    public enum PaymentMethod {

        CASH("cash"),
        QIWI("qiwi_split"),
        ON_ACCOUNT("non_cash"),
        BANK_CARD("bank_card"),
        PAYMENT_SYSTEM("payment_system");

        private final String key;

        PaymentMethod(String key) {
            this.key = key;
        }

        public static PaymentMethod fromString(String str) {
            for (PaymentMethod paymentMethod : values()) {
                if (paymentMethod.key.equalsIgnoreCase(str)) {
                    return paymentMethod;
                }
            }

            return CASH;
        }
    }

    /**
     * Server order_id kept as a string; getUniqueId parses it as a long, so that call needs a
     * numeric id.
     */
    private final String id;
    private final String name;
    /**
     * Parsed from status but can be replaced later through setType.
     */
    private Type type;

    /**
     * order_id of the nested intercepted_order object; when non-empty, getTrimmedDisplayedId shows
     * it instead of id.
     */
    private String interceptedOrderId;
    /**
     * Never null after parsing, because it is created empty before intercept_orders is read.
     */
    private ArrayList<String> interceptOrdersIds;

    private String matter;
    /**
     * Stays 0 when total_weight is missing or JSON null.
     */
    private int totalWeight;
    private String totalWeightLabel;

    /**
     * Kept in server order with at least one entry; index 0 is the start address and the last
     * entry is the finish address.
     */
    private ArrayList<Address> addresses;
    /**
     * First unfinished address at parse time, or the last address when all are finished; it is not
     * recomputed when addresses change later.
     */
    private Address nextAddress;

    private String note;
    private String privateNote;
    private String mibetecNote;

    /**
     * All notes_for_matter entries joined with newlines, or null when there are none.
     */
    private String matterNote;

    private PaymentMethod paymentMethod;

    private String contactPhone;
    private String contactPhoneAlt;
    private String maskedContactPhone;
    private String maskedContactPhoneAlt;

    /**
     * Set from the single require_car code, so at most one of these three flags is true.
     */
    private boolean requaresCar;
    private boolean requaresGazel;
    private boolean requaresMoto;

    /**
     * Built from the same order JSON; most money getters below turn a null amount into zero.
     */
    private OrderMonetaryData orderMonetaryData;

    private Points pointsToBalance;

    private boolean buyout;
    private boolean requaresLifting;

    private Integer rating;
    private boolean accepted;

    private String backpaymentDetails;
    private boolean backpaymentComplete;

    private boolean backpaymentPhotoRequired;

    private boolean denied;
    private String denyReason;
    private DenyReasonCode denyReasonCode;

    private int version;

    /**
     * Defaults to true when the key is absent, unlike most flags here, which default to false.
     */
    private boolean orderChangesConfirmationRequired;

    private Integer givenClientRating;
    private double orderAbandonFee;
    private int orderAbandonBanDurationMinutes;
    /**
     * Absolute moment at which the abandon fee starts, fixed at parse time from a relative number
     * of seconds.
     */
    private Date orderAbandonFeeStart;
    private String givenClientComment;
    private List<OrderAbandonMethod> abandonMethods;

    /**
     * These two durations are kept as strings and converted to int by their getters on each call.
     */
    private String freeWaitingMinutes;
    private String paidWaitingTimespanLengthMinutes;
    private BigDecimal paidWaitingTimespanAmountMoney;
    private BigDecimal paidWaitingTimespanAmountPoints;
    private int maxPaidWaitingMinutes;
    /**
     * Read from use_waiting_fee_in_order_payment and false when that key is absent.
     */
    private boolean isPaidWaitingHandledAutomatically;

    private boolean motoboxRequired;

    /**
     * Starts as an empty list so getInstructions never returns null, even when the JSON has no
     * instructions.
     */
    private List<OrderInstruction> instructions = new ArrayList<>();

    private boolean isCourierCodPaymentPhotoRequired;
    private String courierCodPaymentPhotoUrl;

    private boolean isViewedByCourier;

    private boolean isTakingModeEnabled;

    private boolean addPointAllowed;

    private CommissionDetails commissionDetails;

    private TapToGoSpec tapToGoSpec;

    private Long contractId;

    private PaymentDetailRow paymentDetails;

    private PaymentDetailRow bonusDetails;

    private List<PaymentDetailRow> fullPaymentDetails;

    private List<DetailItem> detailItems;

    private String publicClientName;

    private boolean isCustomerBlockHidden;

    /**
     * Флаг, который показывает, есть ли накладная по заказу
     */
    private final boolean hasInvoice;

    /**
     * Read with an explicit fallback of false.
     */
    private boolean isClientTariffWaitingCompensationHidden;

    /**
     * Время, в которое был получен заказ с сервера.
     */
    private DateTime serverTimestamp;

    /**
     * Nullable so that a missing value stays distinct from a change of 0.
     */
    private Integer taxiModeActivityRatingChangeOrderAccept = null;

    private Integer taxiModeActivityRatingChangeOrderReject = null;

    private Integer taxiModeActivityRatingChangeOrderWithdraw = null;


    /**
     * Required keys are read with get, getString or getJSONArray and throw when absent: order_id,
     * status, matter, points, note, payment_method, require_car, require_loading, is_accepted and
     * should_hide_customer_block. All other keys are checked with isNull or opt before use. Any
     * exception is reported and then rethrown unchanged, so no partly built order escapes.
     */
    public Order(JSONObject orderJson, DateTime serverTimestamp) throws Exception {
        try {
            id = asString(orderJson.get("order_id"));
            name = getStringOrNull(orderJson, "order_name");
            type = Type.fromValue(orderJson.getString("status"));

            JSONObject interceptedOrderJson = orderJson.optJSONObject("intercepted_order");
            if (interceptedOrderJson != null) {
                interceptedOrderId = asString(interceptedOrderJson.get("order_id"));
            }

            interceptOrdersIds = new ArrayList<>();
            JSONArray interceptOrderJsonArray = orderJson.optJSONArray("intercept_orders");
            if (interceptOrderJsonArray != null) {
                for (int i = 0; i < interceptOrderJsonArray.length(); i++) {
                    // A non-object element yields null here and the next line then throws, which
                    // fails the whole parse.
                    JSONObject interceptOrderJson = interceptOrderJsonArray.optJSONObject(i);
                    interceptOrdersIds.add(asString(interceptOrderJson.get("order_id")));
                }
            }

            matter = asString(orderJson.get("matter"));

            // isNull is true both for a missing key and for JSON null, so either case keeps the
            // field at its default.
            if(!orderJson.isNull("total_weight")) {
                totalWeight = asInt(orderJson.get("total_weight"));
            }

            if(!orderJson.isNull("total_weight_label")) {
                totalWeightLabel = asString(orderJson.get("total_weight_label"));
            }

            addresses = new ArrayList<>(4);

            JSONArray addressesJsonArray = orderJson.getJSONArray("points");

            // Rejects an order without points; getStartAddress, getFinishAddress and
            // getFirstAddressLocation all index into this list and rely on it being non-empty.
            if (addressesJsonArray.length() == 0) {
                throw new IllegalArgumentException("Cannot create order with 0 addresses");
            }

            for (int i = 0; i < addressesJsonArray.length(); i++) {
                Address address = new Address(addressesJsonArray.getJSONObject(i));
                addresses.add(address);
                // Only the first unfinished point is taken. For points [finished, open, open],
                // nextAddress is the second point.
                if (nextAddress == null && !address.isFinished()) {
                    nextAddress = address;
                }
            }

            // When every point is finished, the last point is used so nextAddress is never null.
            if (nextAddress == null) {
                nextAddress = addresses.get(addresses.size() - 1);
            }

            note = asString(orderJson.get("note"));

            if (!orderJson.isNull("note_for_courier")) {
                privateNote = asString(orderJson.get("note_for_courier"));
            } else {
                privateNote = null;
            }

            if (!orderJson.isNull("note_for_order")) {
                mibetecNote = asString(orderJson.get("note_for_order"));
            } else {
                mibetecNote = null;
            }

            // Separators go in only between pieces of content. ["fragile", "keep upright"] becomes
            // "fragile\nkeep upright", and an empty array leaves matterNote null.
            if (!orderJson.isNull("notes_for_matter")) {
                StringBuilder contentToShow = new StringBuilder();
                JSONArray matterNotesJsonArray = asJsonArray(orderJson.get("notes_for_matter"));
                for (int i = 0; i < matterNotesJsonArray.length(); i++) {
                    if (contentToShow.length() > 0) {
                        contentToShow.append('\n');
                    }

                    contentToShow.append(asString(matterNotesJsonArray.get(i)));
                }

                if (contentToShow.length() > 0) {
                    matterNote = contentToShow.toString();
                } else {
                    matterNote = null;
                }
            } else {
                matterNote = null;
            }

            paymentMethod = PaymentMethod.fromString(asString(orderJson.get("payment_method")));

            orderJson.isNull("commission_percent");

            contactPhone = getStringOrNull(orderJson, "phone");
            contactPhoneAlt = getStringOrNull(orderJson, "phone_alt");

            maskedContactPhone = getStringOrNull(orderJson, "masked_phone");
            maskedContactPhoneAlt = getStringOrNull(orderJson, "masked_phone_alt");

            // Code 1 sets the car flag, 2 the gazel flag and 3 the moto flag; any other code, such
            // as 0, clears all three.
            int vehicleType = asInt(orderJson.get("require_car"));
            if (vehicleType == 1) {
                requaresCar = true;
                requaresGazel = false;
                requaresMoto = false;
            } else if (vehicleType == 2) {
                requaresCar = false;
                requaresGazel = true;
                requaresMoto = false;
            } else if (vehicleType == 3) {
                requaresCar = false;
                requaresGazel = false;
                requaresMoto = true;
            } else {
                requaresCar = false;
                requaresGazel = false;
                requaresMoto = false;
            }

            // OrderMonetaryData reads its own keys from the same JSON object.
            orderMonetaryData = new OrderMonetaryData(orderJson);

            // The value is read as a string and turned into Points by MoneyFactory; it stays null
            // when the key is absent.
            if (!orderJson.isNull("detail_points_to_balance")) {
                pointsToBalance = MoneyFactory.createPoints(
                        orderJson.getString("detail_points_to_balance")
                );
            }

            // Buyout and the backpayment flags below stay false when their keys are missing.
            if (!orderJson.isNull("is_buyout")) {
                buyout = asBoolean(orderJson.get("is_buyout"));
            }
            requaresLifting = asBoolean(orderJson.get("require_loading"));
            if (!orderJson.isNull("courier_rating")) {
                rating = asInt(orderJson.get("courier_rating"));
            }
            accepted = asBoolean(orderJson.get("is_accepted"));

            if (!orderJson.isNull("backpayment_details")) {
                backpaymentDetails = asString(orderJson.get("backpayment_details"));
            } else {
                backpaymentDetails = null;
            }

            if (!orderJson.isNull("backpayment_complete")) {
                backpaymentComplete = asBoolean(orderJson.get("backpayment_complete"));
            }

            if (!orderJson.isNull("is_backpayment_photo_required")) {
                backpaymentPhotoRequired = asBoolean(orderJson.get("is_backpayment_photo_required"));
            }

            // A missing or null is_denied means the order is not denied.
            if (orderJson.isNull("is_denied")) {
                denied = false;
            } else {
                denied = asBoolean(orderJson.get("is_denied"));
            }

            if (!orderJson.isNull("deny_reason")) {
                denyReason = asString(orderJson.get("deny_reason"));
            }
            // Receives null when deny_reason_code is absent; the mapping is left to
            // DenyReasonCode.
            denyReasonCode = DenyReasonCode.Companion.fromKey(getStringOrNull(orderJson, "deny_reason_code"));

            // A missing version counts as 0; setVersion can change it later.
            if (!orderJson.isNull("version")) {
                version = asInt(orderJson.get("version"));
            } else {
                version = 0;
            }

            if (!orderJson.isNull("is_order_changes_confirmation_required")) {
                orderChangesConfirmationRequired = asBoolean(orderJson.get("is_order_changes_confirmation_required"));
            } else {
                orderChangesConfirmationRequired = true;
            }

            // Null here keeps "no rating given" distinct from every numeric rating.
            if (orderJson.isNull("rating_from_courier")) {
                givenClientRating = null;
            } else {
                givenClientRating = asInt(orderJson.get("rating_from_courier"));
            }

            // Fee and ban duration fall back to 0 when missing and are passed through to
            // OrderAbandonState.
            if (!orderJson.isNull("order_abandon_fee")) {
                orderAbandonFee = asDouble(orderJson.get("order_abandon_fee"));
            } else {
                orderAbandonFee = 0;
            }

            if (!orderJson.isNull("order_abandon_ban_duration_minutes")) {
                orderAbandonBanDurationMinutes = asInt(orderJson.get("order_abandon_ban_duration_minutes"));
            } else {
                orderAbandonBanDurationMinutes = 0;
            }

            // Anchors the countdown to parse time. If order_abandon_seconds is 300 and
            // DefaultClock reads 12:00:00, the fee starts at 12:05:00. A value of 0 or less puts
            // the start at or before now, which getAbandonState reports as CRITICAL.
            if (!orderJson.isNull("order_abandon_seconds")) {
                int orderAbandonSeconds = asInt(orderJson.get("order_abandon_seconds"));
                orderAbandonFeeStart = DefaultClock.INSTANCE.now().plusSeconds(orderAbandonSeconds).toDate();
            } else {
                orderAbandonFeeStart = null;
            }

            if (!orderJson.isNull("comment_from_courier")) {
                givenClientComment = asString(orderJson.get("comment_from_courier"));
            }

            // abandonMethods stays null when the key is absent, and getAbandonState passes that
            // null on for active orders.
            if (!orderJson.isNull("order_abandon_methods")) {
                abandonMethods = new ArrayList<>(4);
                JSONArray abandonMethodsJsonArray = orderJson.getJSONArray("order_abandon_methods");

                for (int i = 0; i < abandonMethodsJsonArray.length(); i++) {
                    abandonMethods.add(OrderAbandonMethod.fromString(asString(abandonMethodsJsonArray.getString(i))));
                }
            }

            if (!orderJson.isNull("free_waiting_minutes")) {
                freeWaitingMinutes = asString(orderJson.get("free_waiting_minutes"));
            }

            if (!orderJson.isNull("paid_waiting_timespan_minutes")) {
                paidWaitingTimespanLengthMinutes = asString(orderJson.get("paid_waiting_timespan_minutes"));
            }

            // Both waiting fees are parsed as BigDecimal from their string form to keep exact
            // decimals; a non-numeric string throws and fails the whole parse.
            if (!orderJson.isNull("paid_waiting_timespan_fee_amount")) {
                paidWaitingTimespanAmountMoney = new BigDecimal(asString(orderJson.get("paid_waiting_timespan_fee_amount")));
            }

            if (!orderJson.isNull("paid_waiting_timespan_fee_amount_pnt")) {
                paidWaitingTimespanAmountPoints = new BigDecimal(asString(orderJson.get("paid_waiting_timespan_fee_amount_pnt")));
            }

            if (!orderJson.isNull("max_paid_waiting_minutes")) {
                maxPaidWaitingMinutes = asInt(orderJson.get("max_paid_waiting_minutes"));
            } else {
                maxPaidWaitingMinutes = 0;
            }

            if (!orderJson.isNull("use_waiting_fee_in_order_payment")) {
                isPaidWaitingHandledAutomatically = asBoolean(orderJson.get("use_waiting_fee_in_order_payment"));
            } else {
                isPaidWaitingHandledAutomatically = false;
            }

            if (!orderJson.isNull("is_motobox_required")) {
                motoboxRequired = asBoolean(orderJson.get("is_motobox_required"));
            }

            // Without the key, the empty list from the field initializer is cleared and kept, so
            // instructions is never null.
            if (!orderJson.isNull("courier_order_instructions")) {
                instructions = new ArrayList<>();
                JSONArray instructionsJsonArray = orderJson.getJSONArray("courier_order_instructions");

                for (int i = 0; i < instructionsJsonArray.length(); i++) {
                    instructions.add(OrderInstruction.fromJson(instructionsJsonArray.getJSONObject(i)));
                }
            } else {
                instructions.clear();
            }

            if (!orderJson.isNull("is_courier_cod_payment_photo_required")) {
                isCourierCodPaymentPhotoRequired = asBoolean(orderJson.get("is_courier_cod_payment_photo_required"));
            }
            if (!orderJson.isNull("courier_cod_payment_photo_url")) {
                courierCodPaymentPhotoUrl = asString(orderJson.get("courier_cod_payment_photo_url"));
            }

            if (!orderJson.isNull("is_viewed_by_courier")) {
                isViewedByCourier = asBoolean(orderJson.get("is_viewed_by_courier"));
            }

            if (!orderJson.isNull("is_taking_mode_enabled")) {
                isTakingModeEnabled = asBoolean(orderJson.get("is_taking_mode_enabled"));
            }

            if (!orderJson.isNull("is_add_point_allowed")) {
                addPointAllowed = asBoolean(orderJson.get("is_add_point_allowed"));
            } else {
                addPointAllowed = false;
            }

            if (!orderJson.isNull("commission_details")) {
                commissionDetails = new CommissionDetails(orderJson.getJSONObject("commission_details"));
            }

            // Presence of the ibox object is what hasTapToGo and the instruction-URL getters test.
            if (!orderJson.isNull("ibox")) {
                tapToGoSpec = new TapToGoSpec(orderJson.getJSONObject("ibox"));
            }

            // Stays null when absent; isContractOrder is just a null test on this field.
            if (!orderJson.isNull("contract_id")) {
                contractId = orderJson.getLong("contract_id");
            }

            // The four UI blocks are optional, and each is built in its own tryGet call. The
            // getters replace a null result with an empty row or an empty list.
            JSONObject uiComponents = orderJson.optJSONObject("ui_components");
            if (uiComponents != null) {
                paymentDetails = tryGet(() -> new PaymentDetailRow(uiComponents
                        .getJSONObject("courier_short_payment_details")
                        .getJSONObject("payment")));

                // Returns null outright when the short payment details have no points object,
                // leaving bonusDetails null.
                bonusDetails = tryGet(() -> {
                    JSONObject pointsJson = uiComponents
                            .getJSONObject("courier_short_payment_details")
                            .optJSONObject("points");

                    if (pointsJson != null) {
                        return new PaymentDetailRow(pointsJson);
                    } else {
                        return null;
                    }
                });

                fullPaymentDetails = tryGet(() -> {
                    JSONArray paymentsArray = uiComponents.getJSONArray("courier_full_payment_details");
                    List<PaymentDetailRow> paymentDetails = new ArrayList<>();
                    for (int i = 0; i < paymentsArray.length(); i++) {
                        paymentDetails.add(new PaymentDetailRow(paymentsArray.getJSONObject(i)));
                    }

                    return paymentDetails;
                });

                detailItems = tryGet(() -> {
                    JSONArray detailItemsArray = uiComponents.getJSONArray("order_details");
                    List<DetailItem> detailItems = new ArrayList<>();
                    for (int i = 0; i < detailItemsArray.length(); i++) {
                        detailItems.add(new DetailItem(detailItemsArray.getJSONObject(i)));
                    }

                    return detailItems;
                });

                // Read from the top-level object but only inside this branch, so without
                // ui_components publicClientName stays null.
                publicClientName = getStringOrNull(orderJson, "public_client_name");
            }

            isCustomerBlockHidden = asBoolean(orderJson.get("should_hide_customer_block"));

            // Read with an explicit fallback of false, like the flag below.
            hasInvoice = getBoolean(orderJson, "has_invoice", false);

            isClientTariffWaitingCompensationHidden = getBoolean(
                    orderJson,
                    "is_client_tariff_waiting_compensation_hidden_from_courier",
                    false
            );

            // Comes from the caller, not from the JSON, and records when the order was received.
            this.serverTimestamp = serverTimestamp;

            taxiModeActivityRatingChangeOrderAccept = getIntOrNull(orderJson, "taxi_mode_activity_rating_change_order_accept");
            taxiModeActivityRatingChangeOrderReject = getIntOrNull(orderJson, "taxi_mode_activity_rating_change_order_reject");
            taxiModeActivityRatingChangeOrderWithdraw = getIntOrNull(orderJson, "taxi_mode_activity_rating_change_order_withdraw");
        } catch(Exception exception) {
            Logger.reportError("SERVER: Cannot parse " + getClass().getSimpleName(), new IllegalArgumentException("Cannot create order", exception));
            throw exception;
        }
    }

    public static Order getOrder(JSONObject orderJson, DateTime timestamp) throws Exception {
        return new Order(orderJson, timestamp);
    }

    /**
     * The Gson tree is printed to a string and reparsed with org.json, so both overloads go
     * through the same constructor.
     */
    public static Order getOrder(JsonObject orderJson, DateTime timestamp) throws Exception {
        return getOrder(new JSONObject(orderJson.toString()), timestamp);
    }

    /**
     * True only when every address is finished; since the list is never empty, the result is never
     * vacuously true.
     */
    public boolean areAddressesFinished() {
        return CollectionsKt.all(addresses, Address::isFinished);
    }

    /**
     * courierRunningTime is taken from the start address's finish time, else its start time, else
     * the current system time. Non-active orders always get NORMAL with no methods, fee or ban.
     * Active orders without a fee start get NORMAL with no next moment. Otherwise the time left
     * before the fee is compared with the configured warning window.
     */
    public OrderAbandonState getAbandonState() {
        DateTime courierRunningTime = null;

        Address startAddress = getStartAddress();
        if (startAddress != null && startAddress.getCourierFinishDateTime() != null) {
            courierRunningTime = getStartAddress().getCourierFinishDateTime();
        } else if (startAddress != null && startAddress.getCourierStartDateTime() != null) {
            courierRunningTime = getStartAddress().getCourierStartDateTime();
        } else {
            courierRunningTime = new DateTime();
        }

        if (getType() != Type.ACTIVE) {
            return new OrderAbandonState(
                    OrderAbandonStatus.NORMAL,
                    courierRunningTime,
                    null,
                    Collections.emptyList(),
                    null,
                    null
            );
        }

        if (orderAbandonFeeStart == null) {
            return new OrderAbandonState(
                    OrderAbandonStatus.NORMAL,
                    courierRunningTime,
                    null,
                    abandonMethods,
                    orderAbandonFee,
                    orderAbandonBanDurationMinutes
            );
        } else {
            DateTime abandonFeeStart = new DateTime(orderAbandonFeeStart);
            DateTime now = DefaultClock.INSTANCE.now();

            // Time left runs from now until the fee start and is negative once the start has
            // passed.
            Duration leftDuration = new Duration(now, abandonFeeStart);
            long warningBound = AppConfigProvider.getInstance().getServerConfig().getTimeToShowOrderAbandonWarningMinutes();

            // With a 10-minute window: a fee start 0 seconds away or already past gives CRITICAL,
            // 7 minutes away gives WARNING, and 15 minutes away gives NORMAL.
            if (leftDuration.getStandardSeconds() <= 0) {
                return new OrderAbandonState(
                        OrderAbandonStatus.CRITICAL,
                        courierRunningTime,
                        null,
                        abandonMethods,
                        orderAbandonFee,
                        orderAbandonBanDurationMinutes
                );
            } else if (leftDuration.getStandardMinutes() < warningBound) {
                // getStandardMinutes truncates, so with a 10-minute window, 9m59s left counts as 9
                // and warns, while 10m30s counts as 10 and does not.
                return new OrderAbandonState(
                        OrderAbandonStatus.WARNING,
                        courierRunningTime,
                        abandonFeeStart,
                        abandonMethods,
                        orderAbandonFee,
                        orderAbandonBanDurationMinutes
                );
            } else {
                // In the NORMAL case the moment passed on is the fee start minus the window, which
                // is when WARNING begins. For a start 15 minutes away and a 10-minute window, that
                // is 5 minutes from now.
                return new OrderAbandonState(
                        OrderAbandonStatus.NORMAL,
                        courierRunningTime,
                        abandonFeeStart.minus(Duration.standardMinutes(warningBound)),
                        abandonMethods,
                        orderAbandonFee,
                        orderAbandonBanDurationMinutes
                );
            }


        }
    }

    /**
     * Linear search by address id; returns null when nothing matches, including for a null id.
     */
    public Address getAddress(String id) {
        for (Address address : addresses) {
            if (address.getId().equals(id)) {
                return address;
            }
        }

        return null;
    }

    /**
     * Returns a new list holding the same Address objects. Callers cannot reorder this order's
     * list, but changes to an Address are shared.
     */
    public ArrayList<Address> getAddresses() {
        return new ArrayList<>(addresses);
    }

    /**
     * Treats an empty string the same as null.
     */
    public String getBackPaymentDetails() {
        if (TextUtils.isEmpty(backpaymentDetails)) {
            return null;
        } else {
            return backpaymentDetails;
        }
    }

    public BigDecimal getBackpayment() {
        return orderMonetaryData.getBackpaymentAmount();
    }

    public PaymentDetailRow getBonusDetails() {
        return bonusDetails;
    }

    /**
     * Returns zero when either the money data or its buyout amount is null; the similar money
     * getters below follow the same pattern.
     */
    public BigDecimal getBuyout() {
        return orderMonetaryData != null && (orderMonetaryData.getBuyoutAmount() != null) ?
                orderMonetaryData.getBuyoutAmount() :
                BigDecimal.ZERO;
    }

    public CommissionDetails getCommissionDetails() {
        return commissionDetails;
    }

    /**
     * The contact person always comes from the first address.
     */
    public String getContactPerson() {
        Address startAddress = getStartAddress();
        if (startAddress == null) {
            throw new NullPointerException("order should have at least one address");
        }

        return startAddress.getPerson();
    }

    /**
     * Tries the masked phone first, then the direct phone, then the phone of the first address.
     * With masked_phone null and phone set, it returns a Direct number.
     */
    public PhoneNumber getContactPhone() {
        if (maskedContactPhone != null) {
            return new PhoneNumber.Masked(maskedContactPhone);
        }
        else if (contactPhone != null) {
            return new PhoneNumber.Direct(contactPhone);
        }
        else {
            Address address = getStartAddress();
            return address != null ? address.getPhone() : null;
        }
    }

    /**
     * Unlike getContactPhone, this has no address fallback and returns null when neither alternate
     * phone is set.
     */
    public PhoneNumber getContactPhoneAlt() {
        if (maskedContactPhoneAlt != null) {
            return new PhoneNumber.Masked(maskedContactPhoneAlt);
        }
        else {
            return contactPhoneAlt != null ? new PhoneNumber.Direct(contactPhoneAlt) : null;
        }
    }

    public String getCourierCodPaymentPhotoUrl() {
        return courierCodPaymentPhotoUrl;
    }

    public String getDenyReason() {
        return denyReason;
    }

    public DenyReasonCode getDenyReasonCode() {
        return denyReasonCode;
    }

    public BigDecimal getDetailCurrencyCourierCodPayment() {
        return orderMonetaryData != null && (orderMonetaryData.getDetailCurrencyCourierCodPayment() != null) ?
                orderMonetaryData.getDetailCurrencyCourierCodPayment() :
                BigDecimal.ZERO;
    }

    public BigDecimal getDetailCurrencyEarnings() {
        return orderMonetaryData != null && (orderMonetaryData.getDetailCurrencyEarnings() != null) ?
                orderMonetaryData.getDetailCurrencyEarnings() :
                BigDecimal.ZERO;
    }

    public BigDecimal getDetailCurrencyFromClient() {
        // Only a missing money object becomes zero here; a null amount inside it is returned as
        // is.
        return orderMonetaryData == null ? BigDecimal.ZERO : orderMonetaryData.getDetailCurrencyFromClient();
    }

    public BigDecimal getDetailCurrencyFromClientForDelivery() {
        return orderMonetaryData.getDetailCurrencyFromClientForDelivery();
    }

    public BigDecimal getDetailCurrencyFromClientForService() {
        return orderMonetaryData.getDetailCurrencyFromClientForService();
    }

    public BigDecimal getDetailCurrencyToBalance() {
        return orderMonetaryData != null && (orderMonetaryData.getDetailCurrencyToBalance() != null) ?
                orderMonetaryData.getDetailCurrencyToBalance() :
                BigDecimal.ZERO;
    }

    public BigDecimal getDetailCurrencyToHold() {
        return orderMonetaryData != null && (orderMonetaryData.getDetailCurrencyToHold() != null) ?
                orderMonetaryData.getDetailCurrencyToHold() :
                BigDecimal.ZERO;
    }

    /**
     * Returns an empty list when the ui_components detail block was absent or not built.
     */
    public List<DetailItem> getDetailItems() {
        if (detailItems == null) {
            return Collections.emptyList();
        } else {
            return detailItems;
        }
    }

    public String getMibetecNote() {
        return mibetecNote;
    }

    public Address getFinishAddress() {
        return addresses.get(addresses.size() - 1);
    }

    @Override
    public GeoPoint getFirstAddressLocation() {
        return new GeoPoint(addresses.get(0).getLat(), addresses.get(0).getLon());
    }

    /**
     * The string from free_waiting_minutes is converted with asInt on every call.
     */
    public int getFreeWaitingMinutes() {
        return asInt(freeWaitingMinutes);
    }

    public List<PaymentDetailRow> getFullPaymentDetails() {
        if (fullPaymentDetails == null) {
            return Collections.emptyList();
        } else {
            return fullPaymentDetails;
        }
    }

    public String getGivenClientComment() {
        return givenClientComment;
    }

    public Integer getGivenClientRating() {
        return givenClientRating;
    }

    public String getId(){
        return id;
    }

    public List<OrderInstruction> getInstructions() {
        return instructions;
    }

    public String getInterceptedOrderId() {
        return interceptedOrderId;
    }

    public String getMatter() {
        return matter;
    }

    public String getMatterNote() {
        return matterNote;
    }

    public int getMaxPaidWaitingMinutes() {
        return maxPaidWaitingMinutes;
    }

    /**
     * Gives the earliest courier start time among unfinished addresses, or null when all are
     * finished. For unfinished starts at 14:00 and 13:00, the result is 13:00.
     */
    @Override
    public DateTime getNextDate() {
        DateTime nextItemDate = null;
        for (Address address : addresses) {
            // A later address replaces the current pick only when the current pick is after that
            // address's start; finished addresses are skipped even when they are earlier.
            boolean isBetter = (nextItemDate == null || nextItemDate.isAfter(address.getCourierStartDateTime()));

            if (address.isFinished() || !isBetter) {
                continue;
            }
            nextItemDate = address.getCourierStartDateTime();
        }

        return nextItemDate;
    }

    public String getNote() {
        return note;
    }

    public BigDecimal getOnDemandCurrencyEarnings() {
        return orderMonetaryData != null && (orderMonetaryData.getOnDemandCurrencyEarnings() != null) ?
                orderMonetaryData.getOnDemandCurrencyEarnings() :
                BigDecimal.ZERO;
    }

    public BigDecimal getOnDemandPointsEarnings() {
        return orderMonetaryData != null && (orderMonetaryData.getOnDemandPointsEarnings() != null) ?
                orderMonetaryData.getOnDemandPointsEarnings() :
                BigDecimal.ZERO;
    }

    @Override
    public OrderListItemType getOrderListType() {
        return OrderListItemType.ORDER;
    }

    public String getOrderName() {
        return name;
    }

    public BigDecimal getPaidWaitingTimespanAmountMoney() {
        return paidWaitingTimespanAmountMoney == null ? BigDecimal.ZERO : paidWaitingTimespanAmountMoney;
    }

    public BigDecimal getPaidWaitingTimespanAmountPoints() {
        return paidWaitingTimespanAmountPoints == null ? BigDecimal.ZERO : paidWaitingTimespanAmountPoints;
    }

    public int getPaidWaitingTimespanLengthMinutes() {
        return asInt(paidWaitingTimespanLengthMinutes);
    }

    /**
     * Returns a fresh empty row instead of null when the short payment block was absent.
     */
    public PaymentDetailRow getPaymentDetails() {
        if (paymentDetails == null) {
            return new PaymentDetailRow();
        } else {
            return paymentDetails;
        }
    }

    /**
     * Falls back to CASH when paymentMethod is null; the constructor itself already maps unknown
     * keys to CASH.
     */
    public PaymentMethod getPaymentMethod() {
        if (paymentMethod == null) {
            return PaymentMethod.CASH;
        } else {
            return paymentMethod;
        }
    }

    public Points getPointsToBalance() {
        return pointsToBalance;
    }

    /**
     * Concatenates the route of every address in order. Each step of the fold builds a new list
     * with plus, and the result is empty when no address has a route.
     */
    public List<GeoPoint> getPolylineRoute() {
        return CollectionsKt.fold(addresses, (List<GeoPoint>) new LinkedList<GeoPoint>(), (list, address) -> CollectionsKt.plus(list, address.getPolylineRoute()));
    }

    public String getPrivateNote() {
        return privateNote;
    }

    public String getPublicClientName() {
        return publicClientName;
    }

    public Integer getRating() {
        return rating;
    }

    protected Long getRawContractId() {
        return contractId;
    }

    /**
     * Without any polyline, the route falls back to straight points through each address's
     * coordinates.
     */
    public List<GeoPoint> getRoute() {
        List<GeoPoint> polylineRoute = getPolylineRoute();
        return polylineRoute.isEmpty() ?
                CollectionsKt.map(addresses, address -> new GeoPoint(address.getLat(), address.getLon())) :
                polylineRoute;
    }

    public DateTime getServerTimestamp() {
        return serverTimestamp;
    }

    /**
     * Throws rather than returning null if the list were empty; the constructor prevents that.
     */
    public Address getStartAddress(){
        return addresses.get(0);
    }

    @Override
    public DateTime getStartDate() {
        return getStartAddress().getCourierStartDateTime();
    }

    /**
     * Returns the first address that has started execution but is not finished, or null when there
     * is none.
     */
    public Address getStartedAddressOrNull() {
        return CollectionsKt.firstOrNull(addresses, address -> !address.isFinished() && address.isExecutionStarted());
    }

    public BigDecimal getTaking() {
        return orderMonetaryData != null && (orderMonetaryData.getTakingAmount() != null) ?
                orderMonetaryData.getTakingAmount() :
                BigDecimal.ZERO;
    }

    public String getTapToGoPaymentInstructionUrl() {
        TapToGoSpec spec = getTapToGoSpec();
        return spec == null ? null : spec.getPaymentInstructionUrl();
    }

    public TapToGoSpec getTapToGoSpec() {
        return tapToGoSpec;
    }

    @Override
    public Integer getTaxiModeActivityRatingChangeOrderAccept() {
        return taxiModeActivityRatingChangeOrderAccept;
    }

    @Override
    public Integer getTaxiModeActivityRatingChangeOrderReject() {
        return taxiModeActivityRatingChangeOrderReject;
    }

    @Override
    public Integer getTaxiModeActivityRatingChangeOrderWithdraw() {
        return taxiModeActivityRatingChangeOrderWithdraw;
    }

    public BigDecimal getTotalCost() {
        return orderMonetaryData != null && (orderMonetaryData.getTotalCost() != null) ?
                orderMonetaryData.getTotalCost() :
                BigDecimal.ZERO;
    }

    public int getTotalWeight() {
        return totalWeight;
    }

    public String getTotalWeightLabel() {
        return totalWeightLabel;
    }

    /**
     * Prefers the intercepted order's id when it is non-empty, then keeps at most the last five
     * characters. "1234567" becomes "34567" and "123" is returned unchanged.
     */
    public String getTrimmedDisplayedId() {
        String id;
        if (TextUtils.isEmpty(interceptedOrderId)) {
            id = this.id;
        } else {
            id = interceptedOrderId;
        }

        if (id.length() > 5) {
            id = id.substring(id.length() - 5);
        }

        return id;
    }

    public Type getType() {
        return type;
    }

    /**
     * Parses the string id, so a non-numeric id throws NumberFormatException here.
     */
    @Override
    public long getUniqueId() {
        return Long.parseLong(id);
    }

    public int getVersion() {
        return version;
    }

    public boolean hasInvoice() {
        return hasInvoice;
    }

    /**
     * The getters have already replaced null amounts with zero, so a missing fee in either
     * currency counts as no compensation.
     */
    public boolean hasPaidWaitingCompensation() {
        return MoneyUtils.isNotZero(getPaidWaitingTimespanAmountMoney()) ||
               MoneyUtils.isNotZero(getPaidWaitingTimespanAmountPoints());
    }

    public boolean hasTapToGo() {
        return getTapToGoSpec() != null;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public boolean isAddPointAllowed() {
        return addPointAllowed;
    }

    /**
     * Требуется ли для заказа автомобиль или газель
     */
    public boolean isAutoOrder() {
        return requaresCar || requaresGazel;
    }

    /**
     * Complete when there is no backpayment amount or it is zero, or when the server flagged it
     * complete.
     */
    public boolean isBackpaymentCompelete() {
        return MoneyUtils.isNullOrZero(orderMonetaryData.getBackpaymentAmount()) || backpaymentComplete;
    }

    public boolean isBackpaymentPhotoRequired() {
        return backpaymentPhotoRequired;
    }

    public boolean isBuyout() {
        return buyout;
    }

    public boolean isCarRequared() {
        return requaresCar;
    }

    public boolean isClientTariffWaitingCompensationHidden() {
        return isClientTariffWaitingCompensationHidden;
    }

    public boolean isContractOrder() {
        return contractId != null;
    }

    /**
     * Satisfied when no photo is required or a photo URL is already present.
     */
    public boolean isCourierCodPaymentPhotoComplete() {
        return !isCourierCodPaymentPhotoRequired || getCourierCodPaymentPhotoUrl() != null;
    }

    public boolean isCourierCodPaymentPhotoRequired() {
        return isCourierCodPaymentPhotoRequired;
    }

    public boolean isCustomerBlockHidden() {
        return isCustomerBlockHidden;
    }

    public boolean isDenied() {
        return denied;
    }

    /**
     * Editable when any single address is editable; otherwise the add-point permission decides.
     */
    public boolean isEditable() {
        for (Address address : addresses) {
            if (address.isEditable()) {
                return true;
            }
        }

        return addPointAllowed;
    }

    public boolean isGazelRequired() {
        return requaresGazel;
    }

    public boolean isLiftingRequared() {
        return requaresLifting;
    }

    public boolean isMotoboxRequired() {
        return motoboxRequired;
    }

    public boolean isOrderChangesConfirmationRequired() {
        return orderChangesConfirmationRequired;
    }

    public boolean isPaidWaitingHandledAutomatically() {
        return isPaidWaitingHandledAutomatically;
    }

    public boolean isRequaresMoto() {
        return requaresMoto;
    }

    /**
     * True for ACTIVE and COMPLETED; AVAILABLE orders count as neither.
     */
    public boolean isStartedOrFinished() {
        return type == Type.ACTIVE || type == Type.COMPLETED;
    }

    public boolean isTakingModeEnabled() {
        return isTakingModeEnabled;
    }

    /**
     * Needs a spec, a non-null instruction URL and the spec's visibility flag all at once.
     */
    public boolean isTapToGoPaymentInstructionVisible() {
        TapToGoSpec spec = getTapToGoSpec();

        return spec != null && spec.getPaymentInstructionUrl() != null && spec.isPaymentInstructionVisible();
    }

    public boolean isViewedByCourier() {
        return isViewedByCourier;
    }

    public void setGivenClientComment(String givenClientComment) {
        this.givenClientComment = givenClientComment;
    }

    public void setGivenClientRating(Integer givenClientRating) {
        this.givenClientRating = givenClientRating;
    }

    /**
     * Changes only the status; nextAddress and other parsed fields are not recomputed.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setViewedByCourier(boolean isViewedByCourier) {
        this.isViewedByCourier = isViewedByCourier;
    }

    /**
     * Copies a route from the other order only for addresses with the same id whose own route is
     * empty, so existing routes are never overwritten. Addresses missing from the other order keep
     * what they have.
     */
    public void updatePolylineRoute(Order otherOrder) {
        for (Address address : addresses) {
            Address otherOrderAddress = otherOrder.getAddress(address.getId());
            if (otherOrderAddress != null && address.getPolylineRoute().isEmpty()) {
                address.setPolylineRoute(otherOrderAddress.getPolylineRoute());
            }
        }
    }

}

/*
 * Parses one delivery route point from a server JSON object into an immutable-looking,
 * serializable model that the courier UI reads through getters. The constructor does all the work
 * in a single pass: required keys are read directly, optional keys are guarded by isNull or has
 * checks, and nested arrays are turned into enum lists, packages, hints and route points. Getters
 * then smooth over missing data by substituting zero amounts, empty lists, default enums or a
 * fallback colour. A few methods derive values from the stored timestamps: the point state, the
 * free and paid waiting times and whether arrival was on time. Only the execution-started flag,
 * the finished flag and the route can change after construction.
 */
package ru.mibetec.model.order.local;

import android.graphics.Color;
import android.text.TextUtils;

import app.log.CrashReporter;
import app.log.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.model.location.GeoPoint;
import ru.mibetec.base.model.phone.PhoneNumber;
import ru.mibetec.base.model.templates.local.ApiTemplate;
import ru.mibetec.base.model.templates.local.DetailIcon;
import ru.mibetec.base.utils.JsonUtilsKt;
import ru.mibetec.base.utils.JsonUtils;

public class Address implements Serializable {

    /**
     * Changing this value makes instances serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1245859463774479993L;

    private String id;
    private String name;
    private String clientOrderId;
    private final String person;
    private final String phone;
    private final String maskedPhone;
    /**
     * Coordinates come straight from the latitude and longitude keys with no range check.
     */
    private double lat;
    private double lon;
    private boolean finished;
    private String note;
    private final DateTime courierStartDateTime;
    private final DateTime courierFinishDateTime;
    private final DateTime clientStartDateTime;
    private final DateTime clientFinishDateTime;
    /**
     * True when the server asks to hide the start time; defaults to false when the key is absent
     * or null.
     */
    private final boolean emptyTimeStart;

    private final TrainStationType trainStationType;
    private String subwayStationName;
    private final int subwayWalkDistance;
    /**
     * Zero means no colour was resolved; getSubwayStationColor maps zero to a fixed fallback
     * colour.
     */
    private int subwayStationColor;
    private boolean isClient;

    private boolean packIdVerificationRequired;

    private final BigDecimal takingAmount;
    private final BigDecimal buyoutAmount;

    private int weight;
    private boolean executionStarted;
    private boolean isWorksheetRequired;
    private boolean isRecipientDocumentRequired;
    private String recipientIssueId;
    private int sequence;
    /**
     * Boxed so that null can mean the server sent no distance, which a primitive zero could not
     * express.
     */
    private Integer courierDistance;
    private Integer previousPointWalkingDistanceMeters;
    private Integer pointDistance;
    /**
     * Stays null when the checkin_methods key is absent, and is an empty list when the array is
     * present but holds no known names.
     */
    private List<CheckInMethod> checkInMethods;
    private boolean orderPaymentHere;

    private String floorNumber;
    private String apartmentNumber;
    /**
     * Null when the packages key is absent or null, so callers must tell "no data" apart from an
     * empty list.
     */
    private List<Package> packages = null;
    private DateTime arrivalDate;
    private DateTime startPaidWaitingDate;
    private DateTime visitedDate;
    private BigDecimal waitCompensationAmountMoney;
    private BigDecimal waitCompensationAmountPoints;
    /**
     * Null when the server omits the array; getInvisibleMileHints turns that into an empty list.
     */
    private final ArrayList<InvisibleMileHint> invisibleMileHints;
    private boolean startPointExecutionAllowed;
    private String entranceNumber;
    private String intercomCode;
    private String loyaltyCardNumber;
    private String loyaltyCardImageUrl;
    private boolean isCodCashVoucherRequired;
    private int latenessMinutes;
    private BigDecimal latenessPenaltyAmount;
    private String invisibleMileNavigationInstructions;

    private Integer courierDurationSeconds;
    private DateTime departTimerStart;
    private DateTime departTimerEnd;
    private BigDecimal departPenaltyFeeAmount;

    /**
     * Defaults to true when the server does not send the flag, the opposite default to
     * emptyTimeStart.
     */
    private final boolean dateTimeWindowVisible;
    private final Order.MeetingType meetingType;

    /**
     * Always non-null after construction; holds only the names that Field.fromString recognised.
     */
    private final List<Field> editableFields;
    private boolean deleteAllowed;
    private final List<CodPaymentType> codPaymentTypes;

    /**
     * Non-null after construction, but setPolylineRoute can replace it with any list, including
     * null.
     */
    private List<GeoPoint> route;

    /**
     * Null when ui_components is absent or when its point_navigation block has no primary_text.
     */
    private final Point point;

    public final boolean isContactlessDelivery;

    /**
     * Reads every field from one JSON object in a fixed order; any JSONException from a required
     * key or a malformed nested array aborts construction entirely, so no partially built Address
     * is returned.
     */
    public Address(JSONObject json) throws JSONException {
        this.id = JsonUtils.getString(json.get("point_id"));
        String address = JsonUtils.getString(json.get("address"));
        // A missing address does not fail parsing: it is reported to the crash reporter and the
        // name becomes an empty string instead.
        if (address == null) {
            CrashReporter.recordException(new Exception("Address is empty for point " + this.id));
        }
        this.name = address != null ? address : "";
        this.clientOrderId = JsonUtils.getString(json.get("client_order_id"));
        this.person = JsonUtils.getString(json.get("contact_persone"));
        this.phone = JsonUtilsKt.getStringOrNull(json, "phone");
        this.maskedPhone = JsonUtilsKt.getStringOrNull(json, "masked_phone");
        this.lat = JsonUtils.getDouble(json.get("latitude"));
        this.lon = JsonUtils.getDouble(json.get("longitude"));
        this.finished = JsonUtils.getBoolean(json.get("finished"));
        this.note = JsonUtils.getString(json.get("note"));
        this.courierStartDateTime = JsonUtilsKt.getDateTime(json, "courier_start_datetime");
        this.courierFinishDateTime = JsonUtilsKt.getDateTime(json, "courier_finish_datetime");
        this.clientStartDateTime = JsonUtilsKt.getDateTime(json, "client_start_datetime");
        this.clientFinishDateTime = JsonUtilsKt.getDateTime(json, "client_finish_datetime");

        if (!json.isNull("is_time_start_hidden")) {
            this.emptyTimeStart = JsonUtils.getBoolean(json.get("is_time_start_hidden"));
        } else {
            this.emptyTimeStart = false;
        }

        // Uses getString rather than a null-tolerant helper, so a missing subway_station_type key
        // throws JSONException; unknown names turn into null and getTrainStationType later
        // substitutes SUBWAY.
        this.trainStationType = TrainStationType.fromString(json.getString("subway_station_type"));
        this.subwayStationName = JsonUtils.getString(json.get("subway_station_name"));
        this.subwayWalkDistance = JsonUtils.getInt(json.get("subway_straight_distance"));

        // An explicit hex colour wins over a colour looked up from the line name, and the line
        // name is only consulted when no hex colour is given.
        if (!json.isNull("subway_station_color")) {
            try {
                // Parses the value as base-16 RGB and ORs in a full alpha byte, so "FF0000"
                // becomes 0xFF0000 | 0xFF000000 = 0xFFFF0000; on a parse error the field keeps its
                // default zero.
                this.subwayStationColor = Integer.parseInt(JsonUtils.getString(json.get("subway_station_color")), 16) | 0xff000000;
            } catch (NumberFormatException e) {
                Logger.error("cannot parse subway_station_color field of address");
            }
        } else if (!json.isNull("subway_station_line")) {
            // The colour comes from a lookup keyed by the line name.
            this.subwayStationColor = District.getColorByName(JsonUtils.getString(json.get("subway_station_line")));
        } else {
            this.subwayStationColor = 0;
        }

        if ( json.has("is_client") ) {
            this.isClient = JsonUtils.getBoolean(json.get("is_client"));
        }
        else {
            this.isClient = false;
        }

        // Without this key the field keeps its Java default of false.
        if (json.has("is_pack_id_verification_required")) {
            this.packIdVerificationRequired = JsonUtils.getBoolean(json.get("is_pack_id_verification_required"));
        }

        // Uses has(), so the amount is read whenever the key exists; it goes through a double, so
        // "12.5" becomes BigDecimal 12.5.
        if (json.has("taking_amount")) {
            this.takingAmount = BigDecimal.valueOf(JsonUtils.getDouble(json.getString("taking_amount")));
        } else {
            this.takingAmount = new BigDecimal(0);
        }

        // Unlike takingAmount this checks isNull, so both a missing key and an explicit null give
        // zero.
        if (!json.isNull("buyout_amount")) {
            this.buyoutAmount = BigDecimal.valueOf(JsonUtils.getDouble(json.getString("buyout_amount")));
        } else {
            this.buyoutAmount = new BigDecimal(0);
        }

        if ( json.has("weight") ) {
            this.weight = JsonUtils.getInt(json.get("weight"));
        }
        else {
            this.weight = 0;
        }

        if ( json.has("is_execution_started") ) {
            this.executionStarted = JsonUtils.getBoolean(json.get("is_execution_started"));
        }
        else {
            this.executionStarted = false;
        }

        // Short-circuits on has() so an absent key yields false without reading the value.
        this.isWorksheetRequired = json.has("worksheet_required") && JsonUtils.getBoolean(json.get("worksheet_required"));

        this.isRecipientDocumentRequired = json.has("recipient_document_required") && JsonUtils.getBoolean(json.get("recipient_document_required"));

        if (!json.isNull("recipient_issue_id")) {
            this.recipientIssueId = JsonUtils.getString(json.get("recipient_issue_id"));
        }

        if ( json.has("checkin_methods") ) {
            // Unknown method names are dropped rather than stored as null, so the list can be
            // shorter than the JSON array.
            checkInMethods = new ArrayList<>(4);

            JSONArray methodsArray = json.getJSONArray("checkin_methods");

            for (int i = 0; i < methodsArray.length(); i++) {
                CheckInMethod method = CheckInMethod.fromString(JsonUtils.getString(methodsArray.getString(i)));
                if (method != null) {
                    checkInMethods.add(method);
                }
            }
        }

        if (!json.isNull("floor_number")) {
            this.floorNumber = JsonUtils.getString(json.get("floor_number"));
        }

        if (!json.isNull("apartment_number")) {
            this.apartmentNumber = JsonUtils.getString(json.get("apartment_number"));
        }

        if (!json.isNull("sequence")) {
            this.sequence = JsonUtils.getInt(json.get("sequence"));
        }

        if (!json.isNull("courier_distance_m")) {
            // Assigned only when a non-null distance is present; otherwise the field stays null.
            this.courierDistance = json.isNull("courier_distance_m") ? null : JsonUtils.getInt(json.get("courier_distance_m"));
        }

        // A key that is present but null sets pointDistance to null, while an absent key leaves it
        // at its default null too.
        if (json.has("previous_point_distance_m")) {
            this.pointDistance = json.isNull("previous_point_distance_m") ? null : JsonUtils.getInt(json.get("previous_point_distance_m"));
        }

        if (!json.isNull("is_order_payment_here")) {
            this.orderPaymentHere = JsonUtils.getBoolean(json.get("is_order_payment_here"));
        }

        // Each element must be a JSON object; Package parses it, and a malformed element throws
        // and aborts the whole constructor.
        if (!json.isNull("packages")) {
            packages = new ArrayList<>();
            JSONArray packagesJSONArray = json.getJSONArray("packages");
            for (int i = 0; i < packagesJSONArray.length(); i++) {
                JSONObject packageJSONObject = packagesJSONArray.getJSONObject(i);
                Package aPackage = new Package(packageJSONObject);
                packages.add(aPackage);
            }
        }

        if (!json.isNull("arrival_datetime")) {
            // Arrival and paid-waiting start feed the state and waiting-time calculations; when
            // either is missing those methods return zero or fall back.
            this.arrivalDate = DateTime.parse(JsonUtils.getString(json.get("arrival_datetime")));
        }
        if (!json.isNull("start_paid_waiting_datetime")) {
            this.startPaidWaitingDate = DateTime.parse(JsonUtils.getString(json.get("start_paid_waiting_datetime")));
        }

        if (!json.isNull("wait_compensation_fee_amount")) {
            // Built from the string form, so the decimal value is kept exactly instead of passing
            // through a double.
            this.waitCompensationAmountMoney = new BigDecimal(JsonUtils.getString(json.get("wait_compensation_fee_amount")));
        }

        if (!json.isNull("wait_compensation_fee_amount_pnt")) {
            // Points are read as an int, so any fractional part in the JSON is not kept.
            this.waitCompensationAmountPoints = new BigDecimal(JsonUtils.getInt(json.get("wait_compensation_fee_amount_pnt")));
        }

        if (!json.isNull("previous_point_walking_distance_meters")) {
            this.previousPointWalkingDistanceMeters = JsonUtils.getInt(json.get("previous_point_walking_distance_meters"));
        }

        // optJSONArray yields null for a missing key or a non-array value, which leaves the hints
        // list null.
        final JSONArray invisibleMileHints = json.optJSONArray("invisible_mile_hints");

        if ( invisibleMileHints != null ) {
            this.invisibleMileHints = new ArrayList<>();
            for(int i=0; i<invisibleMileHints.length(); i++) {
                this.invisibleMileHints.add(new InvisibleMileHint(invisibleMileHints.getJSONObject(i)));
            }
        } else {
            this.invisibleMileHints = null;
        }

        if (!json.isNull("is_start_point_execution_allowed")) {
            this.startPointExecutionAllowed = JsonUtils.getBoolean(json.get("is_start_point_execution_allowed"));
        }

        if (!json.isNull("entrance_number")) {
            this.entranceNumber = JsonUtils.getString(json.get("entrance_number"));
        }

        if (!json.isNull("intercom_code")) {
            this.intercomCode = JsonUtils.getString(json.get("intercom_code"));
        }

        if (!json.isNull("loyalty_card_number")) {
            this.loyaltyCardNumber = JsonUtils.getString(json.get("loyalty_card_number"));
        }

        if (!json.isNull("loyalty_card_image_url")) {
            this.loyaltyCardImageUrl = JsonUtils.getString(json.get("loyalty_card_image_url"));
        }

        if (!json.isNull("is_cod_cash_voucher_required")) {
            this.isCodCashVoucherRequired = JsonUtils.getBoolean(json.get("is_cod_cash_voucher_required"));
        }

        if (!json.isNull("visited_datetime")) {
            this.visitedDate = DateTime.parse(JsonUtils.getString(json.get("visited_datetime")));
        }

        if (!json.isNull("lateness_minutes")) {
            this.latenessMinutes = JsonUtils.getInt(json.get("lateness_minutes"));
        }

        if (!json.isNull("lateness_penalty_amount")) {
            // Goes through a double, unlike the wait compensation amount, which is parsed from its
            // string form.
            this.latenessPenaltyAmount = BigDecimal.valueOf(JsonUtils.getDouble(json.get("lateness_penalty_amount")));
        }

        if (!json.isNull("invisible_mile_navigation_instructions")) {
            this.invisibleMileNavigationInstructions = JsonUtils.getString(json.get("invisible_mile_navigation_instructions"));
        }

        if (!json.isNull("courier_duration_seconds")) {
            this.courierDurationSeconds = JsonUtils.getInt(json.get("courier_duration_seconds"));
        }

        if (!json.isNull("start_execution_timer_start_datetime")) {
            // The depart timer bounds are stored as given; they are not checked for order against
            // each other.
            this.departTimerStart = DateTime.parse(JsonUtils.getString(json.get("start_execution_timer_start_datetime")));
        }

        if (!json.isNull("start_execution_timer_finish_datetime")) {
            this.departTimerEnd = DateTime.parse(JsonUtils.getString(json.get("start_execution_timer_finish_datetime")));
        }

        if (!json.isNull("start_execution_penalty_fee_amount")) {
            this.departPenaltyFeeAmount = JsonUtilsKt.getBigDecimalOrNull(json, "start_execution_penalty_fee_amount");
        }

        if (!json.isNull("is_courier_datetime_window_shown")) {
            this.dateTimeWindowVisible = JsonUtils.getBoolean(json.get("is_courier_datetime_window_shown"));
        } else {
            this.dateTimeWindowVisible = true;
        }

        if (!json.isNull("meeting_type")) {
            // A null or absent meeting_type is stored as null here; getMeetingType reports it as
            // NOT_DEFINED.
            this.meetingType = Order.MeetingType.fromVal(JsonUtils.getString(json.get("meeting_type")));
        } else {
            this.meetingType = null;
        }

        // Created before the null check so the list is non-null even when the server sends no
        // editable fields.
        this.editableFields = new ArrayList<>();

        if (!json.isNull("editable_fields")) {
            JSONArray editableFieldsArray = json.getJSONArray("editable_fields");
            for (int i = 0; i < editableFieldsArray.length(); i++) {
                // Matching is case-insensitive and unknown names are skipped, so an array of only
                // unknown values gives an empty list.
                Field fieldType = Field.fromString(editableFieldsArray.getString(i));
                if (fieldType != null) {
                    editableFields.add(fieldType);
                }
            }
        }

        if (!json.isNull("is_delete_allowed")) {
            this.deleteAllowed = JsonUtils.getBoolean(json.get("is_delete_allowed"));
        }

        this.codPaymentTypes = new ArrayList<>();

        if (!json.isNull("cod_payment_types")) {
            JSONArray paymentTypesArray = json.getJSONArray("cod_payment_types");
            for (int i = 0; i < paymentTypesArray.length(); i++) {
                // Unrecognised payment keys return null and are left out.
                CodPaymentType paymentType = CodPaymentType.Companion.fromKey(paymentTypesArray.getString(i));
                if (paymentType != null) {
                    codPaymentTypes.add(paymentType);
                }
            }
        }

        // Initialised empty so getPolylineRoute can return it directly when no route_polyline is
        // sent.
        route = new ArrayList<>();
        if ( !json.isNull("route_polyline") )
        {
            final JSONArray jsonArray = json.getJSONArray("route_polyline");
            for (int i=0;i<jsonArray.length();i++)
            {
                final JSONObject jsonPoint = jsonArray.getJSONObject(i);
                route.add(new GeoPoint(jsonPoint));
            }
        }

        JSONObject uiComponentsJson = JsonUtilsKt.getJsonObjectOrNull(json, "ui_components");

        if (uiComponentsJson != null) {
            // getJSONObject throws when ui_components exists but lacks point_navigation, while
            // Point.of may still return null if primary_text is missing.
            this.point = Point.of(uiComponentsJson.getJSONObject("point_navigation"));
        } else {
            this.point = null;
        }

        // Public final field read directly by callers; defaults to false when the key is absent.
        this.isContactlessDelivery = JsonUtilsKt.getBoolean(json, "is_contactless_delivery", false);
    }

    public String getApartmentNumber() {
        return apartmentNumber;
    }

    public DateTime getArrivalDateTime() {
        return arrivalDate;
    }

    public BigDecimal getBuyoutAmount() {
        // Never returns null, so callers can compare or add amounts without a null check.
        return buyoutAmount == null ? BigDecimal.ZERO : buyoutAmount;
    }

    public List<CheckInMethod> getCheckInMethods() {
        return checkInMethods;
    }

    public DateTime getClientFinishDateTime() {
        return clientFinishDateTime;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public DateTime getClientStartDateTime() {
        return clientStartDateTime;
    }

    public List<CodPaymentType> getCodPaymentTypes() {
        return codPaymentTypes;
    }

    public Integer getCourierDistance() {
        return courierDistance;
    }

    public Integer getCourierDurationSeconds() {
        return courierDurationSeconds;
    }

    /** @deprecated Use {@link Address#getCourierFinishDateTime()}. */
    @Deprecated
    public Date getCourierFinishDate() {
        // Converts to java.util.Date only when a value is present, passing null through.
        return courierFinishDateTime == null ? null : courierFinishDateTime.toDate();
    }

    public DateTime getCourierFinishDateTime() {
        return courierFinishDateTime;
    }

    /** @deprecated Use {@link Address#getCourierStartDateTime()}. */
    @Deprecated
    public Date getCourierStartDate() {
        return courierStartDateTime == null ? null : courierStartDateTime.toDate();
    }

    public DateTime getCourierStartDateTime() {
        return courierStartDateTime;
    }

    public BigDecimal getDepartPenaltyFeeAmountOrZero() {
        // Null means no penalty was sent, and that is reported as zero.
        return departPenaltyFeeAmount == null ? BigDecimal.ZERO : departPenaltyFeeAmount;
    }

    public DateTime getDepartTimerEnd() { return departTimerEnd; }

    public DateTime getDepartTimerStart() { return departTimerStart; }

    public List<Field> getEditableFields() {
        // editableFields is set in the constructor, so the empty-list branch is only a guard.
        return editableFields == null ? Collections.emptyList() : editableFields;
    }

    public String getEntranceNumber() {
        return entranceNumber;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    /**
     * Counts whole minutes of free waiting, from arrival to the start of paid waiting, and
     * truncates any remainder. Example: arrival 10:00:00 and paid waiting from 10:14:50 gives 14.
     * The result is zero when either timestamp is missing, and negative if paid waiting starts
     * before arrival.
     */
    public int getFreeWaitingMinutesTotal() {
        if (arrivalDate != null && startPaidWaitingDate != null) {
            return Minutes.minutesBetween(arrivalDate, startPaidWaitingDate).getMinutes();
        } else {
            return 0;
        }
    }

    /**
     * Returns how many seconds of free waiting have been used, capped at the free period. With
     * arrival 10:00 and paid waiting from 10:15: a visit at 10:10 gives 600; with no earlier visit
     * and requiredActiveToDate 10:05 it gives 300; at 10:20 it gives the full 900.
     * requiredActiveToDate is dereferenced unless the visited branch returns first, so it must
     * then be non-null.
     */
    public int getFreeWaitingSecondsElapsedFromArrival(DateTime requiredActiveToDate) {
        if (arrivalDate == null || startPaidWaitingDate == null) {
            return 0;
        }

        // A visit is only taken into account when it happened strictly before paid waiting began;
        // a later visit falls through to the time-based branches.
        if (visitedDate != null && visitedDate.isBefore(startPaidWaitingDate)) {
            // visited before paid waiting began
            return Seconds.secondsBetween(arrivalDate, visitedDate).getSeconds();
        } else if (requiredActiveToDate.isBefore(startPaidWaitingDate)) {
            // still within the free waiting period
            return Seconds.secondsBetween(arrivalDate, requiredActiveToDate).getSeconds();
        } else {
            // free waiting period fully elapsed
            return Seconds.secondsBetween(arrivalDate, startPaidWaitingDate).getSeconds();
        }
    }

    public String getId() {
        return id;
    }

    public String getIntercomCode() {
        return intercomCode;
    }

    public List<InvisibleMileHint> getInvisibleMileHints() {
        return invisibleMileHints == null ? Collections.emptyList() : invisibleMileHints;
    }

    public String getInvisibleMileNavigationInstructions() {
        return invisibleMileNavigationInstructions;
    }

    public double getLat() {
        return lat;
    }

    public int getLatenessMinutes() {
        return latenessMinutes;
    }

    public BigDecimal getLatenessPenaltyAmount() {
        return latenessPenaltyAmount;
    }

    public double getLon() {
        return lon;
    }

    public String getLoyaltyCardImageUrl() {
        return loyaltyCardImageUrl;
    }

    public String getLoyaltyCardNumber() {
        return loyaltyCardNumber;
    }

    public Order.MeetingType getMeetingType() {
        return (meetingType) == null ? Order.MeetingType.NOT_DEFINED : meetingType;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getNoteOrEmpty() {
        return note == null ? "" : note;
    }

    public List<Package> getPackages() {
        return packages;
    }

    /**
     * Counts seconds from the start of paid waiting to the given time, for example 10:15:00 to
     * 10:16:30 gives 90. The result is negative when currentDateTime is earlier, and zero when
     * paid waiting never started.
     */
    public int getPaidWaitingSeconds(DateTime currentDateTime) {
        if (startPaidWaitingDate == null) {
            return 0;
        } else {
            return Seconds.secondsBetween(startPaidWaitingDate, currentDateTime).getSeconds();
        }
    }

    public String getPerson() {
        return person;
    }

    /**
     * The masked number takes precedence over the direct one, and null is returned only when
     * neither was sent.
     */
    public PhoneNumber getPhone() {
        if (this.maskedPhone != null) {
            return new PhoneNumber.Masked(this.maskedPhone);
        } else if (this.phone != null) {
            return new PhoneNumber.Direct(this.phone);
        }

        return null;
    }

    public Point getPoint() {
        return point;
    }

    public Integer getPointDistance() {
        return pointDistance;
    }

    /**
     * The checks run in order of precedence, so a finished point reports FINISHED even if it also
     * has an arrival time, and an arrival time outranks the execution-started flag.
     */
    public State getPointState () {
        if ( isFinished() ) {
            return State.FINISHED;
        }
        else if ( arrivalDate != null ) {
            return State.ARRIVED;
        }
        else if (isExecutionStarted()) {
            return State.DEPARTURED;
        }
        else {
            return State.NOT_STARTED;
        }
    }

    public List<GeoPoint> getPolylineRoute() {
        // Returns a new empty list rather than the field when the route was replaced with null, so
        // adding to that result does not change this object.
        return route == null ? new ArrayList<GeoPoint>() : route;
    }

    public  Integer getPreviousPointWalkingDistanceMeters() {
        return  previousPointWalkingDistanceMeters;
    }

    public String getRecipientIssueId() {
        return recipientIssueId;
    }

    public int getSequence() {
        return sequence;
    }

    public DateTime getStartPaidWaitingDateTime() {
        return startPaidWaitingDate;
    }

    public int getSubwayStationColor() {
        // A zero colour, meaning unset or unparsable, is replaced by a fixed colour parsed on
        // every call.
        return subwayStationColor == 0 ? Color.parseColor("#2D2928") : subwayStationColor;
    }

    public String getSubwayStationName() {
        return subwayStationName;
    }

    public int getSubwayWalkDistance() {
        return subwayWalkDistance;
    }

    public BigDecimal getTakingAmount() {
        return takingAmount == null ? BigDecimal.ZERO : takingAmount;
    }

    public TrainStationType getTrainStationType() {
        // A null or unrecognised station type is reported as SUBWAY.
        return trainStationType == null ? TrainStationType.SUBWAY : trainStationType;
    }

    public DateTime getVisitedDateTime() {
        return visitedDate;
    }

    public BigDecimal getWaitCompensationAmountMoney() {
        return waitCompensationAmountMoney == null ? BigDecimal.ZERO : waitCompensationAmountMoney;
    }

    public BigDecimal getWaitCompensationAmountPoints() {
        return waitCompensationAmountPoints == null ? BigDecimal.ZERO : waitCompensationAmountPoints;
    }

    public int getWeight() {
        return weight;
    }

    public boolean hasInvisibleMileHints() {
        // Goes through the getter so a null hints list counts as having no hints.
        return !getInvisibleMileHints().isEmpty();
    }

    public boolean hasSubwayInformation() {
        // Presence of a station name alone decides this; the colour and type are not checked.
        return !TextUtils.isEmpty(subwayStationName);
    }

    /**
     * Compares arrival with the later of the courier and client finish times. Example: courier
     * finish 12:00 and client finish 12:30 make 12:30 the deadline, so arrival at 12:10 is on
     * time; arrival exactly at 12:30 is not, because isBefore is strict. It returns false without
     * an arrival time and true when neither finish time exists.
     */
    public boolean isArrivedInTime() {
        DateTime arrivalDateTime = this.getArrivalDateTime();

        if (arrivalDateTime == null) {
            return false;
        }

        DateTime courierEndDateTime = this.getCourierFinishDateTime();
        DateTime clientEndDateTime = this.getClientFinishDateTime();

        DateTime filterDate;

        // When only one finish time is present it is used directly, so maxOrNull is only called
        // with two non-null values.
        if (courierEndDateTime == null || clientEndDateTime == null) {
            filterDate = courierEndDateTime != null ? courierEndDateTime : clientEndDateTime;
        } else {
            filterDate = CollectionsKt.maxOrNull(Arrays.asList(courierEndDateTime, clientEndDateTime));
        }

        if (filterDate == null) {
            return true;
        }

        return arrivalDateTime.isBefore(filterDate);
    }

    public boolean isClient() {
        return isClient;
    }

    public boolean isCodCashVoucherRequired() {
        return isCodCashVoucherRequired;
    }

    public boolean isDateTimeWindowVisible() {
        return dateTimeWindowVisible;
    }

    public boolean isDeleteAllowed() {
        return deleteAllowed;
    }

    public boolean isEditable() {
        // True when at least one recognised field is editable, including the deprecated ones.
        return getEditableFields().size() > 0;
    }

    public boolean isEmptyTimeStart() {
        return emptyTimeStart;
    }

    public boolean isExecutionStarted() {
        return executionStarted;
    }

    public boolean isPaying() {
        // Returns a constant false; no field affects it.
        return false;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public boolean isNameEditable() {
        // Address editing depends only on Field.ADDRESS being in the server's editable list.
        return getEditableFields().contains(Field.ADDRESS);
    }

    public boolean isOrderPaymentHere() {
        return orderPaymentHere;
    }

    public boolean isPackIdVerificationRequired() { return packIdVerificationRequired; }

    public boolean isRecipientDocumentRequired() {
        return isRecipientDocumentRequired;
    }

    public boolean isStartPointExecutionAllowed() {
        return startPointExecutionAllowed;
    }

    public boolean isTimeEditable() {
        // Both courier bounds must be editable; having only one of them is not enough.
        return getEditableFields().contains(Field.COURIER_START_DATETIME)
            && getEditableFields().contains(Field.COURIER_FINISH_DATETIME);
    }

    public boolean isWorksheetRequired() {
        return isWorksheetRequired;
    }

    /**
     * Changes the execution flag seen by getPointState, which affects the DEPARTURED state only
     * when the point is neither finished nor arrived.
     */
    public void setExecutionStarted(boolean executionStarted) {
        this.executionStarted = executionStarted;
    }
    /**
     * Setting this to true makes getPointState report FINISHED regardless of the other fields.
     */
    public void setFinished(boolean finished)
    {
        this.finished = finished;
    }

    /**
     * Stores the given list reference as-is, so later changes to that list are visible through
     * getPolylineRoute.
     */
    public void setPolylineRoute(final List<GeoPoint> route) {
        this.route = route;
    }

    @Override
    public String toString() {
        // Lists every field, including raw phone values and nullable fields printed as "null".
        return "Address{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", clientOrderId='" + clientOrderId + '\'' +
                ", person='" + person + '\'' +
                ", phone='" + phone + '\'' +
                ", maskedPhone='" + maskedPhone + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", finished=" + finished +
                ", isClient=" + isClient +
                ", note='" + note + '\'' +
                ", courierStartDateTime=" + courierStartDateTime +
                ", courierFinishDateTime=" + courierFinishDateTime +
                ", clientStartDateTime=" + clientStartDateTime +
                ", clientFinishDateTime=" + clientFinishDateTime +
                ", trainStationType=" + trainStationType +
                ", subwayStationName='" + subwayStationName + '\'' +
                ", subwayWalkDistance=" + subwayWalkDistance +
                ", subwayStationColor=" + subwayStationColor +
                ", takingAmount=" + takingAmount +
                ", buyoutAmount=" + buyoutAmount +
                ", weight=" + weight +
                ", executionStarted=" + executionStarted +
                ", emptyTimeStart=" + emptyTimeStart +
                ", isWorksheetRequired=" + isWorksheetRequired +
                ", isRecipientDocumentRequired=" + isRecipientDocumentRequired +
                ", recipientIssueId='" + recipientIssueId + '\'' +
                ", sequence=" + sequence +
                ", courierDistance=" + courierDistance +
                ", previousPointWalkingDistanceMeters=" + previousPointWalkingDistanceMeters +
                ", pointDistance=" + pointDistance +
                ", checkInMethods=" + checkInMethods +
                ", orderPaymentHere=" + orderPaymentHere +
                ", packIdVerificationRequired=" + packIdVerificationRequired +
                ", floorNumber='" + floorNumber + '\'' +
                ", apartmentNumber='" + apartmentNumber + '\'' +
                ", packages=" + packages +
                ", arrivalDate=" + arrivalDate +
                ", startPaidWaitingDate=" + startPaidWaitingDate +
                ", visitedDate=" + visitedDate +
                ", waitCompensationAmountMoney=" + waitCompensationAmountMoney +
                ", waitCompensationAmountPoints=" + waitCompensationAmountPoints +
                ", invisibleMileHints=" + invisibleMileHints +
                ", startPointExecutionAllowed=" + startPointExecutionAllowed +
                ", entranceNumber='" + entranceNumber + '\'' +
                ", intercomCode='" + intercomCode + '\'' +
                ", loyaltyCardNumber='" + loyaltyCardNumber + '\'' +
                ", loyaltyCardImageUrl='" + loyaltyCardImageUrl + '\'' +
                ", isCodCashVoucherRequired=" + isCodCashVoucherRequired +
                ", latenessMinutes=" + latenessMinutes +
                ", latenessPenaltyAmount=" + latenessPenaltyAmount +
                ", invisibleMileNavigationInstructions='" + invisibleMileNavigationInstructions + '\'' +
                ", courierDurationSeconds=" + courierDurationSeconds +
                ", departTimerStart=" + departTimerStart +
                ", departTimerEnd=" + departTimerEnd +
                ", departPenaltyFeeAmount=" + departPenaltyFeeAmount +
                ", dateTimeWindowVisible=" + dateTimeWindowVisible +
                ", meetingType=" + meetingType +
                ", codPaymentTypes=" + codPaymentTypes +
                ", editableFields=" + editableFields +
                ", deleteAllowed=" + deleteAllowed +
                ", route=" + route +
                ", point=" + point +
                ", isContactlessDelivery=" + isContactlessDelivery +
                '}';
    }

    /**
     * Holds the navigation block of a point: a required primary text plus an optional icon, a
     * background colour, a description template and an address, all read only through getters.
     */
    public static class Point implements Serializable {

        private final DetailIcon icon;
        private final String text;
        private final String color;
        private final ApiTemplate description;
        private final String address;

        Point(DetailIcon icon, String text, String color, ApiTemplate description, String address) {
            this.icon = icon;
            // Construction fails fast with NullPointerException when text is null; Point.of checks
            // the text before calling here.
            this.text = Objects.requireNonNull(text);
            this.color = color;
            this.description = description;
            this.address = address;
        }

        /**
         * Returns null instead of throwing when primary_text is missing, so the caller gets no
         * Point at all rather than one without text.
         */
        public static Point of(JSONObject json) {
            String primaryText = JsonUtilsKt.getStringOrNull(json, "primary_text");
            if (primaryText == null) {
                return null;
            }
            JSONObject descriptionJson = JsonUtilsKt.getJsonObjectOrNull(json, "secondary_text");
            // The secondary text is an optional nested object wrapped in an ApiTemplate, and is
            // null when absent.
            ApiTemplate description = descriptionJson != null ? new ApiTemplate(descriptionJson) : null;
            return new Point(
                    DetailIcon.Companion.fromName(JsonUtilsKt.getStringOrNull(json, "icon_name")),
                    primaryText,
                    JsonUtilsKt.getStringOrNull(json, "primary_text_background_color"),
                    description,
                    JsonUtilsKt.getStringOrNull(json, "address")
            );
        }

        public String getAddress() {
            return address;
        }

        public Integer getColor() {
            // The stored colour is hex without a leading '#', which is added before parsing;
            // Color.parseColor throws IllegalArgumentException on an unparsable value, and null is
            // returned when none was sent.
            return color != null ? Color.parseColor("#" + color) : null;
        }

        public ApiTemplate getDescription() { return description; }

        public DetailIcon getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Names of point attributes the server allows to be edited, matched case-insensitively against
     * the editable_fields array.
     */
    public static enum Field {

        @Deprecated
        REQUIRED_START_DATETIME,
        @Deprecated
        REQUIRED_FINISH_DATETIME,

        COURIER_START_DATETIME,
        COURIER_FINISH_DATETIME,
        ADDRESS;

        public static Field fromString(String string) {
            for (Field type : Field.values()) {
                // Compares against toString, which for these constants is the constant name, and
                // returns null for an unknown string.
                if (type.toString().equalsIgnoreCase(string)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Ways a courier can confirm a visit to this point; unknown server names are logged and left
     * out of the parsed list.
     */
    public static enum CheckInMethod {
        SIGNATURE,
        PHOTO,
        SIMPLE,
        CODE,
        QR_CODE,
        DELIVERY_FAILED,
        DELAYED;

        public static CheckInMethod fromString(String string) {
            for (CheckInMethod type : CheckInMethod.values()) {
                if (type.name().equalsIgnoreCase(string)) {
                    return type;
                }
            }

            // Logs each unknown name but does not throw, so the constructor continues past it.
            Logger.error("Checking method with such name: " + string + " does not exist");

            return null;
        }
    }

    /**
     * Progress of a point; getPointState picks one from the finished flag, the arrival time and
     * the execution flag.
     */
    public static enum State {
        NOT_STARTED,

        DEPARTURED,

        ARRIVED,

        FINISHED
    }

    /**
     * Kind of transit station near the point; an unknown or missing value is stored as null and
     * read back as SUBWAY.
     */
    public static enum TrainStationType {
        SUBWAY,
        RAILWAY,
        OVERGROUND;

        /**
         * Case-insensitive match on the constant name; returns null when nothing matches,
         * including when string is null.
         */
        public static TrainStationType fromString(String string) {
            for (TrainStationType type : TrainStationType.values()) {
                if (type.name().equalsIgnoreCase(string)) {
                    return type;
                }
            }
            return null;
        }
    }

}

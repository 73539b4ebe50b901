/*
 * Holds one delivery point of an order, built either from a server JSON object by the
 * package-private constructor or field by field through the no-argument constructor and setters.
 * The constructor reads each key under its own absence rule: some keys are tested with has, others
 * with isNull, and that choice decides whether a field gets a default, stays null or keeps its
 * Java default. Getters then cover many of these gaps: null amounts become zero, a null meeting
 * type becomes NOT_DEFINED, missing lists become empty and a zero color becomes black. Three
 * nested enums map server strings to constants case-insensitively and yield null when nothing
 * matches.
 */
package com.zenberel.delivery.model;

import android.text.TextUtils;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.locale.LocaleFactory;
import com.zenberel.utils.SharedDateFormatter;
import com.zenberel.utils.ErrorReporter;

import ru.mibetec.base.logging.Logger;

import in.wefast.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Address implements Serializable {

    /**
     * Fixed stream version so serialized Address objects are not rejected merely because the class
     * was recompiled.
     */
    private static final long serialVersionUID = 1245859463774479993L;

    private String id;
    private String clientOrderId;
    private String person;
    private String phone;
    private String name;
    private double lat = 0.0;
    private double lon = 0.0;
    private boolean finished;
    private boolean executionStarted;
    private String note;
    private Date dateStart;
    private Date dateEnd;
    private boolean emptyTimeStart;
    /**
     * Null when the server sends an unknown type; getTrainStationType then reports SUBWAY.
     */
    private TrainStationType trainStationType;
    private String subwayStationName;
    private int subwayWalkDistance;
    /**
     * Holds an ARGB color, or 0 for no color; getSubwayStationColor replaces 0 with black.
     */
    private int subwayStationColor;
    private boolean isClient;
    private boolean packIdVerificationRequired;
    /**
     * Null when the server omits checkin_methods; unknown method names are dropped, not stored as
     * null.
     */
    private List<CheckinMethod> checkinMethods;

    private BigDecimal takingAmount;
    private BigDecimal buyoutAmount;
    private int weight;

    private boolean isWorksheetRequired;
    private boolean isRecipientDocumentRequired;
    private String recipientIssueId;
    private String apartmentNumber;
    private String floorNumber;

    private int sequence;

    /**
     * Both distances stay null when the server sends none, so callers must check before unboxing.
     */
    private Integer courierDistance;
    private Integer pointDistance;

    /**
     * Server field names that the courier may edit, read from editable_fields.
     */
    public enum Field {
        REQUIRED_START_DATETIME,
        REQUIRED_FINISH_DATETIME,
        ADDRESS,
        ;

        /**
         * Matches case-insensitively, so "address" yields ADDRESS; any other text, including null,
         * gives null.
         */
        public static Field fromString(String value) {
            for (Field check : Field.values()) {
                if (check.toString().equalsIgnoreCase(value)) {
                    return check;
                }
            }

            return null;
        }
    }


    public enum CheckinMethod {
        SIGNATURE,
        PHOTO,
        CODE,
        QR_CODE,
        DELIVERY_FAILED;

        /**
         * Same case-insensitive match; a miss is logged and returns null, which the constructor
         * filters out.
         */
        public static CheckinMethod fromString(String value) {
            for (CheckinMethod method : values()) {
                if (method.name().equalsIgnoreCase(value)) {
                    return method;
                }
            }
            Logger.d("Checking method with such name: " + value + " does not exist");
            return null;
        }
    }

    public enum TrainStationType {
        SUBWAY,
        RAILWAY,
        OVERGROUND;

        /**
         * A null or unknown string yields null, which getTrainStationType later replaces with
         * SUBWAY.
         */
        public static TrainStationType fromString(String string) {
            TrainStationType[] values = TrainStationType.values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].name().equalsIgnoreCase(string)) {
                    return values[i];
                }
            }
            return null;
        }
    }

    /**
     * Null when the point came without a packages array or was made by the no-argument
     * constructor.
     */
    public List<com.zenberel.delivery.model.packages.Package> getPackages() {
        return packages;
    }

    public String getRecipientIssueId() {
        return recipientIssueId;
    }

    private boolean orderPaymentHere;

    private final boolean isPaying = false;

    /**
     * Arrival time and the moment paid waiting begins; getFreeWaitingMinutes measures the gap
     * between them.
     */
    private DateTime arrivalDate;
    private DateTime startPaidWaitingDate;
    private BigDecimal waitCompensationAmountMoney, waitCompensationAmountPoints;
    private Integer previousPointWalkingDistanceMeters;
    private ArrayList<InvisibleMileHint> invisibleMileHints;
    private boolean startPointExecutionAllowed;
    private String entranceNumber;
    private String intercomCode;
    private String loyaltyCardNumber;
    private String loyaltyCardImageUrl;
    private boolean isCodCashVoucherRequired;
    private DateTime visitedDate;
    private int latenessMinutes;
    private BigDecimal latenessPenaltyAmount;
    private String invisibleMileNavigationInstructions;
    private Integer courierDurationSeconds;
    private DateTime departTimerStart;
    private DateTime departTimerEnd;
    private boolean dateTimeWindowVisible;
    private Order.MeetingType meetingType;
    private List<Field> editableFields;
    private List<com.zenberel.delivery.model.packages.Package> packages = null;
    private boolean deleteAllowed;

    /**
     * Leaves every field at its Java default; the null-guarding getters exist largely for
     * Addresses made this way.
     */
    public Address() {
    }

    /**
     * Keys tested with isNull may be absent or JSON null; keys tested with has are trusted to hold
     * a readable value when present. Any JSONException, ParseException or date parse failure
     * aborts construction of the whole point.
     */
    Address(JSONObject data) throws JSONException, ParseException {
        id = JsonUtils.getString(data.get("point_id"));
        name = JsonUtils.getString(data.get("address"));
        // A missing address is not fatal: the name becomes empty so later string calls on it don't
        // meet null, and the gap is reported.
        if (name == null) {
            name = "";
            ErrorReporter.report(new Exception("Address is empty for point " + id));
        }
        clientOrderId = JsonUtils.getString(data.get("client_order_id"));
        person = JsonUtils.getString(data.get("contact_persone"));
        // The raw phone passes through the current locale's formatter, so getPhone returns the
        // formatted form.
        phone = LocaleFactory.getInstance().getPhoneFormatter().format(JsonUtils.getString(data.get("phone")));
        lat = JsonUtils.getDouble(data.get("latitude"));
        lon = JsonUtils.getDouble(data.get("longitude"));
        finished = JsonUtils.getBoolean(data.get("finished"));
        note = JsonUtils.getString(data.get("note"));
        dateStart = SharedDateFormatter.getTimeAsUtc(JsonUtils.getString(data.get("required_time_start")));
        // Absent or null end time leaves dateEnd null, and callers of getDateEnd must allow for
        // that.
        if (!data.isNull("required_time_end")) {
            dateEnd = SharedDateFormatter.getTimeAsUtc(JsonUtils.getString(data.get("required_time_end")));
        } else {
            dateEnd = null;
        }
        if (!data.isNull("is_time_start_hidden")) {
            emptyTimeStart = JsonUtils.getBoolean(data.get("is_time_start_hidden"));
        } else {
            emptyTimeStart = false;
        }
        // Read with getString, which throws JSONException when the key is absent, so this key must
        // always be present.
        trainStationType = TrainStationType.fromString(data.getString("subway_station_type"));
        subwayStationName = JsonUtils.getString(data.get("subway_station_name"));
        subwayWalkDistance = JsonUtils.getInt(data.get("subway_straight_distance"));
        // A hex color takes priority over the line lookup. The parsed RGB gets a full alpha byte:
        // "FF0000" parses to 0xFF0000 and becomes 0xFFFF0000. Text that is not hex is only logged,
        // leaving the color at 0.
        if (!data.isNull("subway_station_color")) {
            try {
                String color = JsonUtils.getString(data.get("subway_station_color"));
                int colorInt = Integer.parseInt(color, 16);
                subwayStationColor = 0xFF000000 | colorInt;
            } catch (NumberFormatException e) {
                Logger.d("cannot parse subway_station_color field of address");
            }
        } else {
            // Without a hex color, the line name is mapped through SubwayLineColors; with neither
            // key, 0 marks no color.
            if (!data.isNull("subway_station_line")) {
                subwayStationColor = SubwayLineColors.getLineColor(JsonUtils.getString(data.get("subway_station_line")));
            } else {
                subwayStationColor = 0; // no color
            }
        }

        if (data.has("is_client")) {
            isClient = JsonUtils.getBoolean(data.get("is_client"));
        } else {
            isClient = false;
        }

        if (data.has("is_pack_id_verification_required")) {
            packIdVerificationRequired = JsonUtils.getBoolean(data.get("is_pack_id_verification_required"));
        }

        // getString also returns a JSON number as text, so the amount may arrive as a number or a
        // numeric string; a missing key gives zero.
        if (data.has("taking_amount")) {
            takingAmount = BigDecimal.valueOf(JsonUtils.getDouble(data.getString("taking_amount")));
        } else {
            takingAmount = new BigDecimal(0);
        }
        // Tested with isNull rather than has, so an explicit JSON null also falls back to zero.
        if (!data.isNull("buyout_amount")) {
            buyoutAmount = BigDecimal.valueOf(JsonUtils.getDouble(data.getString("buyout_amount")));
        } else {
            buyoutAmount = new BigDecimal(0);
        }
        if (data.has("weight")) {
            weight = JsonUtils.getInt(data.get("weight"));
        } else {
            weight = 0;
        }

        if (data.has("is_execution_started")) {
            executionStarted = JsonUtils.getBoolean(data.get("is_execution_started"));
        } else {
            executionStarted = false;
        }

        // Each flag is true only when its key is present and its value reads as true.
        isWorksheetRequired = data.has("worksheet_required") &&
                JsonUtils.getBoolean(data.get("worksheet_required"));

        isRecipientDocumentRequired = data.has("recipient_document_required") &&
                JsonUtils.getBoolean(data.get("recipient_document_required"));

        if (!data.isNull("recipient_issue_id")) {
            recipientIssueId = JsonUtils.getString(data.get("recipient_issue_id"));
        }

        if (data.has("checkin_methods")) {
            // Unrecognised names are skipped, so the list can be shorter than the array or even
            // empty.
            checkinMethods = new ArrayList<>(4);
            JSONArray records = data.getJSONArray("checkin_methods");
            for (int j = 0; j < records.length(); j++) {
                CheckinMethod checkinMethod = CheckinMethod.fromString(JsonUtils.getString(records.getString(j)));
                if (checkinMethod != null) {
                    checkinMethods.add(checkinMethod);
                }
            }
        }

        if (!data.isNull("floor_number")) {
            floorNumber = JsonUtils.getString(data.get("floor_number"));
        }

        if (!data.isNull("apartment_number")) {
            apartmentNumber = JsonUtils.getString(data.get("apartment_number"));
        }

        if (!data.isNull("sequence")) {
            sequence = JsonUtils.getInt(data.get("sequence"));
        }

        // Left null unless the server sends a non-null distance.
        if (!data.isNull("courier_distance_m")) {
            courierDistance = data.isNull("courier_distance_m") ? null : JsonUtils.getInt(data.get("courier_distance_m"));
        }

        // Tested with has, so an explicit JSON null stores null, and a missing key leaves null
        // too.
        if (data.has("previous_point_distance_m")) {
            pointDistance = data.isNull("previous_point_distance_m") ? null : JsonUtils.getInt(data.get("previous_point_distance_m"));
        }

        if (!data.isNull("is_order_payment_here"))
            orderPaymentHere = JsonUtils.getBoolean(data.get("is_order_payment_here"));

        // Each element must be an object; getJSONObject throws otherwise and the whole Address
        // fails.
        if (!data.isNull("packages")) {
            packages = new ArrayList<>();
            JSONArray packageArray = data.getJSONArray("packages");
            for (int j = 0; j < packageArray.length(); j++) {
                packages.add(new com.zenberel.delivery.model.packages.Package(packageArray.getJSONObject(j)));
            }
        }

        if (!data.isNull("arrival_datetime")) {
            // Joda's DateTime.parse expects ISO-8601 text and throws IllegalArgumentException on
            // anything else, ending construction.
            arrivalDate = DateTime.parse(JsonUtils.getString(data.get("arrival_datetime")));
        }

        if (!data.isNull("start_paid_waiting_datetime")) {
            startPaidWaitingDate = DateTime.parse(JsonUtils.getString(data.get("start_paid_waiting_datetime")));
        }

        if (!data.isNull("wait_compensation_fee_amount")) {
            // Money is built from the string form so its decimals are kept exactly, e.g. "12.50"
            // keeps scale 2; points are read as a whole number.
            waitCompensationAmountMoney = new BigDecimal(JsonUtils.getString(data.get("wait_compensation_fee_amount")));
        }

        if (!data.isNull("wait_compensation_fee_amount_pnt")) {
            waitCompensationAmountPoints = new BigDecimal(JsonUtils.getInt(data.get("wait_compensation_fee_amount_pnt")));
        }

        if (!data.isNull("previous_point_walking_distance_meters")) {
            previousPointWalkingDistanceMeters = JsonUtils.getInt(data.get("previous_point_walking_distance_meters"));
        }

        // optJSONArray returns null both for a missing key and for a non-array value, and either
        // case leaves hints null.
        JSONArray invisibleMileHintsJson = data.optJSONArray("invisible_mile_hints");
        if (invisibleMileHintsJson != null) {
            invisibleMileHints = new ArrayList<>();
            for (int i = 0; i < invisibleMileHintsJson.length(); i++) {
                invisibleMileHints.add(new InvisibleMileHint(invisibleMileHintsJson.getJSONObject(i)));
            }
        } else {
            invisibleMileHints = null;
        }

        if (!data.isNull("is_start_point_execution_allowed")) {
            startPointExecutionAllowed = JsonUtils.getBoolean(data.get("is_start_point_execution_allowed"));
        }

        if (!data.isNull("entrance_number")) {
            entranceNumber = JsonUtils.getString(data.get("entrance_number"));
        }

        if (!data.isNull("intercom_code")) {
            intercomCode = JsonUtils.getString(data.get("intercom_code"));
        }

        if (!data.isNull("loyalty_card_number")) {
            loyaltyCardNumber = JsonUtils.getString(data.get("loyalty_card_number"));
        }

        if (!data.isNull("loyalty_card_image_url")) {
            loyaltyCardImageUrl = JsonUtils.getString(data.get("loyalty_card_image_url"));
        }

        if (!data.isNull("is_cod_cash_voucher_required")) {
            isCodCashVoucherRequired = JsonUtils.getBoolean(data.get("is_cod_cash_voucher_required"));
        }

        if (!data.isNull("visited_datetime")) {
            visitedDate = DateTime.parse(JsonUtils.getString(data.get("visited_datetime")));
        }

        if (!data.isNull("lateness_minutes")) {
            latenessMinutes = JsonUtils.getInt(data.get("lateness_minutes"));
        }

        if (!data.isNull("lateness_penalty_amount")) {
            // BigDecimal.valueOf uses the double's shortest decimal text, so 150.5 stays 150.5
            // instead of gaining binary noise.
            latenessPenaltyAmount = BigDecimal.valueOf(JsonUtils.getDouble(data.get("lateness_penalty_amount")));
        }

        if (!data.isNull("invisible_mile_navigation_instructions")) {
            invisibleMileNavigationInstructions = JsonUtils.getString(data.get("invisible_mile_navigation_instructions"));
        }

        if (!data.isNull("courier_duration_seconds")) {
            courierDurationSeconds = JsonUtils.getInt(data.get("courier_duration_seconds"));
        }

        if (!data.isNull("start_execution_timer_start_datetime")) {
            departTimerStart = DateTime.parse(JsonUtils.getString(data.get("start_execution_timer_start_datetime")));
        }

        if (!data.isNull("start_execution_timer_finish_datetime")) {
            departTimerEnd = DateTime.parse(JsonUtils.getString(data.get("start_execution_timer_finish_datetime")));
        }

        // Unlike the other flags this one defaults to true, so the window shows unless the server
        // explicitly hides it.
        if (!data.isNull("is_courier_datetime_window_shown")) {
            dateTimeWindowVisible = JsonUtils.getBoolean(data.get("is_courier_datetime_window_shown"));
        } else {
            dateTimeWindowVisible = true;
        }

        if (!data.isNull("meeting_type")) {
            meetingType = Order.MeetingType.fromVal(JsonUtils.getString(data.get("meeting_type")));
        } else {
            meetingType = null;
        }

        // Always non-null after JSON construction; unknown field names are dropped.
        editableFields = new ArrayList<>();
        if (!data.isNull("editable_fields")) {
            JSONArray fields = data.getJSONArray("editable_fields");
            for (int i = 0; i < fields.length(); i++) {
                Field field = Field.fromString(fields.getString(i));
                if (field != null) {
                    editableFields.add(field);
                }
            }
        }

        if (!data.isNull("is_delete_allowed")) {
            deleteAllowed = JsonUtils.getBoolean(data.get("is_delete_allowed"));
        }
    }

    public String getApartmentNumber() {
        return apartmentNumber;
    }

    public DateTime getArrivalDateTime() {
        return arrivalDate;
    }

    /**
     * Returns zero rather than null, covering Addresses that were never given an amount.
     */
    public BigDecimal getBuyoutAmount() {
        return buyoutAmount == null ? BigDecimal.ZERO : buyoutAmount;
    }

    public List<CheckinMethod> getCheckinMethods() {
        return checkinMethods;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public Integer getCourierDistance() {
        return courierDistance;
    }

    public Integer getCourierDurationSeconds() {
        return courierDurationSeconds;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public DateTime getDepartTimerEnd() {
        return departTimerEnd;
    }

    public DateTime getDepartTimerStart() {
        return departTimerStart;
    }

    /**
     * An empty list stands in for null, so isEditable and the other editability checks never meet
     * null.
     */
    public List<Field> getEditableFields() {
        return editableFields == null ? Collections.emptyList() : editableFields;
    }

    public String getEntranceNumber() {
        return entranceNumber;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    /**
     * Whole minutes from arrival to the start of paid waiting: arrival 10:00 and paid waiting from
     * 10:15 give 15. Either time missing gives 0; a paid start before arrival gives a negative
     * count.
     */
    public int getFreeWaitingMinutes() {
        return arrivalDate != null && startPaidWaitingDate != null ?
                (int) Minutes.minutesBetween(arrivalDate, startPaidWaitingDate).getMinutes() : 0;
    }

    public String getId() {
        return id;
    }

    public String getIntercomCode() {
        return intercomCode;
    }

    public List<InvisibleMileHint> getInvisibleMileHints() {
        // An empty list replaces null, so callers can iterate without a check.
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
        // NOT_DEFINED covers both a missing meeting_type and an Address built without JSON.
        return meetingType == null ? Order.MeetingType.NOT_DEFINED : meetingType;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getPerson() {
        return person;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getPointDistance() {
        return pointDistance;
    }

    public Integer getPreviousPointWalkingDistanceMeters() {
        return previousPointWalkingDistanceMeters;
    }

    public int getSequence() {
        return sequence;
    }

    public DateTime getStartPaidWaitingDateTime() {
        return startPaidWaitingDate;
    }

    public int getSubwayStationColor() {
        // Color 0 means none and is swapped at call time for the app's black color resource, read
        // through the application instance.
        return subwayStationColor == 0 ? DApplication.getInstance().getResources().getColor(R.color.black) : subwayStationColor;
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
        // SUBWAY is the fallback for an unknown or missing station type.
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

    public boolean hasSubwayInformation() {
        // TextUtils.isEmpty treats null and "" alike, so either means there is no subway data.
        return !TextUtils.isEmpty(subwayStationName);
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
        // True when at least one recognised editable field was sent.
        return getEditableFields().size() > 0;
    }

    public boolean isEmptyTimeStart() {
        return emptyTimeStart;
    }

    public boolean isExecutionStarted() {
        return executionStarted;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isNameEditable() {
        // Only the ADDRESS entry makes the name editable; other editable fields don't.
        return getEditableFields().contains(Field.ADDRESS);
    }

    public boolean isOrderPaymentHere() {
        return orderPaymentHere;
    }

    public boolean isPackIdVerificationRequired() {
        return packIdVerificationRequired;
    }

    public boolean isPaying() {
        return isPaying;
    }

    public boolean isRecipientDocumentRequired() {
        return isRecipientDocumentRequired;
    }

    public boolean isStartPointExecutionAllowed() {
        return startPointExecutionAllowed;
    }

    public boolean isTimeEditable() {
        // Both start and finish must be editable; either one alone returns false.
        return getEditableFields().contains(Field.REQUIRED_START_DATETIME) &&
                getEditableFields().contains(Field.REQUIRED_FINISH_DATETIME);
    }

    public boolean isWorksheetRequired() {
        return isWorksheetRequired;
    }

    public void setApartmentNumber(String apartmentNumber) {
        this.apartmentNumber = apartmentNumber;
    }

    public void setClient(boolean isClient) {
        this.isClient = isClient;
    }

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public void setExecutionStarted(boolean executionStarted) {
        this.executionStarted = executionStarted;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecipientDocumentRequired(boolean recipientDocumentRequired) {
        isRecipientDocumentRequired = recipientDocumentRequired;
    }

    public void setRecipientIssueId(String recipientIssueId) {
        this.recipientIssueId = recipientIssueId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Expects a complete ARGB value; passing 0 makes the getter fall back to black.
     */
    public void setSubwayStationColor(int subwayStationColor) {
        this.subwayStationColor = subwayStationColor;
    }

    public void setSubwayStationName(String subwayStationName) {
        this.subwayStationName = subwayStationName;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWorksheetRequired(boolean worksheetRequired) {
        isWorksheetRequired = worksheetRequired;
    }
}

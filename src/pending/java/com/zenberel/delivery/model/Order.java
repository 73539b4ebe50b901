/*
 * Turns one server order JSON object into a Serializable order model, then derives display names,
 * timer, paid-waiting and abandon-state values from it. getOrder maps the "status" key to a Type
 * and hands the object to the constructor. The constructor reads every field once, fills defaults
 * for absent keys, and rethrows any failure as IllegalArgumentException. Money amounts live in
 * OrderMonetaryData, and the wrapper getters turn missing values into zero. Timer and abandon
 * logic compare dates adjusted by the server time offset against the current server time; callers
 * set the transient timer flags after construction.
 */
package com.zenberel.delivery.model;

import android.text.TextUtils;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.locale.LocaleFactory;
import com.zenberel.delivery.localization.money.Money;
import com.zenberel.delivery.localization.money.Points;
import com.zenberel.delivery.localization.money.MoneyParser;
import com.zenberel.utils.SharedDateFormatter;
import com.zenberel.utils.NumberUtils;

import ru.mibetec.base.logging.Logger;
import core.app.common.time.server.DateTimeConverter;
import core.app.config.remote.AbandonConfig;

import in.wefast.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Order implements Serializable
{

	/**
	 * Maps the server "status" string; fromValue matches constant names case-insensitively, so
	 * "active" gives ACTIVE, and any unmatched value, null included, is logged and treated as
	 * AVAILABLE.
	 */
	public enum Type {
		AVAILABLE, ACTIVE, COMPLETED;
		public static Type fromValue(String value) {
			for (Type t : Type.values()) {
				if (t.name().equalsIgnoreCase(value)) {
					return t;
				}
			}
			Logger.warn("Mibetec", "cannot find type for value: " + value);
			return AVAILABLE;
		}
	}

	public static final int AMOUNT_UNKNOWN = -1;

	public enum MeetingType {
		NOT_DEFINED, DOOR_TO_DOOR, HOUSE_TO_HOUSE;

		/**
		 * Compares against each constant's toString case-insensitively; unlike the other lookups
		 * here it returns null when nothing matches, so callers must handle null.
		 */
		public static MeetingType fromVal(String val) {
			MeetingType[] values = MeetingType.values();
			for (int i = 0; i < values.length; i++) {
				if (values[i].toString().equalsIgnoreCase(val)) {
					return values[i];
				}
			}
			return null;
		}
	}

	/**
	 * Each constant carries the server key it is matched by, not its own name.
	 */
	public enum PaymentMethod {
		CASH("cash"), QIWI("qiwi_split"), ON_ACCOUNT("non_cash"), BANK_CARD("bank_card");

		private String key;

		PaymentMethod(String key) {
			this.key = key;
		}

		/**
		 * Matches the server key case-insensitively, e.g. "NON_CASH" gives ON_ACCOUNT; an unknown
		 * or null key falls back to CASH instead of failing.
		 */
		public static PaymentMethod fromString(String key) {
			PaymentMethod[] values = PaymentMethod.values();
			for (int i = 0; i < values.length; i++) {
				if (values[i].key.equalsIgnoreCase(key)) return values[i];
			}
			return CASH;
		}
	}

	private static final long serialVersionUID = 3311190449180600010L;
	private String id;
	private Type type;

	/**
	 * Set only when the server sends an intercepted_order object; its presence makes
	 * isInterceptMiniOrder true and replaces id in the displayed names.
	 */
	private String interceptedOrderId;

	/**
	 * The constructor always creates this list, empty when intercept_orders is absent; a non-empty
	 * list is what isInterceptMainOrder reports.
	 */
	private ArrayList<String> interceptOrdersIds;

	private String matter;
	private int totalWeight;
	private String totalWeightLabel;
    private ArrayList<Address> addresses;
	/**
	 * The first unfinished point in server order, or the last point when every point is finished;
	 * only the constructor assigns it, so it does not follow later changes to the points.
	 */
	private Address nextAddress;
	private String note;
	private String privateNote;
	private String mibetecNote;
	private String matterNote;
	private PaymentMethod paymentMethod;
	private BigDecimal commissionPercent;

	private String contactPerson;
	private String contactPhone;
	private String contactPhoneAlt;

	private boolean requaresCar;
	private boolean requaresGazel;
	private boolean requaresMoto;

	private OrderMonetaryData orderMonetaryData;


	@Deprecated
	private Money totalCurrency;
	private Points totalPoints;
	private Points pointsToBalance;
	private Points pointsCommissionFromBalance;

	private boolean buyout;
	private boolean recruiting;

	private boolean requaresLifting;


	private Integer rating;
	private boolean accepted;
	private String backpaymentDetails;
	private boolean backpaymentComplete;
	private boolean backpaymentPhotoRequired;
	private boolean denied;

	private String denyReason;

	private boolean archived;

	private int version;

	private boolean timed;
	private Money timedHourPrice;
	private Date timedStart;
	private Date timedEnd;

	private Integer givenClientRating;
	/**
	 * Fee amount handed to AbandonState; stays 0 when order_abandon_fee is absent.
	 */
	private double orderAbandonFee;
	/**
	 * Server-time moment from which abandoning costs the fee, computed in the constructor as the
	 * parse moment plus order_abandon_seconds.
	 */
	private Date orderAbandonFeeStart;
	private String givenClientComment;
	private List<OrderAbandonMethod> abandonMethods;

	private String freeWaitingMinutes;
	private String paidWaitingTimespanLengthMinutes;
	private BigDecimal paidWaitingTimespanAmountMoney;
	private BigDecimal paidWaitingTimespanAmountPoints;
	private BigDecimal maxPaidWaitingFeeAmount;
	private boolean isPaidWaitingHandledAutomatically;

	private boolean motoboxRequired;

	private boolean contractOrder;

	private List<OrderInstruction> instructions = new ArrayList<>();

	/* Determines whether a payment photo from the courier which he
	had to take after payment of the order by the client is required. */
	private boolean isCourierCodPaymentPhotoRequired;

	private String courierCodPaymentPhotoUrl;

	private boolean isViewedByCourier;
	private boolean isTakingModeEnabled;

	/* Determines whether the popup should be displayed
	that allows to specify the estimated time of arrival to the point. */
	private boolean isExpectedArrivalTimePopupEnabled;

	private boolean addPointAllowed;

	/**
	 * Timer flags set by callers through the setters; being transient they are not serialized, so
	 * a deserialized order starts with both false.
	 */
	private transient boolean timedWaitingForStart;
	private transient boolean timedStopped;

	/**
	 * Keys read without an isNull check (order_id, matter, points, note, payment_method,
	 * require_car, require_loading, is_accepted) must be present. Optional keys keep Java defaults
	 * or the defaults set below. Any failure ends in the catch at the bottom.
	 */
	public Order(Type type, JSONObject data)
	{
		try
		{			
			id = JsonUtils.asString(data.get("order_id"));
			this.type = type;

			JSONObject jsonInterceptedOrder = data.optJSONObject("intercepted_order");

			if (jsonInterceptedOrder != null) {
				interceptedOrderId = JsonUtils.asString(jsonInterceptedOrder.get("order_id"));
			}

			// Created even when the key is absent so isInterceptMainOrder can test its size.
			interceptOrdersIds = new ArrayList<>();

			JSONArray jsonInterceptOrders = data.optJSONArray("intercept_orders");

			if (jsonInterceptOrders != null) {
				for (int i = 0; i < jsonInterceptOrders.length(); i++) {
					// Each element must be an object holding order_id; a non-object element makes
					// optJSONObject return null, and the resulting exception aborts parsing
					// through the catch below.
					interceptOrdersIds.add(JsonUtils.asString(jsonInterceptOrders.optJSONObject(i).get("order_id")));
				}
			}

			matter = JsonUtils.asString(data.get("matter"));

            if (!data.isNull("total_weight")){
                totalWeight = JsonUtils.asInt(data.get("total_weight"));
            }

            if (!data.isNull("total_weight_label")) {
                totalWeightLabel = JsonUtils.asString(data.get("total_weight_label"));
            }

            addresses = new ArrayList<>(4);
			JSONArray addressesJson = data.getJSONArray("points");
			// Rejecting an empty point list keeps the later lookup of the last point, and
			// getFinishAddress, from indexing an empty list.
			if (addressesJson.length() == 0) {
				throw new IllegalArgumentException("Cannot create order with 0 addresses");
			}

            for (int i=0; i<addressesJson.length(); i++) {
                Address address = new Address(addressesJson.getJSONObject(i));
                addresses.add(address);
				// For points A finished, B unfinished, C unfinished, nextAddress becomes B; if all
				// three are finished the fallback below picks C.
				if (nextAddress == null && !address.isFinished()) {
					nextAddress = address;
				}
            }

			if (nextAddress == null) {
				nextAddress = addresses.get(addresses.size()-1);
			}
			
			note = JsonUtils.asString(data.get("note"));
			privateNote = data.isNull("note_for_courier") ? null : JsonUtils.asString(data.get("note_for_courier"));
            mibetecNote = data.isNull("note_for_order") ? null : JsonUtils.asString(data.get("note_for_order"));
			
			// Joins the notes_for_matter entries with newlines, e.g. ["fragile","keep upright"]
			// becomes "fragile\nkeep upright"; an empty array yields null rather than an empty
			// string.
			if (!data.isNull("notes_for_matter")) {
				StringBuilder sb = new StringBuilder();
				JSONArray notes = JsonUtils.asJsonArray(data.get("notes_for_matter"));				
				for (int i=0; i<notes.length(); i++) {
					if (sb.length() > 0) {
						sb.append('\n');
					}
					Object el = notes.get(i);
					sb.append(JsonUtils.asString(el));
				}
				matterNote = sb.length() > 0 ? sb.toString() : null;
			}
			else {
				matterNote = null;
			}
			
			paymentMethod = PaymentMethod.fromString(JsonUtils.asString(data.get("payment_method")));

            // A missing commission counts as zero; present values go through their string form
            // into BigDecimal, so "12.5" keeps its exact decimal digits.
            if (data.isNull("commission_percent")) {
                commissionPercent = BigDecimal.ZERO;
            } else {
                commissionPercent = new BigDecimal(JsonUtils.asString(data.get("commission_percent")));
            }

            if (!data.isNull("contact_persone"))
			    contactPerson = JsonUtils.asString(data.get("contact_persone"));

			// Phones are normalised by the current locale's phone formatter; a null phone leaves
			// the field null so getContactPhone can fall back to the first point's phone.
			contactPhone = !data.isNull("phone") ? LocaleFactory.getInstance().getPhoneFormatter()
					.format(JsonUtils.asString(data.get("phone"))) : null;

			contactPhoneAlt = !data.isNull("phone_alt") ? LocaleFactory.getInstance().getPhoneFormatter()
					.format(JsonUtils.asString(data.get("phone_alt"))) : null;
			
			// require_car selects at most one vehicle requirement: 1 sets the car flag, 2 the
			// gazel flag, 3 the moto flag, and any other number clears all three.
			int flag = JsonUtils.asInt(data.get("require_car"));
			if (flag == 1) {
				requaresCar = true;
				requaresGazel = false;
				requaresMoto = false;
			} else {
				if (flag == 2){
					requaresCar = false;
					requaresGazel = true;
					requaresMoto = false;
				} else {
					if (flag == 3) {
						requaresCar = false;
						requaresGazel = false;
						requaresMoto = true;
					} else {
						requaresCar = false;
						requaresGazel = false;
						requaresMoto = false;
					}
				}

			}

			// Every amount read by the BigDecimal getters below comes from this object, built from
			// the same JSON.
			orderMonetaryData = new OrderMonetaryData(data);

			//Deprecated
			if (!data.isNull("list_currency")) {
				String s = data.getString("list_currency");
				totalCurrency = MoneyParser.parseMoney(s);
			}
			// These points values stay null when their keys are absent, and their getters return
			// them unchanged, so callers may see null.
			if (!data.isNull("list_points")) {
				totalPoints = MoneyParser.parsePoints(data.getString("list_points"));
			}
			if (!data.isNull("detail_points_to_balance")) {
				pointsToBalance = MoneyParser.parsePoints(data.getString("detail_points_to_balance"));
			}
			if (!data.isNull("detail_points_commission_from_balance")) {
				pointsCommissionFromBalance = MoneyParser.parsePoints(data.getString("detail_points_commission_from_balance"));
			}
			if (!data.isNull("is_buyout")) {
				buyout = JsonUtils.asBoolean(data.get("is_buyout"));
			}
			if (!data.isNull("is_recruiting")) {
				recruiting = JsonUtils.asBoolean(data.get("is_recruiting"));
			}
			
			requaresLifting = JsonUtils.asBoolean(data.get("require_loading"));

			if (!data.isNull("courier_rating")) {
				rating = JsonUtils.asInt(data.get("courier_rating"));
			}
			accepted = JsonUtils.asBoolean(data.get("is_accepted"));

			backpaymentDetails = !data.isNull("backpayment_details") ? JsonUtils.asString(data.get("backpayment_details")) : null;
			if (!data.isNull("backpayment_complete")) {
				backpaymentComplete = JsonUtils.asBoolean(data.get("backpayment_complete"));
			}

			if (!data.isNull("is_backpayment_photo_required")) {
				backpaymentPhotoRequired = JsonUtils.asBoolean(data.get("is_backpayment_photo_required"));
			}

			// is_denied defaults to false when the key is absent or null.
			denied = !data.isNull("is_denied") ? JsonUtils.asBoolean(data.get("is_denied")) : false;

			if (!data.isNull("deny_reason")) {
				denyReason = JsonUtils.asString(data.get("deny_reason"));
			}

			// A missing version becomes 0; setVersion lets callers replace it later.
			if (!data.isNull("version")) {
				version = JsonUtils.asInt(data.get("version"));
			} else {
				version = 0;
			}

			if (!data.isNull("is_timed")) {
				timed = JsonUtils.asBoolean(data.get("is_timed"));
				if (timed) {
					// For timed orders the hour price is read with getString and so is required; a
					// timed order without timed_hour_price fails construction.
					timedHourPrice = MoneyParser.parseMoney(data.getString("timed_hour_price"));
					if (!data.isNull("timing_start"))
					{
						// The server timestamp is parsed as UTC, then shifted by the server time
						// offset unless that offset is under 30 seconds either way; an offset of
						// +120 s adds 120000 ms, while 20 s leaves the time unchanged.
						long orderDatetime = SharedDateFormatter.getTimeAsUtc(JsonUtils.asString(data.get("timing_start"))).getTime();
						long localOffset = DateTimeConverter.getInstance().getServerTimeOffset().getStandardSeconds() * 1000;
						if (Math.abs(localOffset) < 30000) {
							timedStart = new Date(orderDatetime);
						} else {
							timedStart = new Date(orderDatetime + localOffset);
						}
					} else {
						timedStart = null;
					}

					// Same offset rule as timing_start, here filling timedEnd; without it
					// getTimerElapsed counts up to the current time.
					if (!data.isNull("finish_datetime")) {
						long orderDatetime = SharedDateFormatter.getTimeAsUtc(JsonUtils.asString(data.get("finish_datetime"))).getTime();
						long localOffset = DateTimeConverter.getInstance().getServerTimeOffset().getStandardSeconds() * 1000;
						if (Math.abs(localOffset) < 30000) {
							timedEnd = new Date(orderDatetime);
						} else {
							timedEnd = new Date(orderDatetime + localOffset);
						}
					} else {
						timedEnd = null;
					}
				}
			} else {
				timed = false;
			}

			givenClientRating = data.isNull("rating_from_courier") ? null : JsonUtils.asInt(data.get("rating_from_courier"));
			if (!data.isNull("order_abandon_fee")) {
                orderAbandonFee = JsonUtils.asDouble(data.get("order_abandon_fee"));
            }
			// The fee start is measured from construction time in server time:
			// order_abandon_seconds = 300 puts it five minutes after this object was built.
			// Without the key it is the construction moment itself, so an active order already
			// reads as critical in getAbandonState.
			if (!data.isNull("order_abandon_seconds")) {
				int seconds = JsonUtils.asInt(data.get("order_abandon_seconds"));
				orderAbandonFeeStart = DateTimeConverter.getInstance().toServerDateTime(new Date()).plusSeconds(seconds).toDate();
			} else {
				orderAbandonFeeStart = DateTimeConverter.getInstance().toServerDateTime(new Date()).toDate();
			}

			if (!data.isNull("comment_from_courier")) {
				givenClientComment = JsonUtils.asString(data.get("comment_from_courier"));
			}

			// abandonMethods stays null when the key is absent; otherwise each string goes through
			// OrderAbandonMethod.fromString.
			if (!data.isNull("order_abandon_methods")) {
				abandonMethods = new ArrayList<OrderAbandonMethod>(4);
				JSONArray abandonMethodsJson = data.getJSONArray("order_abandon_methods");
				for (int i=0; i<abandonMethodsJson.length(); i++) {
					abandonMethods.add(OrderAbandonMethod.fromString(JsonUtils.asString(abandonMethodsJson.getString(i))));
				}
			}

			// The waiting durations are kept as strings and converted by the int getters on each
			// call, while the fee amounts are parsed to BigDecimal here.
			if (!data.isNull("free_waiting_minutes")) {
				freeWaitingMinutes = JsonUtils.asString(data.get("free_waiting_minutes"));
			}

			if (!data.isNull("paid_waiting_timespan_minutes")) {
				paidWaitingTimespanLengthMinutes = JsonUtils.asString(data.get("paid_waiting_timespan_minutes"));
			}

			if (!data.isNull("paid_waiting_timespan_fee_amount")) {
				paidWaitingTimespanAmountMoney = new BigDecimal(JsonUtils.asString(data.get("paid_waiting_timespan_fee_amount")));
			}

			if (!data.isNull("paid_waiting_timespan_fee_amount_pnt")) {
				paidWaitingTimespanAmountPoints = new BigDecimal(JsonUtils.asString(data.get("paid_waiting_timespan_fee_amount_pnt")));
			}

			if (!data.isNull("max_paid_waiting_fee_amount")) {
				maxPaidWaitingFeeAmount = new BigDecimal(JsonUtils.asString(data.get("max_paid_waiting_fee_amount")));
			}

			if (!data.isNull("use_waiting_fee_in_order_payment")) {
				isPaidWaitingHandledAutomatically = JsonUtils.asBoolean(data.get("use_waiting_fee_in_order_payment"));
			} else {
				isPaidWaitingHandledAutomatically = false;
			}

			if (!data.isNull("is_motobox_required")) {
				motoboxRequired = JsonUtils.asBoolean(data.get("is_motobox_required"));
			}

			if (!data.isNull("is_contract_order")) {
				contractOrder = JsonUtils.asBoolean(data.get("is_contract_order"));
			}

			// The field starts as an empty list and a missing key only clears it, so
			// getInstructions never returns null.
			if (!data.isNull("courier_order_instructions")) {
				instructions = new ArrayList<>();
				JSONArray instructionsJson = data.getJSONArray("courier_order_instructions");
				for (int i = 0; i < instructionsJson.length(); i++) {
					instructions.add(OrderInstruction.fromJson(instructionsJson.getJSONObject(i)));
				}
			} else {
				instructions.clear();
			}

			if (!data.isNull("is_courier_cod_payment_photo_required")) {
				isCourierCodPaymentPhotoRequired = JsonUtils
						.asBoolean(data.get("is_courier_cod_payment_photo_required"));
			}

			if (!data.isNull("courier_cod_payment_photo_url")) {
				courierCodPaymentPhotoUrl = JsonUtils.asString(data.get("courier_cod_payment_photo_url"));
			}

			if (!data.isNull("is_viewed_by_courier")) {
				isViewedByCourier = JsonUtils.asBoolean(data.get("is_viewed_by_courier"));
			}

			if (!data.isNull("is_taking_mode_enabled")) {
				isTakingModeEnabled = JsonUtils.asBoolean(data.get("is_taking_mode_enabled"));
			}

			if (!data.isNull("is_expected_arrival_time_popup_enabled")) {
				isExpectedArrivalTimePopupEnabled = JsonUtils
						.asBoolean(data.get("is_expected_arrival_time_popup_enabled"));
			} else {
				// The arrival-time popup defaults to enabled when the server omits the flag,
				// unlike most flags here, which default to false.
				isExpectedArrivalTimePopupEnabled = true;
			}

			if (!data.isNull("is_add_point_allowed")) {
				addPointAllowed = JsonUtils.asBoolean(data.get("is_add_point_allowed"));
			} else {
				addPointAllowed = false;
			}

		}
		catch (Exception e)
		{
			// Any exception, including the empty-points IllegalArgumentException and JSON errors,
			// is logged, reported and rethrown wrapped, so callers handle one exception type.
			Logger.debug("cannot parse: " + Order.class.getSimpleName());
			IllegalArgumentException ex = new IllegalArgumentException("Cannot create order", e);
			Logger.report("SERVER: Cannot parse " + Order.class.getSimpleName(), e);
			throw ex;
		}
	}

	/**
	 * Only a missing or non-string status becomes null here; failures inside the constructor still
	 * propagate as IllegalArgumentException.
	 */
	public static Order getOrder(JSONObject data) {
		try {
			Type type = Type.fromValue(data.getString("status"));
			return new Order(type, data);
		} catch (JSONException e) {
			Logger.error("Failed to parse order", e);
			return null;
		}
	}
	
	public String getId()
	{
		return id;
	}

	/**
	 * Returns a new list so callers cannot change this order's point list, though the Address
	 * objects inside are shared.
	 */
	public ArrayList<Address> getAddresses() {
		return new ArrayList<Address>(addresses);
	}

	/**
	 * Linear search by point id; null when no point matches.
	 */
	public Address getAddress(String addressId) {
		for (Address a : addresses) {
			if (a.getId().equals(addressId)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * The last point in server order, which the constructor requires to exist.
	 */
	public Address getFinishAddress(){
		return addresses.get(addresses.size()-1);
	}

	public int getRemainingAddressesCount() {
		int n = 0;
		for (Address a : addresses) {
			if (!a.isFinished()) n++;
		}
		return n;
	}

	/**
	 * Earliest start among unfinished points, e.g. unfinished starts at 14:00 and 12:00 give 12:00
	 * even if a finished point started at 10:00; null when every point is finished.
	 */
	public Date getNextDate() {
		Date nearest = null;
		for (Address a : addresses) {
			if (!a.isFinished() && (nearest==null || nearest.after(a.getDateStart()) )) {
				nearest = a.getDateStart();
			}
		}
		return nearest;
	}

	public Address getNextAddress() {
		return nextAddress;
	}

	public String getContactPerson()
	{
		// Falls back to the first point's person when no order-level contact was sent, and to an
		// empty string when there are no points.
		return contactPerson == null ? getStartAdress() == null?"":getStartAdress().getPerson() : contactPerson;
	}

	public String getContactPhone()
	{
		return contactPhone == null ? getStartAdress() == null?"":getStartAdress().getPhone() : contactPhone;
	}

	public String getContactPhoneAlt() {
		return contactPhoneAlt;
	}

	public boolean isMotoboxRequired() {
		return motoboxRequired;
	}

	public boolean isGazelRequired()
	{
		return requaresGazel;
	}

	public boolean isCarRequared()
	{
		return requaresCar;
	}

    public boolean isRequaresMoto() {
        return requaresMoto;
    }

	/**
	 * An order is a mini order when it carries an intercepted order id, and a main order when it
	 * lists intercepting orders.
	 */
	public boolean isInterceptMiniOrder() {
		return interceptedOrderId != null;
	}

	public boolean isInterceptMainOrder() {
		return interceptOrdersIds != null && interceptOrdersIds.size() > 0;
	}

	public String getInterceptedOrderId() {
		return interceptedOrderId;
	}

    public String getMatter() {
        return matter;
    }

	public int getTotalWeight() {
		return totalWeight;
	}

	public String getTotalWeightLabel() {
		return totalWeightLabel;
	}

	/**
	 * Like the other BigDecimal amount getters below, this reads orderMonetaryData and substitutes
	 * zero when the server gave no value, so callers get a number rather than null.
	 */
	public BigDecimal getBuyout() {

		if (orderMonetaryData.getBuyoutAmount()!=null) {
			return orderMonetaryData.getBuyoutAmount();
		}

		else {
			return new BigDecimal(0);
		}

	}

	public boolean isBuyout()
	{
		return buyout;
	}

	public boolean isRecruiting() {
		return recruiting;
	}

	public boolean isAccepted() {
		return accepted;
	}
	
	public PaymentMethod getPaymentMethod()
	{
		return paymentMethod;
	}

	public BigDecimal getCommissionPercent() {
		return commissionPercent;
	}
	
	public boolean isLiftingRequared()
	{
		return requaresLifting;
	}
	
	public String getNote()
	{
		return note;
	}

	public String getPrivateNote() {
		return privateNote;
	}

    public String getMibetecNote() {
        return mibetecNote;
    }

	public String getMatterNote() {
		return matterNote;
	}
	
	public String getName() {
		return DApplication.getInstance().getString(R.string.order_id_format_short, getTrimmedDisplayedId());
	}

	/**
	 * Uses the intercept format when this order has an intercepted id, otherwise the same short
	 * format as getName.
	 */
	public String getLongName() {
		int formatId = isInterceptMiniOrder()
				? R.string.order_id_format_intercept_short
				: R.string.order_id_format_short;
		return DApplication.getInstance().getString(formatId, getTrimmedDisplayedId());
	}

	/**
	 * Prefers the intercepted id when non-empty and keeps only its last five characters, e.g.
	 * "1234567" shows as "34567" while "987" stays whole.
	 */
	private String getTrimmedDisplayedId() {
		String displayedId = TextUtils.isEmpty(interceptedOrderId) ? id : interceptedOrderId;
		return displayedId.length() > 5 ? displayedId.substring(displayedId.length() - 5) : displayedId;
	}

	/**
	 * Earliest start across all points, finished ones included; with no points it returns the
	 * current time in milliseconds.
	 */
	public long getStartDate()
	{
		if (addresses.size()==0) return new Date().getTime();
		Date start = addresses.get(0).getDateStart();
		for (Address a : addresses) {
			if (start.after(a.getDateStart())){
				start = a.getDateStart();
			}
		}
		return start.getTime();
	}

	/**
	 * Null only for an order without points.
	 */
	public Address getStartAdress()
	{
		return addresses.size()>0 ? addresses.get(0) : null;
	}

    @Deprecated
    public Money getTotalCurrency() {
        return totalCurrency;
    }

    public Points getTotalPoints() {
        return totalPoints;
    }

    public Points getPointsCommissionFromBalance() {
        return pointsCommissionFromBalance;
    }

    public Points getPointsToBalance() {
        return pointsToBalance;
    }

	public Type getType() {
		return type;
	}

	/**
	 * Callers update the type locally, without re-parsing; getAbandonState depends on it being
	 * ACTIVE.
	 */
	public void setType(Type type) {
		this.type = type;
	}

	public boolean isArchived()
	{
		return archived;
	}

	public void setArchived(boolean archived)
	{
		this.archived = archived;
	}

	public Integer getRating()
	{
		return rating;
	}
	
	public BigDecimal getDetailCurrencyFromClientForService() {


		if (orderMonetaryData.getDetailCurrencyFromClientForService()!=null) {
			return orderMonetaryData.getDetailCurrencyFromClientForService();
		}

		else {
			return new BigDecimal(0);
		}

	}

	public BigDecimal getDetailCurrencyFromClientForDelivery() {

		if (orderMonetaryData.getDetailCurrencyFromClientForDelivery()!=null) {
			return orderMonetaryData.getDetailCurrencyFromClientForDelivery();
		}

		else {
			return new BigDecimal(0);
		}

	}

	public BigDecimal getDetailCurrencyFromClient() {

		if (orderMonetaryData.getDetailCurrencyFromClient()!=null) {
			return orderMonetaryData.getDetailCurrencyFromClient();
		}

		else {
			return new BigDecimal(0);
		}

	}

	public BigDecimal getDetailCurrencyEarnings() {

		if (orderMonetaryData.getDetailCurrencyEarnings()!=null) {
			return orderMonetaryData.getDetailCurrencyEarnings();
		}

		else {
			return new BigDecimal(0);
		}

	}

	public BigDecimal getDetailCurrencyCommission() {

		if (orderMonetaryData.getDetailCurrencyCommission()!=null) {
			return orderMonetaryData.getDetailCurrencyCommission();
		}

		else {
			return new BigDecimal(0);
		}
	}

	public BigDecimal getTaking() {
		if (orderMonetaryData.getTakingAmount()!=null) {
			return orderMonetaryData.getTakingAmount();
		}

		else {
			return new BigDecimal(0);
		}

	}

	public BigDecimal getTotalCost() {
		if (orderMonetaryData.getTotalCost()!=null) {
			return orderMonetaryData.getTotalCost();
		}

		else {
			return new BigDecimal(0);
		}

	}

	public boolean isDenied() {
		return denied;
	}

	public String getBackpaymentDetails() {
		return backpaymentDetails;
	}

	/**
	 * A backpayment amount equal to BigDecimal.ZERO counts as complete whatever the server flag
	 * says; BigDecimal.equals also compares scale, so only a zero of scale 0 takes this path, and
	 * otherwise backpayment_complete decides.
	 */
	public boolean isBackpaymentCompelete() {
		if (orderMonetaryData.getBackpaymentAmount()!=null  && orderMonetaryData.getBackpaymentAmount().equals(BigDecimal.ZERO)) {
			//Если сумма возврата 0 - то он выполнен;
			return true;
		} else {
			return backpaymentComplete;
		}

	}

	public BigDecimal getBackpayment() {
		if (orderMonetaryData.getBackpaymentAmount()!=null) {
			return orderMonetaryData.getBackpaymentAmount();
		}
		else {
			return new BigDecimal(0);
		}
	}

	public boolean isBackpaymentPhotoRequired() {
		return backpaymentPhotoRequired;
	}

	public String getDenyReason() {
		return denyReason;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public boolean isTimed() {
		return timed;
	}

	public Money getTimedHourPrice() {
		return timedHourPrice;
	}

	public Integer getGivenClientRating() {
		return givenClientRating;
	}

	public void setGivenClientRating(Integer givenClientRating) {
		this.givenClientRating = givenClientRating;
	}

	public void setGivenClientComment(String givenClientComment) {
		this.givenClientComment = givenClientComment;
	}

	public String getGivenClientComment() {
		return givenClientComment;
	}

	/**
	 * Editable when any point is editable or when the server allows adding points.
	 */
	public boolean isEditable() {
		for (Address a : addresses) {
			if (a.isEditable()) {
				return true;
			}
		}

		if (addPointAllowed) {
			return true;
		}

		return false;
	}

	public BigDecimal getDetailCurrencyCourierCodPayment() {
		if (orderMonetaryData.getDetailCurrencyCourierCodPayment() != null) {
			return orderMonetaryData.getDetailCurrencyCourierCodPayment();
		} else {
			return new BigDecimal(0);
		}
	}

	public BigDecimal getDetailCurrencyCommissionToPay() {
		if (orderMonetaryData.getDetailCurrencyCommissionToPay() != null) {
			return orderMonetaryData.getDetailCurrencyCommissionToPay();
		} else {
			return new BigDecimal(0);
		}
	}

	public BigDecimal getDetailCurrencyToHold() {
		if (orderMonetaryData.getDetailCurrencyToHold() != null) {
			return orderMonetaryData.getDetailCurrencyToHold();
		} else {
			return new BigDecimal(0);
		}
	}

	public BigDecimal getDetailCurrencyToBalance() {
		if (orderMonetaryData.getDetailCurrencyToBalance() != null) {
			return orderMonetaryData.getDetailCurrencyToBalance();
		} else {
			return new BigDecimal(0);
		}
	}

	/**
	 * Both minute getters convert the stored string on each call through JsonUtils.asInt.
	 */
	public int getFreeWaitingMinutes() {
		return JsonUtils.asInt(freeWaitingMinutes);
	}

	public int getPaidWaitingTimespanLengthMinutes() {
		return JsonUtils.asInt(paidWaitingTimespanLengthMinutes);
	}

	public BigDecimal getPaidWaitingTimespanAmountMoney() {
		return paidWaitingTimespanAmountMoney == null
				? BigDecimal.ZERO
				: paidWaitingTimespanAmountMoney;
	}

	public BigDecimal getPaidWaitingTimespanAmountPoints() {
		return paidWaitingTimespanAmountPoints == null
				? BigDecimal.ZERO
				: paidWaitingTimespanAmountPoints;
	}

	public BigDecimal getMaxPaidWaitingFeeAmount() {
		return maxPaidWaitingFeeAmount == null
				? BigDecimal.ZERO
				: maxPaidWaitingFeeAmount;
	}

	/**
	 * Derives how many waiting minutes fit under the fee cap, preferring the money step cost over
	 * points when it is positive. Any zero input yields 0. With cap 100, step cost 30 and a
	 * 5-minute step: ceil(100/30) = 4 steps, and (4 - 1) * 5 + 1 = 16 minutes.
	 */
	public int getMaxPaidWaitingMinutes() {
		int stepMinutes = getPaidWaitingTimespanLengthMinutes();
		BigDecimal stepCost = BigDecimal.ZERO;
		if (NumberUtils.isPositive(getPaidWaitingTimespanAmountMoney())) {
			stepCost = getPaidWaitingTimespanAmountMoney();
		} else if (NumberUtils.isPositive(getPaidWaitingTimespanAmountPoints())) {
			stepCost = getPaidWaitingTimespanAmountPoints();
		}
		BigDecimal maxCost = getMaxPaidWaitingFeeAmount();

		if (stepMinutes == 0
				|| NumberUtils.isZero(stepCost)
				|| NumberUtils.isZero(maxCost)) {
			return 0;
		}

		// divide keeps maxCost's scale and rounds up, and setScale then rounds up to a whole step
		// count, e.g. "100.00" / 30 gives 3.34 and then 4.
		int stepNumber = maxCost.divide(stepCost, RoundingMode.CEILING)
				.setScale(0, RoundingMode.CEILING)
				.intValue();

		return (stepNumber - 1) * stepMinutes + 1;
	}

	public boolean isPaidWaitingHandledAutomatically() {
		return this.isPaidWaitingHandledAutomatically;
	}

	public boolean isContractOrder() {
		return contractOrder;
	}

	public List<OrderInstruction> getInstructions() {
		return instructions;
	}

	public boolean isCourierCodPaymentPhotoRequired() {
		return isCourierCodPaymentPhotoRequired;
	}

	public String getCourierCodPaymentPhotoUrl() {
		return courierCodPaymentPhotoUrl;
	}

	public boolean isViewedByCourier() {
		return isViewedByCourier;
	}

	public boolean isTakingModeEnabled() {
		return isTakingModeEnabled;
	}

	public boolean isExpectedArrivalTimePopupEnabled() {
		return isExpectedArrivalTimePopupEnabled;
	}

	public boolean isAddPointAllowed() {
		return addPointAllowed;
	}

	/**
	 * Enabled while waiting for a start or once a start time is known, unless the caller has
	 * stopped it.
	 */
	public boolean isTimerEnabled() {
		return (this.timedWaitingForStart || this.timedStart != null) && !this.timedStopped;
	}

	/**
	 * Elapsed milliseconds: the fixed span when both ends are known, otherwise time since start,
	 * clamped so a start still in the future reads as 0.
	 */
	public long getTimerElapsed() {
		if (timedStart == null) {
			return 0;
		} else if (timedEnd != null) {
			return timedEnd.getTime() - timedStart.getTime();
		} else {
			return Math.max(0, new Date().getTime() - timedStart.getTime());
		}
	}

	public void setTimedWaitingForStart(boolean isStarted) {
		this.timedWaitingForStart = isStarted;
	}

	public void setTimedStopped(boolean isStopped) {
		this.timedStopped = isStopped;
	}

	public AbandonState getAbandonState() {
		DateTime startTs;
		// The reference time is the first point's end, else its start, else now; getStartAdress
		// must not be null here.
		if (getStartAdress().getDateEnd() != null) {
			startTs = new DateTime(getStartAdress().getDateEnd());
		} else if (getStartAdress().getDateStart() != null) {
			startTs = new DateTime(getStartAdress().getDateStart());
		} else {
			startTs = new DateTime(new Date());
		}

		// Only active orders can reach warning or critical; others get NORMAL with no methods, fee
		// or transition time.
		if (getType() != Type.ACTIVE) {
			return new AbandonState(
					OrderAbandonStatus.NORMAL,
					startTs,
					null,
					Collections.<OrderAbandonMethod>emptyList(),
					null
			);
		}

		if (orderAbandonFeeStart == null) {
			return new AbandonState(
					OrderAbandonStatus.NORMAL,
					startTs,
					null,
					Collections.<OrderAbandonMethod>emptyList(),
					null
			);
		}

		DateTime abandonFeeTs = new DateTime(orderAbandonFeeStart);
		// Device time is converted to server time so it is comparable with orderAbandonFeeStart,
		// which was built in server time.
		DateTime currentTs = DateTimeConverter.getInstance().toServerTime(DateTime.now());
		// This duration runs from now to the fee start, positive while the fee is still ahead.
		// With a 10-minute threshold: fee start 25 minutes ahead gives NORMAL, with the warning
		// moment 15 minutes ahead. 4 minutes ahead gives WARNING; reached or passed gives
		// CRITICAL. getStandardMinutes truncates, so 9 min 59 s counts as 9.
		Duration elapsedSecondsTillNow = new Duration(currentTs, abandonFeeTs);
		long warningMinutesThreshold = AbandonConfig.getInstance().getSettings().getAbandonWarningMinutes();

		if (elapsedSecondsTillNow.getStandardSeconds() <= 0) {
			return new AbandonState(
					OrderAbandonStatus.CRITICAL,
					startTs,
					null,
					abandonMethods,
					orderAbandonFee
			);
		} else if (elapsedSecondsTillNow.getStandardMinutes() < warningMinutesThreshold) {
			return new AbandonState(
					OrderAbandonStatus.WARNING,
					startTs,
					abandonFeeTs,
					abandonMethods,
					orderAbandonFee
			);
		} else {
			return new AbandonState(
					OrderAbandonStatus.NORMAL,
					startTs,
					abandonFeeTs.minus(Duration.standardMinutes(warningMinutesThreshold)),
					abandonMethods,
					orderAbandonFee
			);
		}
	}

}

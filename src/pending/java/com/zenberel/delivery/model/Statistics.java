/*
 * Parses a courier's earnings and order statistics from one server JSON object. Nested types hold
 * earnings over fixed periods and per-month figures. The constructor fills the earned values, the
 * order counts and the monthly list; parse errors are logged and swallowed, leaving whatever was
 * set before the failure. MonthStatistics likewise catches any exception for its own entry, so one
 * bad month keeps zero or null values instead of failing the whole object.
 */
package com.zenberel.delivery.model;

import android.text.TextUtils;

import com.zenberel.delivery.localization.money.Money;
import com.zenberel.utils.SharedDateFormatter;

import ru.mibetec.base.logging.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.LocalDateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Statistics implements Serializable {
	
	static final long serialVersionUID = 6401966285398168983L;
	
	private int couriersCount;
	private int couriersCount30days;
	private int couriersCount7days;
	private int districtCouriersCount;
	private int districtCouriersCount30days;
	private int districtCouriersCount7days;
	/**
	 * Created eagerly so getEarnedStatistics does not return null. Its three values stay null when
	 * the matching keys are missing.
	 */
	private PeriodStatistics earnedStatistics = new PeriodStatistics();
	private ArrayList<MonthStatistics> monthlyStatistics = new ArrayList<MonthStatistics>();
	
	@Deprecated
	private MonthStatistics oneMonthAgo;
	@Deprecated
	private MonthStatistics threeMonthAgo;
	@Deprecated
	private MonthStatistics twoMonthAgo;
	@Deprecated
	private MonthStatistics thisMonth;
	private int ordersTotal;
	private int ordersCashlessCount;
	@Deprecated
	private PeriodStatistics placeEarnRegionStatistics;
	@Deprecated
	private PeriodStatistics placeEarnTotalStatistics;

	/**
	 * Order matters here. A JSONException from a missing order count stops parsing before
	 * monthly_statistics is read, so the monthly list stays empty while earned values already read
	 * remain.
	 */
	public Statistics(JSONObject statisticsJson) {
		try {

			// Earned amounts are optional and kept as strings.
			if (statisticsJson.has("earned_all_time")) {
				earnedStatistics.setTotal(JsonUtils.getString(statisticsJson.get("earned_all_time")));
			}

			if (statisticsJson.has("earned_7_days")) { 
				earnedStatistics.setForWeek(JsonUtils.getString(statisticsJson.get("earned_7_days")));
			}
			
			if (statisticsJson.has("earned_30_days")) { 
				earnedStatistics.setForMonth(JsonUtils.getString(statisticsJson.get("earned_30_days")));
			}

			// Unlike the earned keys, both order counts are required: get throws JSONException
			// when either is missing.
			ordersTotal = JsonUtils.getInt(statisticsJson.get("orders_count_all_time"));
			
			ordersCashlessCount = JsonUtils.getInt(statisticsJson.get("orders_count_noncash_all_time"));

			if (statisticsJson.has("monthly_statistics")) {
				JSONArray monthlyStatistics = statisticsJson
						.getJSONArray("monthly_statistics");
				// Each month is parsed on its own. MonthStatistics swallows its own errors, so a
				// malformed month still adds an entry with partial values.
				for (int i = 0; i < monthlyStatistics.length(); i++) {
					this.monthlyStatistics.add(new MonthStatistics(
							monthlyStatistics.getJSONObject(i)));
				}
			}

		} catch (JSONException e) {
			Logger.serverError("SERVER: Cannot parse " + Statistics.class.getSimpleName(), e);
			e.printStackTrace();
		}
	}
	
	public int getCouriersCount() {
		return couriersCount;
	}
	public int getCouriersCount30days() {
		return couriersCount30days;
	}
	public int getCouriersCount7days() {
		return couriersCount7days;
	}
	public int getDistrictCouriersCount() {
		return districtCouriersCount;
	}
	public int getDistrictCouriersCount30days() {
		return districtCouriersCount30days;
	}
	public int getDistrictCouriersCount7days() {
		return districtCouriersCount7days;
	}

	public PeriodStatistics getEarnedStatistics() {
		return earnedStatistics;
	}
	
	public ArrayList<MonthStatistics> getMonthStatisticsData() {
		return monthlyStatistics;
	}

	/**
	 * Derived as total minus cashless. For example, 10 orders with 3 cashless gives 7; both counts
	 * are 0 if parsing failed before they were read.
	 */
	public int getOrdersCashedCount() {
		return ordersTotal - ordersCashlessCount;
	}
	
	public int getOrdersCashlessCount() {
		return ordersCashlessCount;
	}
	
	public int getOrdersTotal() {
		return ordersTotal;
	}
	
	public PeriodStatistics getPlaceEarnRegionStatistics() {
		return placeEarnRegionStatistics;
	}
	
	public PeriodStatistics getPlaceEarnTotalStatistics() {
		return placeEarnTotalStatistics;
	}
	
	public static class PeriodStatistics implements Serializable {
		
		private static final long serialVersionUID = -3089232155541480386L;

		private String total;
		private String forWeek;
		private String forMonth;
		
		public PeriodStatistics() {
			
		}
		public PeriodStatistics(String total, String week, String month) {
			this.total = total;
			this.forWeek = week;
			this.forMonth = month;
		}
		
		public String getForMonth() {
			return forMonth;
		}
		public String getForWeek() {
			return forWeek;
		}
		public String getTotal() {
			return total;
		}
		
		/**
		 * True only when all three values are null or empty strings; any one non-empty value makes
		 * it false.
		 */
		public boolean isEmpty() {
			return TextUtils.isEmpty(total) && TextUtils.isEmpty(forWeek) && TextUtils.isEmpty(forMonth);
		}
		public void setForMonth(String forMonth) {
			this.forMonth = forMonth;
		}
		public void setForWeek(String forWeek) {
			this.forWeek = forWeek;
		}
		public void setTotal(String total) {
			this.total = total;
		}
		
	}

	public static class MonthStatistics implements Serializable {
		
		private static final long serialVersionUID = -2040572102469340541L;
		
		@Deprecated
		private Money earnings;
		/**
		 * Built with BigDecimal from the earned string, so amounts keep their exact decimal
		 * digits. Stays null if parsing fails before this point.
		 */
		private BigDecimal earningsSum;
		private int ordersCount;
		/**
		 * Milliseconds since the epoch; remains 0 when the date could not be parsed.
		 */
		private long date;

		public MonthStatistics(JSONObject jsonData) {
			try {
				ordersCount = JsonUtils.getInt(jsonData.get("orders_count"));
				String earningsMoneyString = JsonUtils.getString(jsonData.getString("earned"));
				earningsSum = new BigDecimal(earningsMoneyString);
				
				// Converting the month-year date to UTC milliseconds
				String dateInMonthPattern = JsonUtils.getString(jsonData.get("date"));
				
				Date d = SharedDateFormatter.MONTH_YEAR.parse(dateInMonthPattern);
				// The parsed instant is first turned into a local date-time in the shared
				// formatter's zone. That same wall-clock time is then read as UTC, so the millis
				// carry the month's calendar fields independent of the device zone.
				long dt = new LocalDateTime(d, SharedDateFormatter.getDateTimeZone()).toDate(TimeZone.getTimeZone("UTC")).getTime();
				
				date = dt;				
			}
			catch(Exception e) {
				Logger.error("Month Statistics parse", e);
			}
		}

		public long getDate() {
			return date;
		}

		@Deprecated
		public Money getEarnings() {
			return earnings;
		}
		
		public BigDecimal getEarningsSum() {
			return earningsSum;
		}

		public int getOrdersCount() {
			return ordersCount;
		}

		public void setDate(long date) {
			this.date = date;
		}

		public void setOrdersCount(int ordersCount) {
			this.ordersCount = ordersCount;
		}
	}
}

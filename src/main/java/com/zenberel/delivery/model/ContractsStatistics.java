package com.zenberel.delivery.model;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class ContractsStatistics implements Serializable {

    private static final long serialVersionUID = -3431891257093815625L;

    private int completedContractsCount;
    private int cancelledContractsCount;
    private BigDecimal totalEarningsInContractsAmount;
    private int recentCompletedContractsCount;
    private int recentCancelledContractsCount;
    private int recentDaysNumber;
    private BigDecimal recentEarningsInContractsAmount;
    
    /**
     * Each field is read only when its key is present and non-null. Otherwise counts stay 0 and
     * amounts stay null. A JSONException is only printed, so fields read before it keep their
     * values and later ones keep their defaults.
     */
    public ContractsStatistics(JSONObject jsonObject) {
    	try {
	    	if (!jsonObject.isNull("completed_contracts_count")) {
				completedContractsCount = JsonUtils.asInt(jsonObject.get("completed_contracts_count"));
	    	}
	    	if (!jsonObject.isNull("cancelled_contracts_count")) {
	    		cancelledContractsCount = JsonUtils.asInt(jsonObject.get("cancelled_contracts_count"));
	    	}
	    	if (!jsonObject.isNull("total_earnings_in_contracts_amount")) {
	    		// The amount is parsed from its string form. Text that is not a number throws
	    		// NumberFormatException, which this catch does not handle.
	    		totalEarningsInContractsAmount = new BigDecimal(JsonUtils.asString(jsonObject.get("total_earnings_in_contracts_amount")));
	    	}
	    	if (!jsonObject.isNull("recent_completed_contracts_count")) {
	    		recentCompletedContractsCount = JsonUtils.asInt(jsonObject.get("recent_completed_contracts_count"));
	    	}
	    	if (!jsonObject.isNull("recent_cancelled_contracts_count")) {
	    		recentCancelledContractsCount = JsonUtils.asInt(jsonObject.get("recent_cancelled_contracts_count"));
	    	}
	    	if (!jsonObject.isNull("recent_days_number")) {
	    		recentDaysNumber = JsonUtils.asInt(jsonObject.get("recent_days_number"));
	    	}
	    	if (!jsonObject.isNull("recent_earnings_in_contracts_amount")) {
	    		recentEarningsInContractsAmount = new BigDecimal(JsonUtils.asString(jsonObject.get("recent_earnings_in_contracts_amount")));
	    	}
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
    public int getCancelledContractsCount() {
		return cancelledContractsCount;
	}

	public int getCompletedContractsCount() {
		return completedContractsCount;
	}

	public int getRecentCancelledContractsCount() {
		return recentCancelledContractsCount;
	}

	public int getRecentCompletedContractsCount() {
		return recentCompletedContractsCount;
	}

	public int getRecentDaysNumber() {
		return recentDaysNumber;
	}

	public BigDecimal getRecentEarningsInContractsAmount() {
		// A missing recent amount reads as ZERO here. getTotalEarningsInContractsAmount, by
		// contrast, can return null.
		return recentEarningsInContractsAmount == null ? BigDecimal.ZERO : recentEarningsInContractsAmount;
	}

	public BigDecimal getTotalEarningsInContractsAmount() {
		return totalEarningsInContractsAmount;
	}

}

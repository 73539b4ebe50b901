package com.zenberel.delivery.model;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

/**
 * Every amount starts at zero and is only replaced by a parsed value, so no getter returns null.
 */
public class OrderMonetaryData  implements Serializable {
	private static final long serialVersionUID = -5249531155269258199L;

	public OrderMonetaryData() {	}

	// общая стоимость
	private BigDecimal totalCost = new BigDecimal(0);
	private BigDecimal detailCurrencyEarnings = new BigDecimal(0);
	private BigDecimal detailCurrencyToBalance = new BigDecimal(0);
	private BigDecimal detailCurrencyCourierCodPayment = new BigDecimal(0);
	private BigDecimal backpaymentAmount = new BigDecimal(0);
	private BigDecimal detailCurrencyFromClient = new BigDecimal(0);
	private BigDecimal detailCurrencyCommission = new BigDecimal(0);
	private BigDecimal detailCurrencyCommissionToPay = new BigDecimal(0);
	private BigDecimal detailCurrencyToHold = new BigDecimal(0);
	private BigDecimal detailCurrencyFromClientForDelivery = new BigDecimal(0);
	private BigDecimal detailCurrencyFromClientForService = new BigDecimal(0);
	private BigDecimal buyoutAmount = new BigDecimal(0);
	private BigDecimal takingAmount = new BigDecimal(0);

	/**
	 * A key that is missing or null keeps the zero default. From detail_currency_from_client on,
	 * values are read with getString, which turns a number into its text before asAmount parses
	 * it.
	 */
	public OrderMonetaryData(JSONObject json) throws JSONException {
		if (!json.isNull("list_currency")) {
			// The server key list_currency fills totalCost.
			totalCost = new BigDecimal(JsonUtils.asAmount(json.get("list_currency")));
		}
		if (!json.isNull("detail_currency_earnings")) {
			detailCurrencyEarnings = new BigDecimal(JsonUtils.asAmount(json.get("detail_currency_earnings")));
		}
		if (!json.isNull("detail_currency_to_balance")) {
			detailCurrencyToBalance = new BigDecimal(JsonUtils.asAmount(json.get("detail_currency_to_balance")));
		}
		if (!json.isNull("courier_cod_payment_amount")) {
			// The server key courier_cod_payment_amount fills detailCurrencyCourierCodPayment.
			detailCurrencyCourierCodPayment = new BigDecimal(JsonUtils.asAmount(json.get("courier_cod_payment_amount")));
		}
		if (!json.isNull("backpayment_amount")) {
			backpaymentAmount = new BigDecimal(JsonUtils.asAmount(json.get("backpayment_amount")));
		}
		if (!json.isNull("detail_currency_from_client")) {
			detailCurrencyFromClient = new BigDecimal(JsonUtils.asAmount(json.getString("detail_currency_from_client")));
		}
		if (!json.isNull("detail_currency_commission")) {
			detailCurrencyCommission = new BigDecimal(JsonUtils.asAmount(json.getString("detail_currency_commission")));
		}
		if (!json.isNull("detail_currency_commission_to_pay")) {
			detailCurrencyCommissionToPay = new BigDecimal(JsonUtils.asAmount(json.getString("detail_currency_commission_to_pay")));
		}
		if (!json.isNull("detail_currency_to_hold")) {
			detailCurrencyToHold = new BigDecimal(JsonUtils.asAmount(json.getString("detail_currency_to_hold")));
		}
		if (!json.isNull("detail_currency_from_client_for_delivery")) {
			detailCurrencyFromClientForDelivery = new BigDecimal(JsonUtils.asAmount(json.getString("detail_currency_from_client_for_delivery")));
		}
		if (!json.isNull("detail_currency_from_client_for_service")) {
			detailCurrencyFromClientForService = new BigDecimal(JsonUtils.asAmount(json.getString("detail_currency_from_client_for_service")));
		}
		if (!json.isNull("buyout_amount")) {
			buyoutAmount = new BigDecimal(JsonUtils.asAmount(json.getString("buyout_amount")));
		} else {
			buyoutAmount = new BigDecimal(0);
		}
		if (!json.isNull("taking_amount")) {
			takingAmount = new BigDecimal(JsonUtils.asAmount(json.getString("taking_amount")));
		} else {
			takingAmount = new BigDecimal(0);
		}
	}

	public BigDecimal getBackpaymentAmount() {
		return backpaymentAmount;
	}
	public BigDecimal getBuyoutAmount() {
		return buyoutAmount;
	}
	public BigDecimal getDetailCurrencyCommission() {
		return detailCurrencyCommission;
	}
	public BigDecimal getDetailCurrencyCommissionToPay() {
		return detailCurrencyCommissionToPay;
	}
	public BigDecimal getDetailCurrencyCourierCodPayment() {
		return detailCurrencyCourierCodPayment;
	}
	public BigDecimal getDetailCurrencyEarnings() {
		return detailCurrencyEarnings;
	}
	public BigDecimal getDetailCurrencyFromClient() {
		return detailCurrencyFromClient;
	}
	public BigDecimal getDetailCurrencyFromClientForDelivery() {
		return detailCurrencyFromClientForDelivery;
	}
	public BigDecimal getDetailCurrencyFromClientForService() {
		return detailCurrencyFromClientForService;
	}
	public BigDecimal getDetailCurrencyToBalance() {
		return detailCurrencyToBalance;
	}
	public BigDecimal getDetailCurrencyToHold() {
		return detailCurrencyToHold;
	}
	public BigDecimal getTakingAmount() {
		return takingAmount;
	}
	public BigDecimal getTotalCost() {
		return totalCost;
	}
}

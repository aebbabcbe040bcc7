/*
 * Parses an order's money amounts from a JSON object into BigDecimal fields. Every field starts at
 * zero and is overwritten only when its key is present and not null. Each value passes through
 * JsonUtils.asDouble and then BigDecimal.valueOf, so amounts carry double precision. For example,
 * 0.1 becomes the BigDecimal 0.1 through Double.toString rather than the binary expansion of the
 * double. No getter can return null, because every field starts as BigDecimal.ZERO and each parsed
 * value comes from BigDecimal.valueOf.
 */
package ru.mibetec.model.order.local;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class OrderMonetaryData implements Serializable {
	private static final long serialVersionUID = -5249531155269258199L;

	private BigDecimal totalCost = BigDecimal.ZERO;

	private BigDecimal detailCurrencyEarnings = BigDecimal.ZERO;

	private BigDecimal detailCurrencyToBalance = BigDecimal.ZERO;

	private BigDecimal detailCurrencyCourierCodPayment = BigDecimal.ZERO;

	private BigDecimal backpaymentAmount = BigDecimal.ZERO;

	private BigDecimal detailCurrencyFromClient = BigDecimal.ZERO;

	@Deprecated
	private BigDecimal detailCurrencyCommission = BigDecimal.ZERO;

	/**
	 * Field initializers run in declaration order. This one and those below it copy the reference
	 * chain that starts at detailCurrencyCommission, which means they all start as
	 * BigDecimal.ZERO. Sharing that reference is harmless because BigDecimal is immutable.
	 */
	@Deprecated
	private BigDecimal detailCurrencyCommissionToPay = detailCurrencyCommission;
	private BigDecimal detailCurrencyToHold = detailCurrencyCommissionToPay;

	private BigDecimal detailCurrencyFromClientForDelivery = detailCurrencyCommissionToPay;
	private BigDecimal detailCurrencyFromClientForService = detailCurrencyCommissionToPay;

	private BigDecimal onDemandCurrencyEarnings = detailCurrencyCommissionToPay;

	private BigDecimal onDemandPointsEarnings = detailCurrencyCommissionToPay;

	private BigDecimal buyoutAmount = detailCurrencyCommissionToPay;

	private BigDecimal takingAmount = detailCurrencyCommissionToPay;

	public OrderMonetaryData(JSONObject jsonObject) throws JSONException {
		// The JSON key list_currency fills totalCost. The names of the keys and the fields differ
		// in several places below, so match them by the string.
		if (!jsonObject.isNull("list_currency"))
            totalCost = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject.get("list_currency")));
		if (!jsonObject.isNull("detail_currency_earnings"))
            detailCurrencyEarnings = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject
					.get("detail_currency_earnings")));
		if (!jsonObject.isNull("detail_currency_to_balance"))
            detailCurrencyToBalance = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject
					.get("detail_currency_to_balance")));
        // courier_cod_payment_amount fills detailCurrencyCourierCodPayment.
        if (!jsonObject.isNull("courier_cod_payment_amount"))
            detailCurrencyCourierCodPayment = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject
                    .get("courier_cod_payment_amount")));
        if (!jsonObject.isNull("backpayment_amount"))
            backpaymentAmount = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject
                    .get("backpayment_amount")));
		// From here on, values are read with getString, so JsonUtils.asDouble receives the text
		// form rather than the raw JSON value as in the lines above.
		if (!jsonObject.isNull("detail_currency_from_client"))
            detailCurrencyFromClient = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject
					.getString("detail_currency_from_client")));
		// detail_currency_to_hold fills detailCurrencyToHold; no key is read for the deprecated
		// commission fields.
		if (!jsonObject.isNull("detail_currency_to_hold"))
            detailCurrencyToHold = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject
					.getString("detail_currency_to_hold")));
		if (!jsonObject.isNull("detail_currency_from_client_for_delivery"))
            detailCurrencyFromClientForDelivery = BigDecimal.valueOf(JsonUtils
					.asDouble(jsonObject.getString("detail_currency_from_client_for_delivery")));
		if (!jsonObject.isNull("detail_currency_from_client_for_service"))
            detailCurrencyFromClientForService = BigDecimal.valueOf(JsonUtils
					.asDouble(jsonObject.getString("detail_currency_from_client_for_service")));
		if (!jsonObject.isNull("on_demand_currency_earnings"))
            onDemandCurrencyEarnings = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject
					.getString("on_demand_currency_earnings")));
		if (!jsonObject.isNull("on_demand_points_earnings"))
            onDemandPointsEarnings = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject
					.getString("on_demand_points_earnings")));
		if (!jsonObject.isNull("buyout_amount"))
            buyoutAmount = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject
					.getString("buyout_amount")));
        if (!jsonObject.isNull("taking_amount"))
            takingAmount = BigDecimal.valueOf(JsonUtils.asDouble(jsonObject
                    .getString("taking_amount")));
	}

    /**
     * Each getter returns the stored reference: the parsed amount, or zero when the key was absent
     * or null.
     */
    public BigDecimal getBackpaymentAmount() {
        return backpaymentAmount;
    }

    public BigDecimal getBuyoutAmount() {
		return buyoutAmount;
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

	public BigDecimal getOnDemandCurrencyEarnings() {
		return onDemandCurrencyEarnings;
	}

	public BigDecimal getOnDemandPointsEarnings() {
		return onDemandPointsEarnings;
	}

    public BigDecimal getTakingAmount() {
        return takingAmount;
    }

    public BigDecimal getTotalCost() {
		return totalCost;
	}

}

/*
 * Keeps the abandon reasons for one order and refreshes them from the server through the Updatable
 * base class. An update replaces the list only when the server returns a non-empty one; every
 * failure leaves the previous list in place.
 */
package com.zenberel.delivery.model;

import app.abandon.AbandonReasonsResponse;
import app.abandon.OrderAbandonApi;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import app.network.helpers.RetrofitApiCreator;

import retrofit2.Response;

import ru.mibetec.base.model.network.ApiType;
import ru.mibetec.base.model.network.Consts;

public class AbandonReasonsList extends Updatable {
    private static final long serialVersionUID = 1L;

    private final String orderId;
    private List<AbandonReason> abandonReasons = new ArrayList<AbandonReason>();

    /**
     * 2 × 60 × 60 × 1000 = 7 200 000 ms, returned as the refresh period.
     */
    private static final long TWO_HOURS = 2 * 60 * 60 * 1000L;


    public AbandonReasonsList(String orderId) {
        this.orderId = orderId;
    }

    public List<AbandonReason> getAbandonReasons() {
        return abandonReasons;
    }

    @Override
    public boolean needsUpdate() {
        // An empty list forces an update even when the base timer hasn't expired, so the first
        // read or a failed fetch retries.
        return super.needsUpdate() || abandonReasons.isEmpty();
    }

    @Override
    protected Consts.Errors performUpdate() {
        try {
            RetrofitApiCreator apiCreator = RetrofitApiCreator.getDefault();
            OrderAbandonApi api = apiCreator.createApi(OrderAbandonApi.class, ApiType.NEW_2_x, new GsonBuilder(), "OrderAbandonApi");
            Response<AbandonReasonsResponse> response = api.getAbandonReasons(orderId).execute();

            AbandonReasonsResponse body = response.body();
            // An HTTP error or a missing body both count as UNKNOWN_ERROR.
            if (!response.isSuccessful() || body == null) {
                return Consts.Errors.UNKNOWN_ERROR;
            }

            List<AbandonReason> reasons = body.parseReasons();
            // A null or empty parse is treated as a failure, which keeps needsUpdate true through
            // the isEmpty check.
            if (reasons == null || reasons.isEmpty()) {
                return Consts.Errors.UNKNOWN_ERROR;
            }

            abandonReasons = reasons;
            // A null error signals success to the base class.
            return null;

        } catch (Throwable e) {
            return Consts.Errors.UNKNOWN_ERROR;
        }
    }

    @Override
    protected long getTimeBetweenUpdates() {
        return TWO_HOURS;
    }
}

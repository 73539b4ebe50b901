/*
 * Holds the abandon reasons fetched from the server for one order, overriding Updatable's
 * needsUpdate, performUpdate and getTimeBetweenUpdates. performUpdate requests the reasons for
 * orderId, parses each into a DalveDor and swaps in the new list, reporting success as null and
 * any failure as UNKNOWN_ERROR.
 */
package com.zenberel.delivery.model;

import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.model.server.ServerResponse;

import ru.mibetec.base.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.model.network.Consts;

public class AbandonReasonsList extends Updatable {

    private static final long serialVersionUID = 1L;
    private List<DalveDor> abandonReasons = new ArrayList<DalveDor>();

    private String orderId;

    /**
     * 2 h × 60 min × 60 s × 1000 ms = 7,200,000 ms.
     */
    private static final long TWO_HOURS = 2 * 60 * 60 * 1000;

    public AbandonReasonsList(String orderId) {
        this.orderId = orderId;
    }

    public List<DalveDor> getAbandonReasons() {
        return abandonReasons;
    }

    @Override
    public boolean needsUpdate() {
        // An empty list always counts as needing an update, so a list with no reasons is requested
        // again even within the two-hour interval.
        return super.needsUpdate() || abandonReasons.isEmpty();
    }

    @Override
    protected Consts.Errors performUpdate() {
        // The order this list was built for is sent as order_id.
        ServerResponse response = ServerApi.get(Consts.Methods.GET_ORDER_ABANDON_REASONS, "order_id", orderId);
        if (response.isSuccessful()) {
            try {
                JSONObject json = response.getJson();
                JSONArray reasons = json.getJSONArray("reasons");
                // The field is replaced only after all reasons have been parsed. A JSONException
                // partway through keeps the previous list.
                List<DalveDor> parsedReasons = new ArrayList<DalveDor>(reasons.length());
                for (int i = 0; i < reasons.length(); i++) {
                    parsedReasons.add(DalveDor.fromJson(reasons.getJSONObject(i)));
                }
                abandonReasons = parsedReasons;
                return null; // No error
            } catch (JSONException e) {
                e.printStackTrace();

                Logger.error("Cannot update messages list", e);
                Logger.reportError("SERVER: Cannot parse " + AbandonReasonsList.class.getSimpleName(), e);

                return Consts.Errors.UNKNOWN_ERROR;
            }
        }
        // A non-successful response leaves the current list unchanged.
        return Consts.Errors.UNKNOWN_ERROR;
    }

    @Override
    protected long getTimeBetweenUpdates() {
        return TWO_HOURS;
    }

}

/*
 * Holds a time-slot contract parsed from JSON: its id, the time slot it belongs to, a status
 * string, start and finish rates and a fee flag. fromJson reads every field, and isCanceled tests
 * the status against the lowercase wire string of CANCELED.
 */
package com.zenberel.delivery.model.timeslots.local;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

@SuppressWarnings("unused")
public class Contract {

    /**
     * Each constant carries the lowercase status string used in the JSON "status" field.
     */
    enum Status {
        ACTIVE("active"), COMPLETED("completed"), CANCELED("canceled");

        private String status;

        Status(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    private Long contractId;
    private Long timeSlotId;
    private String status;
    private TimeslotRate finishPoint;
    private TimeslotRate startPoint;
    private boolean chargeAbandonFeeAsLate;

    private Contract(Long contractId, Long timeSlotId, boolean isDropOffRequired, String startedDatetime,
                     String finishedDatetime, String status, TimeslotRate startPoint, TimeslotRate finishPoint, boolean chargeAbandonFeeAsLate) {
        this.contractId = contractId;
        this.timeSlotId = timeSlotId;
        this.status = status;
        this.startPoint = startPoint;
        this.finishPoint = finishPoint;
        this.chargeAbandonFeeAsLate = chargeAbandonFeeAsLate;
    }

    /**
     * All keys are read with get, which throws JSONException on a missing key, so every key except
     * finish_point must be present. start_point is cast to JSONObject, so a JSON null there fails
     * with a ClassCastException rather than a JSONException.
     */
    public static Contract fromJson(JSONObject json) throws JSONException {
        Long contractId = JsonUtils.asLong(json.get("time_slot_contract_id"));
        Long timeSlotId = JsonUtils.asLong(json.get("time_slot_id"));
        boolean isDropOffRequired = JsonUtils.asBoolean(json.get("is_drop_off_required"));
        String startedDatetime = JsonUtils.asString(json.get("started_datetime"));
        String finishedDatetime = JsonUtils.asString(json.get("finished_datetime"));
        String status = JsonUtils.asString(json.get("status"));
        TimeslotRate startPoint = TimeslotRate.fromJson((JSONObject) json.get("start_point"));
        // finish_point may be missing or JSON null. isNull covers both cases and leaves the finish
        // point null, so callers of getFinishPoint must check for it.
        TimeslotRate finishPoint = json.isNull("finish_point") ? null : TimeslotRate.fromJson((JSONObject) json.get("finish_point"));
        boolean chargeAbandonFeeAsLate = JsonUtils.asBoolean(json.get("charge_abandon_fee_as_late"));
        return new Contract(contractId, timeSlotId, isDropOffRequired, startedDatetime, finishedDatetime, status, startPoint, finishPoint, chargeAbandonFeeAsLate);
    }

    public TimeslotRate getFinishPoint() {
        return finishPoint;
    }

    public TimeslotRate getStartPoint() {
        return startPoint;
    }

    public Long getContractId() {
        return contractId;
    }

    public Long getTimeSlotId() {
        return timeSlotId;
    }

    /**
     * The match against "canceled" is exact and case-sensitive, so a status such as "Canceled"
     * counts as not canceled.
     */
    public boolean isCanceled() {
        return this.status.equals(Status.CANCELED.getStatus());
    }

    public boolean isChargeAbandonFeeAsLate() {
        return chargeAbandonFeeAsLate;
    }
}

/*
 * Keeps the available time slots grouped by day, together with their contracts, and refreshes them
 * through the Updatable hook performUpdate. An update requests available time slots from
 * ServerApi, parses the visibility day count, the days and the contracts, and then marks each
 * timeslot canceled when its matching contract is canceled. The lookups getTimeslot and
 * getDayScheduleByTimeslotId scan the day list in order and return the first hit or null.
 */
package com.zenberel.delivery.model.timeslots.local;

import com.zenberel.delivery.model.Updatable;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.model.server.ServerResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import ru.mibetec.base.logging.Logger;
import ru.mibetec.base.model.network.Consts;

public class Schedule extends Updatable {

    /**
     * Read from time_slot_visibility_days_count, and zero until an update sets it.
     */
    private int contractVisibilityDays;
    private List<DaySchedule> dayScheduleList = new ArrayList<DaySchedule>();
    private List<Contract> contractList = new ArrayList<>();

    /**
     * Null before any update and after a successful one; otherwise it holds the error of the last
     * failed update.
     */
    private Consts.Errors lastError;

    /**
     * Sets the flag on every timeslot, not only the canceled ones, so a slot whose contract
     * disappeared or is no longer canceled goes back to false. It reads contractList, so it must
     * run after the contracts are parsed.
     */
    private void checkForCanceledTimeSlots() {
        for (DaySchedule currentDaySchedule : dayScheduleList) {
            List<TimeslotGroup> allGroups = currentDaySchedule.getTimeslotGroups();
            for (TimeslotGroup currentGroup : allGroups) {
                List<Timeslot> allTimeslots = currentGroup.getTimeslots();
                for (Timeslot currentTimeslot : allTimeslots) {
                    currentTimeslot.setCanceled(isTimeSlotCanceled(currentTimeslot.getId()));
                }
            }
        }
    }

    /**
     * The first contract with this time slot id decides, so with contracts [7 canceled, 7 active]
     * slot 7 is canceled. No matching contract means not canceled. Long.equals compares values, so
     * boxed ids from separate parses still match.
     */
    private boolean isTimeSlotCanceled(Long id) {
        if (contractList != null && contractList.size() != 0) {
            for (Contract currentContract : contractList) {
                if (currentContract.getTimeSlotId().equals(id)) {
                    return currentContract.isCanceled();
                }
            }
        }
        return false;
    }

    public List<Contract> getContractList() {
        return contractList;
    }

    public int getContractVisibilityDays() {
        return contractVisibilityDays;
    }

    public DaySchedule getDayScheduleByTimeslotId(Long id) {
        for (DaySchedule ds : dayScheduleList) {
            if (ds.hasTimeslot(id)) {
                return ds;
            }
        }
        return null;
    }

    public List<DaySchedule> getDayScheduleList() {
        return dayScheduleList;
    }

    @Override
    public Consts.Errors getLastError() {
        return lastError;
    }

    public Timeslot getTimeslot(Long id) {
        for (DaySchedule ds : dayScheduleList) {
            Timeslot s = ds.getTimeslot(id);
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return dayScheduleList == null || dayScheduleList.size() == 0;

    }

    @Override
    protected Consts.Errors performUpdate() {

        ServerResponse response = ServerApi.request(Consts.Methods.GET_AVAILABLE_TIME_SLOTS);

        if (response.isSuccess()) {
            try {
                // Fields are replaced one at a time. A JSONException after this point keeps the
                // values already assigned, for example a new day list alongside the old contracts
                // and old canceled flags.
                this.contractVisibilityDays = response.getJson().getInt("time_slot_visibility_days_count");
                JSONArray jsonArray = response.getJson().getJSONArray("days");
                // An empty "days" array replaces the list from the previous update with an
                // empty one. The same applies to "contracts" below.
                if (jsonArray != null) {
                    this.dayScheduleList = new ArrayList<>(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DaySchedule currentDaySchedule = DaySchedule.fromJson(jsonArray.getJSONObject(i));
                        dayScheduleList.add(currentDaySchedule);
                    }
                }
                JSONArray jsonArrayContracts = response.getJson().getJSONArray("contracts");
                if (jsonArrayContracts != null) {
                    this.contractList = new ArrayList<>(jsonArrayContracts.length());
                    for (int i = 0; i < jsonArrayContracts.length(); i++) {
                        Contract currentContract = Contract.fromJson(jsonArrayContracts.getJSONObject(i));
                        contractList.add(currentContract);
                    }
                }
                // Runs after both lists are replaced, so the flags on the new timeslots reflect
                // the new contracts.
                this.checkForCanceledTimeSlots();
                lastError = null;
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.error("Cannot update Schedule", e);
                Logger.reportException("SERVER: Cannot parse " + Schedule.class.getSimpleName(), e);
                lastError = Consts.Errors.UNKNOWN_ERROR;
            }
        } else {
            // On a failed response, the lists and flags from the previous update stay as they
            // were.
            lastError = response.getError();
        }

        return lastError;
    }

    @Override
    protected long getTimeBetweenUpdates() {
        return 0;
    }
}

/*
 * Computes per-field change flags between two points once, in the constructor. When either point
 * is null, every flag is true. hasAnyChange ORs nine of the flags, and the getters expose single
 * flags. isAddressChanged reads addressChangedAgain, and isTakingAmountChanged reads the
 * Objects.equals comparison of the taking amounts.
 */
package app.order.diff;

import android.text.TextUtils;

import java.util.Objects;

import ru.mibetec.model.order.local.Point;

public class PointDiff {

    private final boolean timeChanged;
    private final boolean addressChanged;
    private final boolean weightChanged;
    private final boolean personOrPhoneChanged;
    private final boolean noteChanged;
    private final boolean takingAmountChanged;
    private final boolean clientChanged;
    private final boolean addressChangedAgain;
    private final boolean meetingTypeChanged;
    private final boolean takingAmountChangedStrict;
    private final boolean buyoutAmountChanged;
    private final boolean contactlessChanged;

    public boolean isWeightOrNoteChanged() {
        return weightChanged || noteChanged;
    }

    /**
     * The buyout amount, contactless and takingAmountChangedStrict flags take no part in this
     * result.
     */
    public boolean hasAnyChange() {
        return timeChanged
                || addressChanged
                || weightChanged
                || personOrPhoneChanged
                || noteChanged
                || takingAmountChanged
                || clientChanged
                || addressChangedAgain
                || meetingTypeChanged;
    }

    public boolean isBuyoutAmountChanged() {
        return buyoutAmountChanged;
    }

    public boolean isPersonOrPhoneChanged() {
        return personOrPhoneChanged;
    }

    public boolean isContactlessChanged() {
        return contactlessChanged;
    }

    public boolean isTimeChanged() {
        return timeChanged;
    }

    /**
     * Returns addressChangedAgain, which is computed the same way as addressChanged.
     */
    public boolean isAddressChanged() {
        return addressChangedAgain;
    }

    public boolean isMeetingTypeChanged() {
        return meetingTypeChanged;
    }

    public boolean isTakingAmountChanged() {
        return takingAmountChangedStrict;
    }

    public PointDiff(Point before, Point after) {
        // When either point is null, diff short-circuits every comparison below, so no getter is
        // called on a null point.
        boolean diff = before == null || after == null;
        // True when the start times differ, with null handled: both null counts as equal, one null
        // counts as a change, and otherwise equals decides. For example, no start before and one
        // set after gives true.
        boolean compareStartTimes = !(!diff && (before.getCourierStartDateTime() == null ||
                before.getCourierStartDateTime().equals(after.getCourierStartDateTime())
        ) && (before.getCourierStartDateTime() != null || after.getCourierStartDateTime() == null));
        boolean compareEndTimes = !(!diff && (before.getCourierFinishDateTime() == null ||
                before.getCourierFinishDateTime().equals(after.getCourierFinishDateTime())
        ) && (before.getCourierFinishDateTime() != null || after.getCourierFinishDateTime() == null));
        timeChanged = diff || compareStartTimes || compareEndTimes;
        // TextUtils.equals treats two null strings as equal.
        addressChanged = diff || !TextUtils.equals(before.getAddress(), after.getAddress());
        weightChanged = diff || before.getWeight() != after.getWeight();
        personOrPhoneChanged = diff || !TextUtils.equals(before.getPerson(), after.getPerson()) ||
                !Objects.equals(before.getPhone(), after.getPhone());
        noteChanged = diff || !TextUtils.equals(before.getNote(), after.getNote());
        // Calls equals on before's taking amount, so it must not be null;
        // takingAmountChangedStrict compares the same values with Objects.equals, which also
        // accepts null.
        takingAmountChanged = diff || !before.getTakingAmount().equals(after.getTakingAmount());
        clientChanged = diff || (before.isClient() != after.isClient());
        addressChangedAgain = diff || !TextUtils.equals(before.getAddress(), after.getAddress());
        meetingTypeChanged = diff || before.getMeetingType() != after.getMeetingType();
        takingAmountChangedStrict = diff || !Objects.equals(
                before.getTakingAmount(), after.getTakingAmount());
        buyoutAmountChanged = diff || !Objects.equals(
                before.getBuyoutAmount(), after.getBuyoutAmount());
        contactlessChanged = diff || !Objects.equals(before.isContactlessDelivery(), after.isContactlessDelivery());
    }
}

package com.zenberel.delivery.ui.profile.courier_info.store;

import navigation.AddressSelectionInteractor;

/**
 * Each method yields an AddressSelectionInteractor for one profile section. statusDetails also
 * takes the status it should show.
 */
public interface CourierInfoDataSource {

    AddressSelectionInteractor statusDetails(String status);

    AddressSelectionInteractor statistics();

    AddressSelectionInteractor profile();

    AddressSelectionInteractor documents();

    AddressSelectionInteractor schedule();

    AddressSelectionInteractor vehicle();

    AddressSelectionInteractor rating();

    AddressSelectionInteractor earnings();

    AddressSelectionInteractor referrals();

    AddressSelectionInteractor bonuses(boolean isLoyaltyProgramEnabled);

    AddressSelectionInteractor penalties();

    AddressSelectionInteractor support();

    abstract class Defaults {
        /**
         * Fills in the omitted argument of bonuses. Bit 0 of n set means the caller left it out,
         * so n=1 calls bonuses(false) and n=0 passes the given value through. A non-null object
         * throws.
         */
        public static AddressSelectionInteractor bonuses$default(CourierInfoDataSource instance, boolean isLoyaltyProgramEnabled, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bonuses");
            }
            if ((n & 1) != 0) {
                isLoyaltyProgramEnabled = false;
            }
            return instance.bonuses(isLoyaltyProgramEnabled);
        }
    }
}

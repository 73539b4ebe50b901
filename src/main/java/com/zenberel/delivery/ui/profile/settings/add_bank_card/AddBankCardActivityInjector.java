/*
 * Writes the courier provider into the activity's package-visible field. refreshCourier and the
 * page-finish handler then call it.
 */
package com.zenberel.delivery.ui.profile.settings.add_bank_card;

import ru.mibetec.model.courier.CourierProvider;

public abstract class AddBankCardActivityInjector {
	public static void injectCourierProvider(AddBankCardActivity activity, CourierProvider courierProvider6) {
		activity.courierProvider6 = courierProvider6;
	}
}

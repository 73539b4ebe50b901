/*
 * Writes the given Strings into the dialog fragment's strings field and sets nothing else.
 */
package com.zenberel.delivery.ui.checkin.code;

import ru.mibetec.base.resource.strings.Strings;

public abstract class CodeCheckInDialogMembersInjector {
	public static void injectPresenter(CodeCheckInDialogFragment fragment, Strings strings) {
		fragment.strings = strings;
	}
}

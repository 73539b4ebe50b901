/*
 * A list entry that holds no data. It reports the profile settings item resource id as its view
 * type.
 */
package com.zenberel.delivery.ui.profile.settings;

import app.res.ResourceIds;

import ru.mibetec.base.ui.adapter.ListItem;

public final class ProfileSettingsAdapter extends ListItem {
	@Override public int getItemViewType() {
		return ResourceIds.profileSettingsItem;
	}
}

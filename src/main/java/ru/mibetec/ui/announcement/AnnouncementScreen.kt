package ru.mibetec.ui.announcement

import android.content.Context
import android.content.Intent

class AnnouncementScreen : b5.a_2 {

    /**
     * Opens the announcement through AnnouncementActivity's own intent builder.
     */
    override fun c(context: Context): Intent {
        return AnnouncementActivity.createIntent(context)
    }
}

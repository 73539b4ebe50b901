/*
 * Cicerone activity screen that, when navigated to, launches AnnouncementActivity through its
 * createIntent.
 */
package ru.mibetec.ui.announcement

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

class AnnouncementScreen : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        return AnnouncementActivity.createIntent(context)
    }
}

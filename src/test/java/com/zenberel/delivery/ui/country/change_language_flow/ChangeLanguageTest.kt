package com.zenberel.delivery.ui.country.change_language_flow

import android.content.Intent
import android.view.View
import backend.idleMainLooperUntil
import backend.post
import com.zenberel.delivery.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.mibetec.base.model.country.Language
import start.AppScreenTest
import start.appSession
import start.clickRow
import start.nextScreen
import start.settingsList
import start.tapText

// The courier changes the app's language from the settings' Language row; the stand-in keeps the courier's locale and the app restarts in it.
class ChangeLanguageTest : AppScreenTest() {

    @Test
    fun hindiIsKeptByTheStandInAndTheAppRestartsInIt() {
        settingsList().tapText(app.getString(R.string.profile_section_title_language))
        val session = appSession()
        val screen = nextScreen().window.decorView

        val hindi = "${Language.HINDI.nativeName} (${Language.HINDI.englishName})"
        clickRow(screen, hindi)
        screen.findViewById<View>(R.id.confirmButton).performClick()

        // The app restarts from its launcher in the new language.
        idleMainLooperUntil { shadowOf(app).peekNextStartedActivity()?.hasCategory(Intent.CATEGORY_LAUNCHER) == true }
        assertTrue(backend.post("courier-profile", "{}", session).contains("\"locale_code\":\"hi\""))
    }
}

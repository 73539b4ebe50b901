package support.chat

import backend.logInToApp
import com.zenberel.delivery.ui.main.MainActivity
import io.intercom.android.sdk.activities.IntercomMessengerActivity
import io.intercom.android.sdk.homescreen.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.AppScreenTest
import start.AppStartTest
import start.FirstScreen
import start.open
import start.tapComposeText

// Job 99: the main screen's chat button opens the support chat (Intercom's messenger), on the chat settings that the
// stand-in answers (`intercom-settings`) when the app starts.
class SupportChatTest : AppScreenTest() {

    @Test
    fun theMainScreensChatButtonOpensTheSupportChat() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val main = open(MainActivity::class.java, MainActivity.buildIntent(app))
        FirstScreen.settle()

        main.window.decorView.tapComposeText("Tab chat")
        FirstScreen.settle(500)

        val started = generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(main).nextStartedActivity }.toList()
        val messenger = started.firstOrNull { it.component?.className == IntercomMessengerActivity::class.java.name }
        assertNotNull(started.toString(), messenger)
        // The messenger opens on its home screen (the chat service's own server is out of reach here).
        val chat = FirstScreen.launch(messenger, 2_000)
        assertEquals(listOf(HomeFragment::class.java.name), chat.fragments)
    }
}

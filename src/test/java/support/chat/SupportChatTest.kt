package support.chat

import backend.logInToApp
import com.zenberel.delivery.ui.main.MainActivity
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.activities.IntercomMessengerActivity
import io.intercom.android.sdk.homescreen.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.AppScreenTest
import start.AppStartTest
import start.FirstScreen
import start.open
import start.tapComposeText

// The main screen's chat button opens the support chat (Intercom's messenger), on the chat settings that the
// stand-in answers (`intercom-settings`) when the app starts.
class SupportChatTest : AppScreenTest() {

    companion object {
        /** The Intercom SDK keeps the application of the first test in this JVM that started it in statics: this class's app starts it anew. */
        @BeforeClass
        @JvmStatic
        fun forgetTheChatOfEarlierApps() = listOf(Intercom::class.java, Injector::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun theMainScreensChatButtonOpensTheSupportChat() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val main = open(MainActivity::class.java, MainActivity.buildIntent(app))
        FirstScreen.settle()

        main.window.decorView.tapComposeText("Chat")
        FirstScreen.settle(500)

        val started = generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(main).nextStartedActivity }.toList()
        val messenger = started.firstOrNull { it.component?.className == IntercomMessengerActivity::class.java.name }
        assertNotNull(started.toString(), messenger)
        // The messenger opens on its home screen (the chat service's own server is out of reach here).
        val chat = FirstScreen.launch(messenger, 2_000)
        assertEquals(listOf(HomeFragment::class.java.name), chat.fragments)
    }
}

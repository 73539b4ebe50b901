package start

import android.Manifest
import backend.logInToApp
import backend.post
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The courier logs in on another device; the server drops the app's session and the app returns to the sign-in, telling why. */
class ForcedLogOutTest : AppScreenTest() {

    @Test
    fun aLogInOnAnotherDeviceSendsTheAppBackToTheSignIn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val phone = AppStartTest.COURIER_PHONE
        backend.logInToApp(phone)
        val main = FirstScreen.launch().started.first().window.decorView

        backend.post("request-verification-code", """{"phone":"$phone"}""")
        backend.post("login", """{"phone":"$phone","code":"${backend.lastCode(phone)}","unique_device_id":"another-device"}""")
        // The app's next call, the working switch's, is refused.
        main.tapComposeToggle()
        FirstScreen.settle(2_000)

        assertNull(DApplication.getInstance().courierProvider.courier)
        val signIn = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == UnauthorizedActivity::class.java.name }
        FirstScreen.launch(signIn)
        val warning = ShadowDialog.getLatestDialog().window!!.decorView.texts()
        assertTrue(warning.toString(), app.getString(R.string.anotherDeviceMessage) in warning)
    }
}

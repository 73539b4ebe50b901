package com.zenberel.delivery.ui.authorization

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.idleMainLooperUntil
import backend.post
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.awaitFragment
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.enterCode
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.phoneStep
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.requestCode
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.shownFragment
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment
import com.zenberel.delivery.ui.camera.SelectImageUtils
import com.zenberel.delivery.ui.captcha.CaptchaDialogFragment
import com.zenberel.delivery.ui.main.MainActivity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import ru.mibetec.ui.account_security.security_selfie.upload.SecuritySelfieUploadFragment
import start.AppScreenTest
import start.FirstScreen
import start.tapComposeText

/** The checks that a sign-in may have to pass: a captcha and the security selfie. */
class SignInChecksTest : AppScreenTest() {

    /** A fresh install in English: the phone step sends the number. */
    private fun sendPhone(phone: String): Activity = phoneStep().also { requestCode(it, phone.removePrefix("91")) }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    /** A phone that asked for codes too often must pass a captcha; passed on its page, the code request goes on to the code step. */
    @Test
    fun codeRequestGoesOnOnceTheCaptchaIsPassed() {
        val phone = "919800000001"
        repeat(3) { backend.post("request-verification-code", """{"phone":"$phone"}""") }
        val activity = sendPhone(phone)

        val captcha = activity.awaitFragment(CaptchaDialogFragment::class.java)
        FirstScreen.settle(1_000)
        val webView = webViewIn(captcha.requireView())!!
        val page = shadowOf(webView).lastLoadedUrl.toHttpUrl()
        val form = OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
        assertTrue(form, form.contains("I am not a robot"))
        // The courier passes the check: the browser opens the form's answer page.
        val passed = page.newBuilder("captcha/passed")!!.query(page.query).build()
        OkHttpClient().newCall(Request.Builder().url(passed).build()).execute().close()
        shadowOf(webView).webViewClient.onPageFinished(webView, passed.toString())

        activity.awaitFragment(VerifyFragment::class.java)
        assertNull(activity.shownFragment(CaptchaDialogFragment::class.java))
    }

    /** A courier whose account asks for a security selfie takes one with the app's camera; the stand-in checks it and the courier is logged in. */
    @Test
    fun securitySelfieLetsTheCourierLogIn() {
        val phone = "919800000024"
        val activity = sendPhone(phone)
        activity.awaitFragment(VerifyFragment::class.java)
        enterCode(activity, backend.lastCode(phone)!!)

        val upload = activity.awaitFragment(SecuritySelfieUploadFragment::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        FirstScreen.settle(1_000)
        upload.requireView().tapComposeText("Submit")
        val camera = shadowOf(activity).nextStartedActivityForResult
        SelectImageUtils.getTempFile(app).outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())

        idleMainLooperUntil { DApplication.getInstance().courierProvider.courier != null }
        assertEquals(1024, DApplication.getInstance().courierProvider.courier!!.entity.id)
        // Logged in, the courier goes on to the main screen (the calls that follow the log-in come back first).
        FirstScreen.settle(2_000)
        val started = generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), MainActivity::class.java.name in started)
    }
}

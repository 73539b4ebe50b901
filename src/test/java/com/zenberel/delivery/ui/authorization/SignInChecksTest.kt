package com.zenberel.delivery.ui.authorization

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.post
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.awaitFragment
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.row
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.shownFragment
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.tap
import com.zenberel.delivery.ui.authorization.number.NumberFragment
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment
import com.zenberel.delivery.ui.captcha.CaptchaDialogFragment
import com.zenberel.delivery.ui.country.language.SelectLanguageFragment
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.AppScreenTest
import start.FirstScreen

/** The checks that a sign-in may have to pass: a captcha (job 6). */
class SignInChecksTest : AppScreenTest() {

    /** A fresh install in English: the phone step sends the number. */
    private fun sendPhone(phone: String): Activity {
        val activity = FirstScreen.launch().shown
        activity.shownFragment(SelectLanguageFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).row("English").tap()
        activity.findViewById<View>(R.id.confirmButton).tap()
        activity.awaitFragment(NumberFragment::class.java)
        activity.findViewById<EditText>(R.id.phoneEditText).setText(phone.removePrefix("91"))
        activity.findViewById<View>(R.id.nextStepButton).tap()
        return activity
    }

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
}

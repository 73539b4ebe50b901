package app.screens.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.captcha.CaptchaDialogFragment
import ru.mibetec.model.captcha.local.CaptchaExpectancy
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.cancellation.CancellationMessageProvider
import com.zenberel.delivery.model.cancellation.local.CancellationMessage
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.mibetec.base.ui.base.RoutingActivity
import ru.mibetec.model.courier.local.models.LogoutReason

/**
 * Base of the app's activities. Knows which activity is in front, tells the registered
 * [ActivityListener]s when one appears or disappears, and holds subscriptions for the stop and
 * destroy of the activity.
 */
abstract class BaseActivity : RoutingActivity() {

    /**
     * Some activities receive what they need as they appear, others later.
     */
    interface ActivityListener {
        fun onActivityDidAppear(activity: Activity)
        fun onActivityDidDisappear()
    }

    /** Disposed in onStop. */
    @JvmField
    protected var stopSubscriptions = CompositeDisposable()

    /** Delayed work of the screen (refreshes, timers) is posted here. */
    @JvmField
    protected val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set by the activity's injector. While the activity is started, each cancelled order or batch
     * it posts reaches [onCancellationMessage].
     */
    @JvmField
    var cancellationMessageProvider: CancellationMessageProvider? = null

    /** Disposed in onDestroy. */
    private val destroyDisposables = CompositeDisposable()

    private var started = false
    private var resumed = false

    /**
     * The name of the screen for analytics, or null for a screen that has none.
     */
    protected open fun getScreenName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so the fields are set when restored fragments attach.
        // Activities that the application's injector does not know are left as they are.
        val injector = (application as? HasAndroidInjector)?.androidInjector()
        if (injector is DispatchingAndroidInjector<*>) {
            @Suppress("UNCHECKED_CAST")
            (injector as DispatchingAndroidInjector<Any>).maybeInject(this)
        }
        // The app has no splash activity: each screen installs the splash screen before
        // super.onCreate, as BaseRouterActivity does.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // A screen that needs a logged-in courier hands over to the unauthorized flow when there is none.
        if (isAuthorizationRequired() && DApplication.getInstance().courierProvider.isLoggedOut()) {
            UnauthorizedActivity.launch(this)
        }
    }

    /**
     * True for a screen that can't be shown without a logged-in courier.
     */
    protected open fun isAuthorizationRequired(): Boolean = false

    override fun onStart() {
        super.onStart()
        started = true
        if (isAuthorizationRequired()) {
            // A courier whose session the server refused while the screen is shown (dropped by a log-in on another
            // device, or missing) is handed over to the unauthorized flow, which tells why; the screens that log out
            // themselves hand over themselves.
            val courierProvider = DApplication.getInstance().courierProvider
            addStopDisposable(courierProvider.observeCourier().observeOn(AndroidSchedulers.mainThread())
                .filter { it.value == null && !isFinishing && courierProvider.getLogoutReason() in SESSION_REFUSED }
                .subscribe { UnauthorizedActivity.launch(this, courierProvider.getLogoutReason()) })
        }
        cancellationMessageProvider?.let { provider ->
            addStopDisposable(provider.observe().observeOn(AndroidSchedulers.mainThread()).subscribe(::onCancellationMessage))
        }
        // A call that waits for a captcha goes on once the courier passes it on the screen in front.
        DApplication.getInstance().captchaProvider?.let { captcha ->
            addStopDisposable(captcha.observeState().observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
                if (state == CaptchaExpectancy.WAITING && supportFragmentManager.findFragmentByTag(CAPTCHA_TAG) == null) {
                    CaptchaDialogFragment.newInstance().show(supportFragmentManager, CAPTCHA_TAG)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        current = this
        // A copy, so a listener may register another while being told.
        listeners.toList().forEach { it.onActivityDidAppear(this) }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        if (current === this) {
            current = null
        }
        listeners.toList().forEach { it.onActivityDidDisappear() }
    }

    override fun onStop() {
        super.onStop()
        started = false
        // A disposed CompositeDisposable disposes anything added later at once, so a fresh one
        // replaces it.
        stopSubscriptions.dispose()
        stopSubscriptions = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposables.dispose()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The subscription is disposed when the activity stops.
     */
    fun addStopDisposable(disposable: Disposable) {
        stopSubscriptions.add(disposable)
    }

    /**
     * The subscription is disposed when the activity is destroyed.
     */
    fun addDestroyDisposable(disposable: Disposable) {
        destroyDisposables.add(disposable)
    }

    /**
     * An order or batch was cancelled while the activity is started; screens that show it close.
     */
    protected open fun onCancellationMessage(message: CancellationMessage) {
    }

    fun isActivityStarted(): Boolean = started

    fun isActivityResumed(): Boolean = resumed

    /**
     * False once the state is saved: fragment transactions and dialogs must wait until the
     * activity is started again.
     */
    fun isStateChangeAllowed(): Boolean = !supportFragmentManager.isStateSaved

    fun hideKeyboard() {
        val view = currentFocus ?: return
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {

        /** The resumed activity; null while none is in front. */
        private var current: BaseActivity? = null

        private const val CAPTCHA_TAG = "captcha"

        private val SESSION_REFUSED = setOf(LogoutReason.ERROR_ANOTHER_DEVICE, LogoutReason.ERROR_NOT_LOGGED_IN)

        private val listeners = mutableListOf<ActivityListener>()

        @JvmStatic
        fun getCurrentActivity(): BaseActivity? = current

        @JvmStatic
        fun registerActivityListener(listener: ActivityListener) {
            if (listener !in listeners) {
                listeners.add(listener)
            }
        }
    }
}

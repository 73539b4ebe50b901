/*
 * Sends events to the Facebook SDK and ignores user properties and screens. Constructing the class
 * initializes and activates the SDK for the application, turns on extra SDK logging in debug
 * builds and registers lifecycle callbacks whose methods all do nothing. Every event goes through
 * one logger created on first use, with the event's name and parameter bundle passed unchanged.
 */
package ru.mibetec.model.analytics.systems

import android.app.Activity
import android.app.Application
import android.os.Bundle
import buildinfo.AppBuildInfo
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen

/**
 * Facebook Analytics implementation of [AnalyticsSystem]
 */
class FacebookAnalytics(
    private val application: Application
) : AnalyticsSystem() {
    override val type: AnalyticsSystemType = AnalyticsSystemType.FACEBOOK

    /**
     * Created lazily, so the first logEvent builds it only after init has initialized and
     * activated the SDK.
     */
    private val logger by lazy {
        AppEventsLogger.newLogger(application)
    }

    init {
        // Initialize the SDK before executing any other operations,
        FacebookSdk.sdkInitialize(application)
        AppEventsLogger.activateApp(application)

        // The debug flag and the three logging behaviors are added only in debug builds, so
        // release builds keep the SDK's default logging.
        if (AppBuildInfo.isDebug()) {
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_RAW_RESPONSES)
        }

        application.registerActivityLifecycleCallbacks(FacebookLifecycleCallbacks())
    }

    override fun setUserProperty(property: UserProperty) {
        // Not supported
    }

    override fun logEvent(event: Event) {
        // Reads the lazy delegate once; on the first event this read creates the logger.
        val logger = logger
        logger.logEvent(event.name, event.parametersBundle)
    }

    override fun logScreen(screen: Screen) {
        // Not supported
    }

    private class FacebookLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}

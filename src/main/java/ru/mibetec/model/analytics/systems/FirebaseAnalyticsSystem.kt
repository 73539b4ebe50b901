/*
 * Forwards events, screens and user properties to Firebase Analytics, with collection enabled when
 * the instance is obtained in the constructor. A user-ID property becomes Firebase's user ID and a
 * Crashlytics custom key. The country property goes to both Analytics and Crashlytics, and every
 * other property goes to Analytics alone. Screens are sent as a screen-view event.
 */
package ru.mibetec.model.analytics.systems

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperties
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen

/**
 * This class provides firebase analytics capabilities
 */
class FirebaseAnalyticsSystem(application: Application) : AnalyticsSystem() {
    override val type: AnalyticsSystemType = AnalyticsSystemType.FIREBASE
    private val firebaseAnalytics: FirebaseAnalytics = run {
        val instance = FirebaseAnalytics.getInstance(application)
        instance.setAnalyticsCollectionEnabled(true)
        instance
    }

    override fun setUserProperty(property: UserProperty) {
        when (property) {
            is UserProperties.UserIdUserProperty -> {
                // A blank value clears the user ID by passing null, so "  " becomes null, while
                // Crashlytics still receives the raw value.
                firebaseAnalytics.setUserId(property.value.ifBlank { null })
                FirebaseCrashlytics.getInstance().setCustomKey(property.key, property.value)
            }
            else -> firebaseAnalytics.setUserProperty(property.key, property.value)
        }

        if (property is UserProperties.CountryUserProperty) {
            FirebaseCrashlytics.getInstance().setCustomKey(property.key, property.value)
        }
    }

    override fun logEvent(event: Event) {
        firebaseAnalytics.logEvent(event.name, event.parametersBundle)
    }

    override fun logScreen(screen: Screen) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen.category)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.name)
        // Screen parameters are added last, so one whose key matches the screen class or screen
        // name key overwrites that value.
        bundle.putAll(screen.parametersBundle)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}

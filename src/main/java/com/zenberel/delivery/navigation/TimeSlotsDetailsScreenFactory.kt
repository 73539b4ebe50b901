/*
 * Implements the timeslot details router, turning each navigation request into a Cicerone screen.
 * Web pages open in a web view activity whose intent is created lazily once a Context is
 * available. Booking, onboarding, full tariff details and booking confirmation each become a
 * screen or fragment factory built from the single model object passed in.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.ui.onboarding.OnboardingFragmentFactory
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingScreen
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsRouter
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsScreen
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingFragmentFactory
import com.zenberel.delivery.ui.web_view.WebViewActivity

class TimeSlotsDetailsScreenFactory : TimeslotDetailsRouter {

    /**
     * The URL, title and error message are captured by the lambda and forwarded in that order,
     * with the Context placed first by the helper.
     */
    override fun openPage(
        url: String,
        title: String,
        errorMessage: String
    ): ActivityScreen =
        ActivityScreen {
            webViewIntent(
                url,
                title,
                errorMessage,
                it,
            )
        }

    override fun openBooking(booking: TimeSlotBooking): TimeslotBookingScreen =
        TimeslotBookingScreen(booking)

    override fun openOnboarding(onboarding: Onboarding): OnboardingFragmentFactory =
        OnboardingFragmentFactory(onboarding)

    override fun openFullTariffDetails(details: FullTariffDetails): FullTariffDetailsScreen =
        FullTariffDetailsScreen(details)

    /**
     * A confirmed booking leads to the repeat booking fragment factory, which receives the same
     * kind of booking object as openBooking.
     */
    override fun openBookingConfirmed(booking: TimeSlotBooking): TimeslotRepeatBookingFragmentFactory =
        TimeslotRepeatBookingFragmentFactory(booking)

    private fun webViewIntent(
        url: String,
        title: String,
        errorMessage: String,
        context: Context
    ): Intent = WebViewActivity.createIntent(
        context,
        url,
        title,
        errorMessage,
    )
}

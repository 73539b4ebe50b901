/*
 * Takes a delivery point from a map action to an external navigator app. A modal asks whether to
 * show the point or route to it, then a navigator is picked: the stored default, or one chosen in
 * a dialog. That navigator is then asked to open the point or the route. Each dialog fragment is
 * shown through the activity's support fragment manager and reports back through a listener set
 * right after show. Every step continues in a callback, and no method returns a result.
 */
package com.zenberel.delivery.ui.navigator

import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.maps.DirectionPoint
import navigation.NavigatorProviderContract
import app.navigation.FullRouteNavigator
import app.navigation.NavigationHelper
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.region.RegionProvider2 as RegionProviderContract
import app.screens.base.BaseActivity

object ShowOnMapDialog {

    /**
     * If a default navigator is already stored, onDone runs at once. Otherwise a proposal dialog
     * named after the chosen app opens, and onDone runs only after the user answers it.
     */
    private fun showDefaultNavigatorProposal(activity: FragmentActivity, navigatorProviderContract: NavigatorProviderContract, type: NavigationHelper, onDone: () -> Unit) {
        if (navigatorProviderContract.isDefaultNavigatorSet()) {
            onDone.invoke()
        } else {
            val pDialog = DefaultNavigatorProposalFragment.newInstance(type.appName)
            pDialog.show(activity.supportFragmentManager, "default_navigator_proposal_dialog")
            pDialog.setListener(object : DefaultNavigatorProposalFragment.ProposalListener {
                override fun onProposalSelected(navigatorId: String, rememberChoice: Boolean, saveDefault: Boolean) {
                    // Only the first true branch runs. When saveDefault and rememberChoice are
                    // both true, only the default is saved and setRememberChoice is not called.
                    when  {
                        saveDefault -> navigatorProviderContract.setDefaultNavigator(type)
                        rememberChoice -> navigatorProviderContract.setRememberChoice(true)
                    }
                    onDone.invoke()
                }
            })
        }
    }

    /**
     * A stored default navigator is used directly, so neither dialog appears. Only when there is
     * no default does the selection dialog open; a navigator picked there then goes through the
     * default proposal before onNavigatorSelected receives it.
     */
    private fun selectNavigator(activity: FragmentActivity, navigatorProviderContract: NavigatorProviderContract, showNavigatorForAllTrips: Boolean, onNavigatorSelected: (NavigationHelper) -> Unit) {
        val navigatorSelectListener = object : SelectNavigatorFragment.NavigatorSelectListener {
            override fun onNavigatorSelected(navigator: NavigationHelper) {
                showDefaultNavigatorProposal(activity, navigatorProviderContract, navigator) {
                    onNavigatorSelected.invoke(navigator)
                }
            }
        }

        navigatorProviderContract.getDefaultNavigator()?.let {
            onNavigatorSelected.invoke(it)
        } ?: run {
            // autoRedirectEnabled is always false on this path. showNavigatorForAllTrips is passed
            // through from the caller.
            showSelectNavigator(activity, false, showNavigatorForAllTrips, navigatorSelectListener)
        }
    }

    /**
     * The route starts at the last known location. When that location is null, an alert offers to
     * show the destination alone through showPoint. Its cancel option has no callback attached.
     */
    private fun showDirectionFromCurrentPoint(activity: FragmentActivity, navigatorProviderContract: NavigatorProviderContract, regionProviderContract: RegionProviderContract, point: DirectionPoint, locationTrackingProvider: LocationTrackingProvider) {
        val location = locationTrackingProvider.lastLocation
        if (location == null) {
            val title = activity.getString(StringResourceIds.locationUnavailableTitle)
            val message = activity.getString(StringResourceIds.locationUnavailableMessage)
            val actionButtonText = activity.getString(StringResourceIds.showPointAction)
            val firstButton = AlertOption(actionButtonText, AlertOption.OptionStyle.PlainOptionStyle) { showPoint(activity, navigatorProviderContract, regionProviderContract, point) }
            val cancelButtonText = activity.getString(StringResourceIds.cancelAction)
            val second = AlertOption(cancelButtonText, AlertOption.OptionStyle.OutlinedOptionStyle)

            activity.showAlertWithAllCallbacks(title = title, message = message, positiveOption = firstButton, negativeOption = second)
        } else {
            // The non-null location is wrapped as the start DirectionPoint, and the given point is
            // the destination.
            selectNavigator(activity, navigatorProviderContract, false) { navigator ->
                navigator.navigateRoute(activity, DirectionPoint(location), point, regionProviderContract.defaultRegion)
            }
        }
    }

    /**
     * The navigator opens a single point with no starting location, in the provider's default
     * region.
     */
    private fun showPoint(activity: FragmentActivity, navigatorProviderContract: NavigatorProviderContract, regionProviderContract: RegionProviderContract, point: DirectionPoint){
        selectNavigator(activity, navigatorProviderContract, false) { navigator ->
            navigator.navigateTo(activity, point, regionProviderContract.defaultRegion)
        }
    }

    /**
     * This is the public entry point. The first action shows the point, and the second builds a
     * route from the current position. Both dismiss the modal before the next step can open its
     * own dialog.
     */
    fun showMapActionTypes(activity: FragmentActivity, destinationAddress: String?, navigatorProviderContract: NavigatorProviderContract, regionProviderContract: RegionProviderContract, point: DirectionPoint, locationTrackingProvider: LocationTrackingProvider) {
        val modalDialog = MapActionTypeFragment.newInstance(destinationAddress)
        modalDialog.show(activity.supportFragmentManager, "map_action_selection")

        modalDialog.setListener(object : MapActionTypeFragment.ActionListener {
            override fun onFirstAction() {
                modalDialog.dismiss()
                showPoint(activity, navigatorProviderContract, regionProviderContract, point)
            }

            override fun onSecondAction() {
                modalDialog.dismiss()
                showDirectionFromCurrentPoint(activity, navigatorProviderContract, regionProviderContract, point, locationTrackingProvider)
            }
        })
    }

    fun showSelectNavigator(activity: FragmentActivity, autoRedirectEnabled: Boolean, showNavigatorForAllTrips: Boolean, onNavigatorDialogListener: SelectNavigatorFragment.NavigatorSelectListener) {
        val selectNavigatorFragment = SelectNavigatorFragment.newInstance(autoRedirectEnabled, showNavigatorForAllTrips)
        // The listener is assigned after show, so it must be in place before the fragment reports
        // a selection.
        selectNavigatorFragment.show(activity.supportFragmentManager, "navigator_type_fragment")
        selectNavigatorFragment.listener = onNavigatorDialogListener
    }

    fun showWholeRoute(activity: BaseActivity, navigatorProviderContract: NavigatorProviderContract, regionProviderContract: RegionProviderContract, points: List<DirectionPoint>) {
        // singleOrNull gives the point only when the list has exactly one entry. For example, [a]
        // calls showPoint(a), while [a, b] and an empty list both take the full-route branch.
        val destinationPoint = points.singleOrNull()
        if (destinationPoint != null) {
            showPoint(activity, navigatorProviderContract, regionProviderContract, destinationPoint)
        } else {
            // This path passes true so that the selection dialog can show navigators for all
            // trips.
            selectNavigator(activity, navigatorProviderContract, true) { navigator ->
                // a navigator that cannot show a full route is replaced by the first one that can
                val fullRouteNavigator = if (navigator is FullRouteNavigator) {
                    navigator
                } else {
                    // first throws NoSuchElementException when none of getAllNavigators() is a
                    // FullRouteNavigator.
                    navigatorProviderContract.getAllNavigators().first { it is FullRouteNavigator } as FullRouteNavigator
                }
                // The whole list is passed to the navigator as a single route, in the default
                // region.
                fullRouteNavigator.navigateRoute(activity, points, regionProviderContract.defaultRegion)
            }
        }
    }
}

/*
 * Fragment for booking a timeslot: the user picks start and finish places from a searchable list,
 * then reserves. The presenter drives every view change through the TimeslotBookingView methods,
 * and the fragment forwards clicks, focus changes, typed text and list taps back to it. The
 * placeType field is the shared state between the two modes. It is set while the place list is
 * open, and it decides which end a search or tap applies to and whether back is consumed.
 * placesAdapter exists only between onViewCreated and onDestroyView, so displayAvailablePlaces
 * must be called within that span.
 */
package com.zenberel.delivery.ui.timeslots.booking

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.TimeslotBookingFragmentBinding
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.ui.timeslots.booking.places.PlaceAdapter
import com.zenberel.delivery.ui.timeslots.booking.places.PlaceItem
import moxy.ktx.moxyPresenter
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class TimeslotBookingFragment : BaseMoxyFragment<TimeslotBookingPresenter>(),
    TimeslotBookingView {

    private val binding by viewBinding(TimeslotBookingFragmentBinding::inflate)

    /**
     * Built from presenterProvider by the moxyPresenter delegate on first access rather than
     * constructed here.
     */
    override val presenter: TimeslotBookingPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * Public so TimeslotBookingPresenterModule can read it. It is lazy, so the arguments are read
     * on first access, and requireArguments throws IllegalStateException unless the fragment was
     * created through newInstance.
     */
    val timeSlotBooking by lazy {
        requireArguments().getSerializable(ARG_TIMESLOT_BOOKING) as TimeSlotBooking
    }

    // Created in onViewCreated and released in onDestroyView
    private var placesAdapter: PlaceAdapter? = null

    /**
     * Non-null from displayPlaceSelection until hidePlaceSelection. While set, it tells the search
     * watcher and the adapter callback which end is being edited, and it makes onBackPressed
     * consume the event.
     */
    private var placeType: PlaceType? = null

    /**
     * Held so hideBookingLoading can dismiss the dialog that displayBookingLoading showed.
     */
    private var progressDialog: DProgressDialog? = null

    /**
     * A null place clears the text. A color such as "#FF0000" becomes a red oval behind
     * startVertex, while a null or empty color removes the background. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    override fun displayStartPlace(place: Place?) {
        binding.startPlace.text = place?.name ?: ""
        if (!place?.color.isNullOrEmpty()) {
            val startBackground = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor(place?.color))
            }
            ViewCompat.setBackground(binding.startVertex, startBackground)
        } else {
            ViewCompat.setBackground(binding.startVertex, null)
        }
    }

    /**
     * Same rules as displayStartPlace, applied to the finish field and finishVertex.
     */
    override fun displayFinishPlace(place: Place?) {
        binding.finishPlace.text = place?.name ?: ""
        if (!place?.color.isNullOrEmpty()) {
            val finishBackground = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor(place?.color))
            }

            ViewCompat.setBackground(binding.finishVertex, finishBackground)
        } else {
            ViewCompat.setBackground(binding.finishVertex, null)
        }
    }

    /**
     * The cast is unchecked, so the presenter must pass PlaceItem elements. An empty list shows
     * suggestionsEmptyView and a non-empty one hides it.
     */
    override fun displayAvailablePlaces(places: List<*>) {
        placesAdapter!!.updateItems(places as List<PlaceItem>)
        binding.suggestionsEmptyView.setVisibleOrGone(places.isEmpty())
    }

    override fun setScreenTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    override fun displayTimeslotTime(time: String) {
        binding.timeslotTime.text = time
    }

    override fun displayTimeslotDate(date: String) {
        binding.timeslotDate.text = date
    }

    override fun setPlacesSelectionTitle(title: String) {
        binding.placesTitle.text = title
    }

    /**
     * Enters list mode by hiding the timeslot info, title, reserve button and the other end's
     * vertex and hint, leaving only the field being edited. Any other PlaceType value hides
     * neither end.
     */
    override fun displayPlaceSelection(placeType: PlaceType) {
        this.placeType = placeType
        binding.timeslotInfo.visibility = View.GONE
        binding.placesTitle.visibility = View.GONE
        binding.reserve.visibility = View.GONE
        when (placeType) {
            PlaceType.START -> {
                binding.finishVertex.visibility = View.GONE
                binding.finishHint.visibility = View.GONE
            }
            PlaceType.FINISH -> {
                binding.startVertex.visibility = View.GONE
                binding.startHint.visibility = View.GONE
            }
            else -> {}
        }
        binding.placesRecyclerView.visibility = View.VISIBLE
        // The empty view is shown up front; the next displayAvailablePlaces call sets its real
        // visibility.
        binding.suggestionsEmptyView.visibility = View.VISIBLE
    }

    /**
     * hidePlaceSelection makes these visible again.
     */
    override fun hideFinishPlace() {
        binding.finishVertex.visibility = View.GONE
        binding.finishHint.visibility = View.GONE
    }

    /**
     * Undoes displayPlaceSelection. Clearing placeType stops typed text from filtering and lets
     * back fall through to the default handling.
     */
    override fun hidePlaceSelection() {
        placeType = null
        binding.timeslotInfo.visibility = View.VISIBLE
        binding.placesTitle.visibility = View.VISIBLE
        binding.reserve.visibility = View.VISIBLE
        binding.startVertex.visibility = View.VISIBLE
        binding.startHint.visibility = View.VISIBLE
        binding.finishVertex.visibility = View.VISIBLE
        binding.finishHint.visibility = View.VISIBLE
        binding.placesRecyclerView.visibility = View.GONE
        binding.suggestionsEmptyView.visibility = View.GONE

        // Moving focus to content takes it off startPlace and finishPlace. That way, focusing a
        // field again fires its focus listener and reopens the list.
        binding.content.requestFocus()

        val imm = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Closes the keyboard left open by typing a search.
        imm.hideSoftInputFromWindow(binding.content.windowToken, 0)
    }

    override fun displayPlacesLoading() {
        // INVISIBLE rather than GONE keeps the content's layout space while the progress bar
        // shows.
        binding.content.visibility = View.INVISIBLE
        binding.progressbar.visibility = View.VISIBLE
        binding.loadError.visibility = View.GONE
    }

    override fun displayPlacesLoadingError() {
        binding.content.visibility = View.INVISIBLE
        binding.progressbar.visibility = View.GONE
        binding.loadError.visibility = View.VISIBLE
    }

    override fun displayPlacesSelectionInterface() {
        binding.content.visibility = View.VISIBLE
        binding.progressbar.visibility = View.GONE
        binding.loadError.visibility = View.GONE
    }

    override fun displayBookingLoading() {
        // The reference is kept for hideBookingLoading. A second call before hiding replaces the
        // reference to the first dialog.
        progressDialog = DProgressDialog.showWithMessage(
            context,
            null,
            getString(StringResourceIds.progressMessage)
        )
        progressDialog?.show()
    }

    override fun hideBookingLoading() {
        // Does nothing when no dialog is shown.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun displayBookingError(error: String) {
        showAlertWithAllCallbacks(
            icon = AlertIcon.InfoIcon,
            title = getString(StringResourceIds.errorTitle),
            message = error
        )
    }

    override fun displayBookingSuccess(
        title: String,
        message: String
    ) {
        showAlertWithAllCallbacks(
            icon = AlertIcon.WarningIcon,
            title = title,
            message = message,
            onDismissed = {
                presenter.navigateToNextScreen()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The viewBinding delegate inflates the layout, so the inflater and container parameters
        // go unused.
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Content starts hidden until the presenter picks a loading, error or selection state.
            content.visibility = View.INVISIBLE
            progressbar.visibility = View.GONE
            loadError.visibility = View.GONE
            retryButton.setOnClickListener {
                presenter.retryLoadPlaces()
            }
            reserve.setOnClickListener {
                presenter.validateSelection()
            }

            // Focus, not click, opens the list, which is why hidePlaceSelection moves focus away.
            startPlace.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                    presenter.showPlacesList(PlaceType.START)
                }
            }

            finishPlace.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter.showPlacesList(PlaceType.FINISH)
                }
            }

            // One watcher serves both fields. Text that changes while placeType is null, including
            // text set by displayStartPlace or displayFinishPlace, does not filter.
            val searchPlaceListener = TextChangeWatcher(onTextChangedListener = { placeHint ->
                placeType?.let { placeType ->
                    presenter.filterPlaces(placeHint, placeType)
                }
            })
            startPlace.addTextChangedListener(searchPlaceListener)
            finishPlace.addTextChangedListener(searchPlaceListener)

            // A tap passes the end recorded by displayPlaceSelection along with the tapped place.
            placesAdapter = PlaceAdapter { item ->
                presenter.selectPlace(item.place, placeType!!)
            }
            placesRecyclerView.layoutManager = LinearLayoutManager(
                context
            )
            placesRecyclerView.adapter = placesAdapter
        } }

    override fun onDestroyView() {
        super.onDestroyView()
        placesAdapter = null
    }

    /**
     * When the list is open, back restores the selected places through the presenter and returns
     * true to consume the event. Otherwise it returns false so the default back handling runs.
     */
    override fun onBackPressed(): Boolean {
        return if (placeType != null) {
            presenter.restoreSelectedPlaces()
            true
        } else {
            false
        }
    }

    /**
     * Screen identifier reported to analytics for this fragment.
     */
    override fun getScreen(): Screen {
        return AnalyticsScreens.TIMESLOT_BOOKING
    }

    companion object {
        private const val ARG_TIMESLOT_BOOKING = "time_slot_booking"

        /**
         * Stores the booking under ARG_TIMESLOT_BOOKING, where timeSlotBooking reads it back.
         */
        fun newInstance(booking: TimeSlotBooking): TimeslotBookingFragment {
            return TimeslotBookingFragment().withSerializableArgument(
                ARG_TIMESLOT_BOOKING,
                booking
            ) as TimeslotBookingFragment
        }
    }
}

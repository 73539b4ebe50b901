/*
 * Edits one recommender entry of the courier's profile settings, picked by block.index from the
 * courier's recommenders, with a blank entry used when none exists. onViewCreated wires the type
 * picker, phone formatting and the date and time dialogs, then either fills the fields from the
 * stored entry or, after recreation, only refreshes the type label. The user's picks live in
 * selectedType and selectedTime and take precedence over the stored values. collectRequisites
 * reads the inputs and those two fields and returns them as a "recomm" map built from
 * RecommenderData. Type names come from the type provider, which is refreshed on resume and
 * observed between start and stop.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clock.Clock
import com.google.gson.annotations.SerializedName
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.ProfileSettingsRecommenderFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRecommender
import com.zenberel.utils.hideKeyboard
import dates.ApiDateFormatter
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import app.dates.DatePickerDialog
import app.dates.TimePickerDialog
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.formatter.datetime.DateFormatter as DateTimeFormatter
import ru.mibetec.base.formatter.phone.local.PhoneFormat as PhoneFormatUtils
import ru.mibetec.base.formatter.phone.local.bindLambda as bindCallback
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeObservableOnMain as observeOnMain
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.Recommender
import ru.mibetec.model.recommendationtypes.local.RecommenderTypeProvider
import settings.AppSettings as TimeZoneProvider
import java.util.Calendar

class ProfileSettingsRecommenderFragment : ProfileSettingsBlockFragment<ProfileSettingsRecommender>() {

    /**
     * These lateinit dependencies must be assigned before onViewCreated runs, or the first access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var settingsProvider: ProfileSettingsProvider
    lateinit var phoneFormatUtils: PhoneFormatUtils
    lateinit var dateTimeFormatter: DateTimeFormatter
    lateinit var appConfig: AppConfigRepository
    lateinit var timeZoneProvider: TimeZoneProvider
    lateinit var recommenderTypeProvider: RecommenderTypeProvider
    lateinit var clock: Clock

    private val binding by viewBinding(ProfileSettingsRecommenderFragmentBinding::inflate)

    /**
     * A null value means the user has not picked a type yet, so typeName falls back to the stored
     * type. This field is written to the saved state bundle.
     */
    private var selectedType: String? = null
    /**
     * Holds the chosen moment without a zone. It is converted with timeZoneProvider.timeZone
     * whenever it is shown or collected.
     */
    private var selectedTime: LocalDateTime? = null

    /**
     * Evaluated on every read. A null courier or an index past the end of the list yields
     * emptyRecommender(): a blank name, no phone, type or date, and not readonly.
     */
    private val recommender: Recommender
        get() = courierProvider.courier
            ?.recommenders
            ?.getOrNull(block.index)
            ?: emptyRecommender()

    /**
     * The dialogs are kept in fields because their positive-button lambdas are built before the
     * dialog exists and must read its selection later; the !! inside those lambdas depends on this
     * assignment.
     */
    private var dateDialog: DatePickerDialog? = null
    private var timeDialog: TimePickerDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        recommenderTypeProvider.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_RECOMMENDERS_TYPE, selectedType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectedType = savedInstanceState?.getString(STATE_RECOMMENDERS_TYPE, null)

        // block.index is zero-based, while the title is one-based: index 0 shows "1".
        binding.title.text = (block.index + 1).toString()

        with(binding) {
            footer.setOnClickListener(::showTypePicker)

            phoneFormatUtils.bindCallback(number, false)
            layout.setOnClickListener(::onDateClick)
            container.setOnClickListener(::onTimeClick)
        }

        if (savedInstanceState == null) {
            // Первичное восстановление

            val date = recommender.date
            // If the fragment instance survives and only its view is recreated without a bundle,
            // an earlier pick is kept. Only an empty pick is seeded from the stored date,
            // converted into the configured zone.
            if (date != null && selectedTime == null) {
                selectedTime = DateTime(date, timeZoneProvider.timeZone).toLocalDateTime()
            }

            bindRecommender()
        } else {
            // The fields are not refilled from the stored entry here. Only the label is updated,
            // because selectedType was just read from the bundle.
            updateTypeLabel()
        }
    }

    /**
     * The picker lists the provider's current types and preselects the one matching typeName, or
     * index -1 when none matches. Choosing an item stores its type code rather than its display
     * name.
     */
    private fun showTypePicker(anchor: View) {
        val types = recommenderTypeProvider.recommenderTypes

        val pick = SingleChoiceBottomDialog(
            context = requireContext(),
            items = types.map {
                SingleChoiceLayout.ChoiceItem(
                    text = StringValue.Raw(it.name)
                )
            },
            selectedIndex = types.indexOfFirst { it.type == typeName },
            onItemSelected = { index ->
                selectedType = types[index].type

                updateTypeLabel()
            },
        )
        pick.show()
    }

    private fun onDateClick(view: View) {
        showDateDialog()
    }

    private fun onTimeClick(view: View) {
        showTimeDialog()
    }

    private fun showDateDialog() {
        hideKeyboard()

        // When nothing has been picked, the current time in the configured zone is used.
        val time = selectedTime ?: clock.now(timeZoneProvider.timeZone).toLocalDateTime()

        dateDialog = DatePickerDialog(
            context,
            AlertDialogBuilder().apply {
                setTitleRes(R.string.empty_title)
                setPositiveButton(R.string.done) { _, _ ->
                    val dialog = dateDialog!!
                    val selectedDate = dialog.selectedDate

                    // Calendar.MONTH is zero-based and Joda months are one-based, so March is 2 in
                    // Calendar and becomes 3 here. The time of day from time is kept.
                    selectedTime = time
                        .withYear(selectedDate.get(Calendar.YEAR))
                        .withMonthOfYear(selectedDate.get(Calendar.MONTH) + 1)
                        .withDayOfMonth(selectedDate.get(Calendar.DAY_OF_MONTH))

                    updateDateTimeViews()

                    binding.editor.requestFocus()
                }
            }.build(),
            time.toDate().time,
            false,
            true,
        )
        dateDialog!!.show()
    }

    private fun showTimeDialog() {
        hideKeyboard()

        val time = selectedTime ?: clock.now(timeZoneProvider.timeZone).toLocalDateTime()
        timeDialog = TimePickerDialog(
            context,
            AlertDialogBuilder().apply {
                setTitleRes(R.string.recommendation_time)
                setPositiveButton(R.string.done) { _, _ ->
                    val dialog = timeDialog!!

                    // Only the hour and minute change; the date and any seconds carried in time
                    // stay as they were.
                    selectedTime = time
                        .withHourOfDay(dialog.selectedHour)
                        .withMinuteOfHour(dialog.selectedMinute)

                    updateDateTimeViews()
                }
            }.build(),
            time.hourOfDay,
            time.minuteOfHour
        )
        timeDialog!!.show()
    }

    /**
     * A blank phone is sent as null and any other phone is formatted. The date goes through
     * ApiDateFormatter, and a missing date stays null.
     */
    private fun buildParams(recommender: Recommender): HashMap<String, Any> {
        return hashMapOf(
            "recomm" to RecommenderData(
                name = recommender.name,
                phone = recommender.phone?.takeIf { it.isNotBlank() }?.let { phoneFormatUtils.format(it) },
                type = recommender.type,
                date = recommender.date?.let { ApiDateFormatter.format(DateTime(it)) },
            )
        )
    }

    private fun updateDateTimeViews() {
        // A missing time clears both the date and the time fields.
        val time = selectedTime?.toDateTime(timeZoneProvider.timeZone)
        if (time != null) {
            binding.input.setText(dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_LONG, time))
            binding.editor.setText(dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, time))
        } else {
            binding.input.setText("")
            binding.editor.setText("")
        }
    }

    private val typeName: String?
        get() = selectedType ?: recommender.type

    private fun updateTypeLabel() {
        // The label is empty when no type is known or the provider does not recognise the code.
        binding.typeLabel.text = typeName?.let {
            recommenderTypeProvider.findByType(it)?.name
        } ?: ""
    }

    private fun bindRecommender() {
        // The local copy makes the recommender getter run once for the whole binding pass.
        val recommender = recommender

        binding.nameInput.setText(recommender.name)
        binding.number.setText(with(phoneFormatUtils) { recommender.phone.stripPrefix() })

        updateTypeLabel()

        updateDateTimeViews()

        // A readonly entry blocks touches and disables both text inputs, and a click on the root
        // shows an error snackbar. Otherwise the listener is cleared, so a view that once showed a
        // readonly entry does not keep it.
        binding.root.blockTouches = recommender.isReadonly
        binding.nameInput.isEnabled = !recommender.isReadonly
        binding.nameInput.isFocusable = !recommender.isReadonly
        binding.nameInput.isFocusableInTouchMode = !recommender.isReadonly
        binding.number.isEnabled = !recommender.isReadonly
        binding.number.isFocusable = !recommender.isReadonly
        binding.number.isFocusableInTouchMode = !recommender.isReadonly

        if (recommender.isReadonly) {
            binding.root.setOnClickListener { showErrorSnackbar() }
        } else {
            binding.root.setOnClickListener(null)
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start subscribes again and disposeOnStop ends that subscription at stop, so only
        // one subscription is active at a time.
        val disposable = recommenderTypeProvider.observeTypes()
            .observeOnMain()
            .subscribe { updateTypeLabel() }
        disposable.disposeOnStop()
    }

    override fun collectRequisites(): RequisiteValues {
        val name = binding.nameInput.text?.toString() ?: ""
        val phone = phoneFormatUtils.normalize(binding.number.text?.toString())

        val type = typeName?.let {
            recommenderTypeProvider.findByType(it)
        }
        val time = selectedTime

        // The result is empty when the entry is readonly or all four values are absent. For
        // example, a name of "  ", no phone, an unmatched type and no time give an empty list.
        val empty = recommender.isReadonly || !(name.isNotBlank() || !phone.isNullOrBlank() || type != null || time != null)

        return if (empty) {
            RequisiteValues.Values(emptyList())
        } else {
            // Uses the same argument shape as emptyRecommender. The local time is turned into a
            // Date in the configured zone.
            val recommender = Recommender(
                name,
                phone,
                type?.type,
                false,
                time?.toDateTime(timeZoneProvider.timeZone)?.toDate()
            )
            RequisiteValues.createFromMap(buildParams(recommender), false)
        }
    }

    /**
     * Gson serialises these fields under the author_* keys inside the "recomm" entry.
     */
    data class RecommenderData(
        @SerializedName("author_name") private val name: String,
        @SerializedName("author_phone") private val phone: String?,
        @SerializedName("author_type") private val type: String?,
        @SerializedName("author_date") private val date: String?,
    )

    companion object {
        /**
         * The bundle key under which selectedType is saved and restored.
         */
        private const val STATE_RECOMMENDERS_TYPE = "state.recommenders.type"

        private fun emptyRecommender() = Recommender("", null, null, false, null)
    }
}

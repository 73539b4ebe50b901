/*
 * Drives a courier form for tax registration data: a residential address, a GSTIN, and the
 * per-year registration status, threshold amount and status, and tax return copy, plus an optional
 * registration certificate file. All screen data sits in one State value, and every assignment to
 * it toggles the failure, list and progress blocks and rebuilds the item list. Loading starts when
 * the view first attaches and ends in Content or Failure. Edit handlers copy Content, replacing or
 * creating the Report.Spec for one year. Saving sends all parts in parallel, refreshes the
 * courier, then resets origin and clears the picked certificate before the screen exits.
 */
package com.zenberel.delivery.ui.profile.gst.form

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.gst.form.adapter.caption.CaptionItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.header.HeaderItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.RegisteredItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.FileRequisiteItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.TextRequisiteItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy.TaxReturnFileItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.threshold.ThresholdItem
import io.reactivex.Completable
import java.io.File
import java.math.BigDecimal
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.github.terrakok.cicerone.Router
import org.joda.time.LocalDate
import app.report2.Report
import registration.requisites.IndianRequisites
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.fileToBase64
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider
import ru.mibetec.model.gst.report.local.RegistrationStatus
import ru.mibetec.model.gst.report.local.ThresholdStatus

/**
 * Screen commands go to viewState, inherited from BaseMoxyPresenter; navigation goes through
 * router, and courier requisites are read from courierProvider.courier, which may be null.
 */
class GoodsAndServicesTaxFormPresenter(
    private val courierProvider: CourierProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateTimeFormatter: DateFormatter,
    private val provider: GoodsAndServicesTaxProvider,
    private val strings: Strings,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val router: Router,
) : BaseMoxyPresenter<GoodsAndServicesTaxFormView>() {

    /**
     * Initial exists only before the first load; Loading lasts while getTaxReport runs; Failure
     * keeps the error; Content holds the loaded report and every unsaved edit.
     */
    private sealed interface State {
        object Initial : State

        object Loading : State

        data class Failure(
            val t: Throwable,
        ) : State

        /**
         * Введенные пользователем значения формы.
         *
         * @param origin Исходный отчет, полученный при загрузке.
         * @param report Отчет, измененный пользователем.
         * @param address Адрес.
         * @param gstinNumber Номер GSTIN.
         * @param registrationCertificateFile Выбранный файл регистрационного свидетельства.
         */
        data class Content(
            val origin: Report,
            val report: Report,
            val address: String,
            val gstinNumber: String,
            val registrationCertificateFile: File?,
        ) : State
    }

    /**
     * При каждой смене состояния обновляет видимость блоков экрана и перерисовывает его.
     */
    private var state: State by object : ObservableProperty<State>(
        initialValue = State.Initial,
    ) {
        // afterChange runs after each assignment to state, even when the same value is assigned
        // again, so each handler's final assignment always rerenders the list.
        override fun afterChange(property: KProperty<*>, oldValue: State, newValue: State) {
            // Exactly one block is visible for Failure, Content or Loading; all three are hidden
            // for Initial.
            viewState.setFailureVisibility(newValue is State.Failure)
            viewState.setListVisibility(newValue is State.Content)
            viewState.setProgressVisibility(newValue is State.Loading)

            renderState(newValue)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setScreenTitle(strings.getString(StringResourceIds.gst_form_title))

        // Each new presenter starts with a fresh load, so the form always begins from server data.
        loadTaxReport()
    }

    /**
     * Any current content, including unsaved edits, is replaced, because loading first switches to
     * Loading.
     */
    fun onRetryPressed() {
        loadTaxReport()
    }

    fun closeScreen() {
        router.exit()
    }

    fun onBackPressed() {
        // Delegated properties cannot be smart-cast, so the state is copied to a local before the
        // Content checks.
        val state = state

        // orEmpty maps a missing courier or value to "", which matches how loadTaxReport filled
        // address and gstinNumber, so an untouched field compares equal.
        val currentAddress = courierProvider.courier?.requisiteValue(IndianRequisites.residentialAddress).orEmpty()
        val currentGstinNumber = courierProvider.courier?.requisiteValue(IndianRequisites.gstinNumber).orEmpty()

        // The address and GSTIN are compared with the courier's stored values rather than with a copy taken at
        // load time. This stays correct after completeSave, because updateCourier has already
        // refreshed the courier.
        val hasChanges = state is State.Content && (state.origin != state.report || state.address != currentAddress || state.gstinNumber != currentGstinNumber)
        // A picked certificate lives outside the report, so it is checked on its own; only
        // completeSave clears it.
        val hasSelectedFiles = state is State.Content && (state.registrationCertificateFile != null)

        // For example, after toggling one year's registration and then toggling it back, origin
        // equals report again and the screen closes without a warning.
        if (hasChanges || hasSelectedFiles) {
            viewState.showUnsavedWarning(strings.getString(StringResourceIds.gst_form_unsaved_changes_message))
        } else {
            closeScreen()
        }
    }

    fun onSavePressed() {
        // Saving starts at once, with no confirmation step between the two calls.
        onSaveConfirmed()
    }

    fun onSaveConfirmed() {
        // Does nothing while loading or after a failure.
        val state = state as? State.Content ?: return

        saveContent(
            content = state,
            onSaveComplete = {
                viewState.showSavedSuccessfullyMessage(strings.getString(StringResourceIds.saved_successfully_message))
                router.exit()
            },
        )
    }

    /**
     * Выбор файла свидетельства доступен, только если хотя бы в одном году указана регистрация.
     */
    fun onRegistrationCertificateClicked(item: FileRequisiteItem) {
        // This reads the current state and is false outside Content.
        val file = if (hasAnyRegisteredYear()) {
            // A help id of 0 means no help text, so help becomes null rather than being looked up.
            GoodsAndServicesTaxFormFile.RegistrationCertificateFile(
                help = item.requisite.help.takeIf { help -> help != 0 }?.let { stringId -> strings.getString(stringId) },
                supportedMimeTypes = item.requisite.supportedMimeTypes,
                maxSizeBytes = item.requisite.maxSizeBytes,
            )
        } else {
            // The selector is not opened when no year is registered.
            viewState.showAlertDialog(strings.getString(StringResourceIds.gst_form_certificate_unavailable_message))
            return
        }
        viewState.showFileSelector(file)
    }

    fun onFilePicked(fileDescription: GoodsAndServicesTaxFormFile, file: File) {
        // This is a precondition: if state is not Content when a file arrives, the cast throws
        // ClassCastException.
        var state = this.state as State.Content

        when (fileDescription) {
            is GoodsAndServicesTaxFormFile.RegistrationCertificateFile -> {
                state = state.copy(
                    registrationCertificateFile = file,
                )
            }

            is GoodsAndServicesTaxFormFile.TaxReturnFile -> {
                // A spec for the year is added with all-unknown values if it is missing, so the
                // map below always finds one to update. For example, with specs only for 2021,
                // picking a file for 2022 appends a 2022 spec and then stores the file in it.
                val specs = state.report.specs.let { specs ->
                    if (specs.any { it.year == fileDescription.year }) {
                        specs
                    } else {
                        specs + Report.Spec(
                            year = fileDescription.year,
                            registrationStatus = RegistrationStatus.UNKNOWN,
                            amount = null,
                            thresholdStatus = ThresholdStatus.UNKNOWN,
                            incomeTaxReturnCopyBase64 = null,
                            incomeTaxReturnCopyUrl = null,
                        )
                    }
                }.map { spec ->
                    if (spec.year == fileDescription.year) {
                        // The file is encoded at pick time, so Content keeps the Base64 text
                        // instead of the File.
                        spec.copy(incomeTaxReturnCopyBase64 = file.fileToBase64())
                    } else {
                        spec
                    }
                }

                // Unlike the other spec handlers, this keeps the existing spec order and appends a
                // new year only at the end.
                state = state.copy(
                    report = state.report.copy(
                        specs = specs,
                    ),
                )
            }
        }

        // The state is assigned once, so the list is rendered once per pick.
        this.state = state
    }

    fun onTaxReturnFileRequested(item: TaxReturnFileItem) {
        // Tax return copies are limited to PDF and 10 * 1024 * 1024 = 10,485,760 bytes, whatever
        // the requisite allows.
        viewState.showFileSelector(
            GoodsAndServicesTaxFormFile.TaxReturnFile(
                year = item.year,
                help = strings.getString(StringResourceIds.gst_form_tax_return_file_hint),
                supportedMimeTypes = listOf("application/pdf"),
                maxSizeBytes = 10 * 1024 * 1024,
            ),
        )
    }

    fun onTextRequisiteChanged(item: TextRequisiteItem, value: String) {
        val state = state

        val state2 = if (state is State.Content) {
            // Only the GSTIN and address items are accepted; any other requisite throws
            // IllegalStateException through error().
            when (item.requisite) {
                IndianRequisites.gstinNumber -> state.copy(gstinNumber = value)
                IndianRequisites.residentialAddress -> state.copy(address = value)
                else -> error("Unknown text requisite: ${item.requisite.key}")
            }
        } else {
            state
        }

        this.state = state2
    }

    /**
     * Меняет только статус регистрации выбранного года, остальные данные года не сбрасываются.
     */
    fun onRegisteredChanged(item: RegisteredItem, registered: Boolean) {
        val state = state

        val state2 = if (state is State.Content) {
            val newStatus = if (registered) RegistrationStatus.REGISTERED else RegistrationStatus.NOT_REGISTERED

            val spec = state.report
                .specs
                .find { it.year == item.year }
                ?.copy(registrationStatus = newStatus)
                ?: Report.Spec(
                    year = item.year,
                    registrationStatus = newStatus,
                    amount = null,
                    thresholdStatus = ThresholdStatus.UNKNOWN,
                    incomeTaxReturnCopyBase64 = null,
                    incomeTaxReturnCopyUrl = null,
                )

            // Filtering out the year and then appending moves that year's spec to the end. For
            // example, [2021, 2022] becomes [2022, 2021'] after editing 2021. Rendering looks
            // specs up by year, so the order is not shown.
            val specs = state.report.specs.filter { it.year != item.year } + spec

            state.copy(report = state.report.copy(specs = specs))
        } else {
            state
        }

        this.state = state2
    }

    /**
     * The raw amount is stored; buildContentItems formats it with currency only for display.
     */
    fun onThresholdAmountChanged(item: ThresholdItem, amount: BigDecimal) {
        val state = state

        val state2 = if (state is State.Content) {
            val spec = state.report
                .specs
                .find { it.year == item.year }
                ?.copy(amount = amount)
                ?: Report.Spec(
                    year = item.year,
                    registrationStatus = RegistrationStatus.UNKNOWN,
                    amount = amount,
                    thresholdStatus = ThresholdStatus.UNKNOWN,
                    incomeTaxReturnCopyBase64 = null,
                    incomeTaxReturnCopyUrl = null,
                )


            // The same replace-and-append step as onRegisteredChanged, so the edited year ends up
            // last.
            val specs = state.report.specs.filter { it.year != item.year } + spec

            state.copy(report = state.report.copy(specs = specs))
        } else {
            state
        }
        this.state = state2
    }

    fun onThresholdStatusChanged(item: ThresholdItem, exceeded: Boolean) {
        val state = state

        val state2 = if (state is State.Content) {
            // A checkbox can give only EXCEEDED or NOT_EXCEEDED; UNKNOWN remains only for years
            // never touched.
            val newThresholdStatus = if (exceeded) {
                ThresholdStatus.EXCEEDED
            } else {
                ThresholdStatus.NOT_EXCEEDED
            }

            val spec = state.report
                .specs
                .find { it.year == item.year }
                ?.copy(thresholdStatus = newThresholdStatus)
                ?: Report.Spec(
                    year = item.year,
                    registrationStatus = RegistrationStatus.UNKNOWN,
                    amount = null,
                    thresholdStatus = newThresholdStatus,
                    incomeTaxReturnCopyBase64 = null,
                    incomeTaxReturnCopyUrl = null,
                )

            val specs = state.report.specs.filter { it.year != item.year } + spec

            state.copy(report = state.report.copy(specs = specs))
        } else {
            state
        }

        this.state = state2
    }

    /**
     * The period runs across two calendar years: it starts in gstFinancialYear and ends in the
     * next. For example, year 2022 with since 4/1 and until 3/31 gives 2022-04-01 to 2023-03-31.
     * Joda's LocalDate throws if a month and day do not exist in that year.
     */
    private fun formatReportPeriod(gstFinancialYear: Int, report: Report): String {
        val format = DateTimeFormat.DATE_MEDIUM
        val since = LocalDate(
            gstFinancialYear,
            report.sinceMonth,
            report.sinceDay,
        )
        val until = LocalDate(
            gstFinancialYear + 1,
            report.untilMonth,
            report.untilDay,
        )

        return "${dateTimeFormatter.formatLocalDate(format, since)} - ${
            dateTimeFormatter.formatLocalDate(
                format,
                until,
            )
        }"
    }

    private fun renderState(state: State) {
        // Initial and Loading need nothing beyond the visibility that afterChange has already set.
        when (state) {
            is State.Initial,
            is State.Loading,
                -> Unit


            is State.Failure -> {
                // The same generic message is shown for every error, whatever the Throwable is.
                viewState.setFailureMessage(strings.getString(StringResourceIds.generic_error_message))
            }

            is State.Content -> {
                viewState.setFormItems(buildContentItems(state))
            }
        }
    }

    /**
     * Строит все необходимые разделы для отображения.
     */
    private fun buildContentItems(state: State.Content): List<Any> {
        // Items of mixed types are returned in a fixed order: header, address, per-year
        // registration, GSTIN, certificate, per-year thresholds and per-year tax return files,
        // each section led by a caption.
        val specs = mutableListOf<Any>(
            // Header
            HeaderItem(title = strings.getString(StringResourceIds.gst_form_header)),
            CaptionItem(text = strings.getString(StringResourceIds.gst_form_address_caption)),
        )

        // Address
        specs.add(
            TextRequisiteItem(
                requisite = IndianRequisites.residentialAddress,
                hint = strings.getString(IndianRequisites.residentialAddress.hint),
                value = state.address,
                enabled = courierProvider.courier?.isRequisiteEditable(requisite = IndianRequisites.residentialAddress)
                    ?: false,
            ),
        )

        // Caption
        specs.add(CaptionItem(text = strings.getString(StringResourceIds.gst_form_registration_caption)))

        // Registered statuses
        for (year in state.report.sinceYear..state.report.untilYear) {
            // A year with no spec, or with any status other than REGISTERED, is shown as not
            // registered.
            val registered =
                state.report.specs.find { it.year == year }?.registrationStatus == RegistrationStatus.REGISTERED
            specs.add(
                RegisteredItem(
                    year = year,
                    period = formatReportPeriod(year, state.report),
                    registered = registered,
                ),
            )
        }

        // Caption
        specs.add(CaptionItem(text = strings.getString(StringResourceIds.gst_form_gstin_caption)))

        // GSTIN number
        specs.add(
            TextRequisiteItem(
                requisite = IndianRequisites.gstinNumber,
                hint = strings.getString(IndianRequisites.gstinNumber.hint),
                value = state.gstinNumber,
                enabled = courierProvider.courier?.isRequisiteEditable(requisite = IndianRequisites.gstinNumber)
                    ?: false,
            ),
        )

        // Registration certificate
        specs.add(
            FileRequisiteItem(
                requisite = IndianRequisites.gstRegistrationCertificatePdf,
                text = strings.getString(IndianRequisites.gstRegistrationCertificatePdf.title),
                status = if (!hasAnyRegisteredYear()) {
                    // The no-argument call reads the property, which already holds the new value
                    // while afterChange runs.
                    FileRequisiteItem.Status.Empty
                } else {
                    // Verified is shown when the courier already stores a certificate or a new one
                    // has been picked; Error is shown when some year is registered but neither is
                    // true.
                    if (courierProvider.courier?.requisiteValue(IndianRequisites.gstRegistrationCertificatePdf) != null || state.registrationCertificateFile != null) {
                        FileRequisiteItem.Status.Verified
                    } else {
                        FileRequisiteItem.Status.Error
                    }
                },
            ),
        )

        // Caption
        specs.add(CaptionItem(text = strings.getString(StringResourceIds.gst_form_threshold_caption)))

        // Thresholds
        for (year in state.report.sinceYear..state.report.untilYear) {
            // amount is null when the year has no spec or no amount. exceeded is true only for
            // EXCEEDED.
            specs.add(
                ThresholdItem(
                    year = year,
                    period = formatReportPeriod(year, state.report),
                    amount = state.report.specs.find { it.year == year }?.amount?.let { amount ->
                        currencyFormatUtils.formatWithCurrency(amount)
                    },
                    hint = strings.getString(StringResourceIds.gst_form_threshold_title),
                    exceeded = state.report.specs.find { it.year == year }?.thresholdStatus == ThresholdStatus.EXCEEDED,
                ),
            )
        }

        // Caption
        specs.add(CaptionItem(text = strings.getString(StringResourceIds.gst_form_tax_return_caption)))

        // Files
        for (year in state.report.sinceYear..state.report.untilYear) {
            specs.add(
                TaxReturnFileItem(
                    year = year,
                    title = formatReportPeriod(year, state.report),
                    isUploaded = state.report.specs.find { it.year == year }.let {
                        // A copy counts as uploaded when the server returned a URL or a file was
                        // picked in this session.
                        it?.incomeTaxReturnCopyUrl != null || it?.incomeTaxReturnCopyBase64 != null
                    },
                ),
            )
        }

        return specs
    }

    /**
     * The optional parameter defaults to the current property value.
     */
    private fun hasAnyRegisteredYear(state: State = this.state) =
        state is State.Content && state.report.specs.any { it.registrationStatus == RegistrationStatus.REGISTERED }

    private fun loadTaxReport() {
        state = State.Loading

        val disposable = provider
            .getTaxReport()
            .observeSingleOnMain()
            .subscribe(
                {
                    // origin and report start as the same object, so onBackPressed sees no change
                    // until an edit creates a new report.
                    state = State.Content(
                        origin = it,
                        report = it,
                        address = courierProvider.courier?.requisiteValue(IndianRequisites.residentialAddress).orEmpty(),
                        gstinNumber = courierProvider.courier?.requisiteValue(IndianRequisites.gstinNumber).orEmpty(),
                        registrationCertificateFile = null,
                    )
                },
                {
                    state = State.Failure(it)
                },
            )

        // The request is disposed when the presenter is destroyed, so a late result does not
        // update state.
        disposable.disposeOnDestroy()
    }

    private fun saveContent(content: State.Content, onSaveComplete: () -> Unit = {}) {
        // The address and GSTIN are sent on every save, whether they changed or not.
        val saveAddressCompletable = profileSettingsProvider.saveRequisitePairs(
            IndianRequisites.residentialAddress to content.address,
        )
        val saveGstinCompletable = profileSettingsProvider.saveRequisitePairs(
            IndianRequisites.gstinNumber to content.gstinNumber,
        )
        val saveReportCompletable = provider.saveReport(content.report)

        // The certificate upload happens only when a file was picked in this session.
        val saveRegistrationFileCompletable = if (content.registrationCertificateFile != null) {
            profileSettingsProvider.uploadFileRequisite(
                IndianRequisites.gstRegistrationCertificatePdf,
                content.registrationCertificateFile,
            )
        } else {
            Completable.complete()
        }

        // Progress is shown directly, not through state, so the list stays visible and the Content
        // is kept if the save fails.
        viewState.setProgressVisibility(true)

        // mergeArray runs all four saves at once and fails as soon as any one fails. updateCourier
        // starts only after all four succeed, so later requisite reads see the saved values.
        val saveCompletable = Completable
            .mergeArray(
                saveAddressCompletable,
                saveGstinCompletable,
                saveReportCompletable,
                saveRegistrationFileCompletable,
            )
            .andThen(courierProvider.updateCourier())
            .observeCompletableOnMain()
            .subscribe(
                {
                    completeSave(content = content, onSaveComplete = onSaveComplete)
                },
                {
                    viewState.setProgressVisibility(false)

                    // Only INVALID_GSTIN_NUMBER from an ApiException gets its own message; every
                    // other error, including a failed courier refresh, gets the generic one.
                    val errorCode = (it as? ApiException)?.error?.parameterErrorCode
                    val error = if (errorCode == ApiParameterErrorCode.INVALID_GSTIN_NUMBER) {
                        strings.getString(StringResourceIds.invalid_gstin_number_error)
                    } else {
                        strings.getString(StringResourceIds.generic_error_message)
                    }
                    viewState.showAlertDialog(error)
                },
            )

        saveCompletable.disposeOnDestroy()
    }

    private fun completeSave(content: State.Content, onSaveComplete: () -> Unit) {
        viewState.setProgressVisibility(false)

        // Making the saved report the new origin and clearing the uploaded file means a later back
        // press finds no unsaved changes.
        state = content.copy(
            origin = content.report,
            registrationCertificateFile = null,
        )

        // The callback runs after the state update, so exiting happens on an already-rendered
        // saved state.
        onSaveComplete()
    }
}

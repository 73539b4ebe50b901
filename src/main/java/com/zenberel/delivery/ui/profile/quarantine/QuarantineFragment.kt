/*
 * Shows the current courier's quarantine card, with profile rows on the right and a list of
 * quarantine documents on the left, and lets the user download, share or upload those documents.
 * Courier data arrives from courierProvider in onStart and is written to courierWithRelations,
 * whose observer re-renders both panels whenever a non-null courier arrives and the view exists.
 * Tapping a document either opens a bottom-sheet menu built from ContextualButton values or goes
 * straight to the file picker. Downloads and shares go through prepareDocument, which allows one
 * load at a time. Uploads remember the target in pendingDocument across the picker and across
 * state saving, convert non-PDF picks into a one-page PDF in the cache folder, and send the result
 * through profileSettingsProvider.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.pdf.PrintedPdfDocument
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenberel.delivery.databinding.QuarantineFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.quarantine.data.QuarantineDocumentStorage
import com.zenberel.delivery.quarantine.data.local.QuarantineDocumentRequisitesException
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.utils.ImageFileUtils
import com.zenberel.utils.file_picker.FilePickerCallback
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import app.ui.binding.FrameBinding
import app.ui.binding.TwoTextPanelBinding
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.properties.Delegates
import org.json.JSONObject
import app.res.ColorIds
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringResourceIds
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.resource.strings.StringsFactory
import ru.mibetec.base.translations.TranslationRepository
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.alerts.showSingleChoice
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.CircleTransformation
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer
import ru.mibetec.base.utils.PicassoProvider
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeObservableOnMain as observeOnMain
import ru.mibetec.base.utils.shareFile
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.ProfileIdCardScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.Quarantine
import ru.mibetec.model.region.RegionProvider2
import app.context.AppSchedulers

class QuarantineFragment : BaseFragment(), FilePickerCallback {
    companion object {
        fun newInstance() = QuarantineFragment()

        /**
         * MIME types offered to the picker when the app config allows any file type; otherwise
         * pickFileForDocument narrows the choice to PDF alone.
         */
        private val ALLOWED_MIME_TYPES = listOf(
            "image/jpeg",
            "image/jpg",
            "image/png",
            "application/pdf"
        )
    }

    /**
     * Decides what a tap on a document row does; renderDocuments picks one per row and the click
     * listener hands it to onDocumentViewAction.
     */
    private sealed class DocViewAction {

        data class ShowContextualMenu(
            val document: Quarantine.Document
        ) : DocViewAction()

        data class UploadDocument(
            val document: Quarantine.Document.Upload
        ) : DocViewAction()
    }

    /**
     * Entries of the document menu: titleRes and tint are used by toChoiceItem, and an icon of 0
     * is the default when none is given. Upload carries its document because performButtonAction
     * passes that document to the picker, not the menu's generic one.
     */
    private sealed class ContextualButton(
        val titleRes: Int,
        val icon: Int = 0,
        val tint: Int = ColorIds.defaultTint
    ) {
        object Dismiss : ContextualButton(StringResourceIds.quarantineMenuDismiss, DrawableIds.dismissIcon, ColorIds.dismissTint)
        object Download : ContextualButton(StringResourceIds.quarantineMenuDownload, DrawableIds.downloadIcon)
        object Share : ContextualButton(StringResourceIds.quarantineMenuShare, DrawableIds.shareIcon)
        data class Upload(
            val document: Quarantine.Document.Upload
        ) : ContextualButton(StringResourceIds.quarantineMenuUpload, DrawableIds.uploadIcon)
    }

    lateinit var quarantineDocumentsProvider: QuarantineDocumentStorage
    lateinit var profileSettingsProvider: ProfileSettingsProvider
    lateinit var regionProvider: RegionProvider2
    lateinit var country: Country
    lateinit var language: Language
    lateinit var phoneUtils: PhoneFormat
    lateinit var translations: TranslationRepository
    lateinit var appConfigProviderContract: AppConfigRepository
    lateinit var courierProvider: CourierProvider

    /**
     * Every non-null assignment re-renders the whole screen, but only while a view exists, so
     * values set before the view is created or after it is destroyed are stored without drawing.
     */
    private var courierWithRelations: CourierWithRelations? by Delegates.observable<CourierWithRelations?>(null) { _, _, newValue ->
        if (view != null && newValue != null) {
            renderCourier(newValue)
        }
    }
    /**
     * Upload target remembered between opening the picker and onFilePicked; it is also written to
     * and read from the saved state so a recreated fragment still knows it.
     */
    private var pendingDocument: Quarantine.Document.Upload? = null
    /**
     * Non-null exactly while a document load from prepareDocument is running; prepareDocument uses
     * it as a guard against starting a second load.
     */
    private var documentDisposable: Disposable? = null
    private val binding by viewBinding(QuarantineFragmentBinding::inflate)

    override fun getScreen(): Screen = ProfileIdCardScreen.INSTANCE

    /**
     * Created on first use from requireContext(), so it must not be read before the fragment is
     * attached.
     */
    private val strings: Strings by lazy {
        StringsFactory.create(requireContext(), language, translations)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the JSON text of the pending upload, or null when none is pending, under the
        // file-level key read back in onViewCreated.
        outState.putString(PENDING_DOCUMENT_KEY, pendingDocument?.toJson()?.toString())
    }

    override fun onStart() {
        super.onStart()

        // The synchronous current value renders at once if the view exists; the subscription below
        // then delivers later changes on the main thread.
        courierWithRelations = courierProvider.getCurrentCourier()
        courierProvider.observeCourier()
            .observeOnMain()
            .subscribe {
                courierWithRelations = it.value
            }
            .disposeOnStop()
    }

    override fun onStop() {
        super.onStop()
        // Cancels a running download; the doFinally in prepareDocument also fires on dispose, so
        // documentDisposable returns to null and later loads are not blocked.
        documentDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(StringResourceIds.quarantineTitle)

        // The safe cast turns any restored document that is not an Upload into null, so only
        // upload targets are restored.
        pendingDocument = savedInstanceState?.getString(PENDING_DOCUMENT_KEY)
            ?.let { Quarantine.Document.fromJson(JSONObject(it)) } as? Quarantine.Document.Upload
    }

    // MARK: Render

    private fun renderCourier(courier: CourierWithRelations) {
        binding.titleText.text = courier.displayName
        // Clears earlier rows first because this runs again on every courier update and would
        // otherwise stack duplicates.
        binding.rightPanel.removeAllViews()

        with(binding.rightPanel) {
            addView(
                createInfoRow(
                    strings.getString(StringResourceIds.quarantineIdTitle),
                    "ID-${courier.id}"
                )
            )
            // The region shown is the provider's default region, not a value read from the
            // courier.
            addView(
                createInfoRow(
                    strings.getString(StringResourceIds.quarantineRegionTitle),
                    regionProvider.getDefaultRegion().name
                )
            )
            addView(
                createInfoRow(
                    strings.getString(StringResourceIds.quarantinePhoneTitle),
                    phoneUtils.format(courier.phone).orEmpty()
                )
            )

            with(strings.getString(StringResourceIds.quarantineEmailTitle)) {
                // The row appears only when both the title string and this value are non-blank;
                // for example 1234567890 becomes "1234 567890", while values of other lengths are
                // shown unchanged.
                var email = courier.passportNumber
                if (isNotBlank() && !email.isNullOrBlank()) {
                    if (email.length == 10) {
                        // Split a ten-character value into groups of 4 and 6
                        email =
                            email.substring(0, 4) + " " + email.substring(4)
                    }
                    addView(createInfoRow(this, email))
                }
            }

            with(strings.getString(StringResourceIds.quarantineAdditionalInfo)) {
                if (isNotBlank()) {
                    addView(
                        createInfoRow(
                            strings.getString(StringResourceIds.quarantineAdditionalInfoTitle),
                            this
                        )
                    )
                }
            }

            // This text is read from Android resources through the context rather than through
            // strings, while its title still comes from strings.
            with(requireContext().getString(StringResourceIds.quarantineNote)) {
                if (isNotBlank()) {
                    addView(
                        createInfoRow(
                            strings.getString(StringResourceIds.quarantineNoteTitle),
                            this
                        )
                    )
                }
            }

            // The face photo is loaded only when a URL exists and is cropped to a circle; with no
            // URL the left icon keeps whatever it already shows.
            courier.getPhotoUrl(Photo.Type.FACE)?.let {
                PicassoProvider.createPicasso(requireContext())
                    .load(Uri.parse(it))
                    .transform(CircleTransformation())
                    .into(binding.leftIcon)
            }
        }

        binding.subtitleText.text = courier.quarantine?.description
        // A null reasons list renders as an empty document panel, still clearing any rows drawn
        // before.
        renderDocuments(
            courier.quarantineReasons
                .orEmpty()
        )
    }

    private fun createInfoRow(
        title: String,
        value: String
    ): View {
        // Inflated without attaching, using binding.root only as the parent for layout parameters;
        // the caller adds the row to its panel itself.
        return TwoTextPanelBinding.inflate(layoutInflater, binding.root, false)
            .apply {
                firstText.text = title
                secondText.text = value
            }
            .root
            .apply {
                // A generated id keeps each row's id distinct from the others in the panel.
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
    }

    /**
     * Rebuilds the left panel from scratch; each document adds a StatusView followed by an
     * inflated FrameBinding view, so n documents give 2n children.
     */
    private fun renderDocuments(documents: List<Quarantine.Document>) = with(binding.leftPanel) {
        removeAllViews()

        for (document in documents) {
            val viewAction = when (document) {
                is Quarantine.Document.Simple -> {
                    DocViewAction.ShowContextualMenu(document)
                }
                is Quarantine.Document.Upload -> {
                    // An Upload document gets the menu once the courier already has a requisite
                    // for it; until then, tapping goes straight to the picker and the row shows an
                    // upload label instead of the menu icon.
                    val shouldDisplayMenu =
                        courierWithRelations
                            ?.findDocumentRequisite(document) != null

                    if (shouldDisplayMenu) {
                        DocViewAction.ShowContextualMenu(document)
                    } else {
                        DocViewAction.UploadDocument(document)
                    }
                }
            }

            val view = StatusView(
                requireContext(),
                document.title,
                when (viewAction) {
                    is DocViewAction.ShowContextualMenu -> {
                        StatusView.Style.Icon(DrawableIds.documentMenuIcon)
                    }
                    is DocViewAction.UploadDocument -> {
                        StatusView.Style.Text(
                            DrawableIds.documentUploadIcon,
                            strings.getString(StringResourceIds.quarantineUploadLabel)
                        )
                    }
                }
            )

            view.setOnClickListener {
                onDocumentViewAction(viewAction)
            }
            binding.leftPanel.addView(
                view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.leftPanel.addView(
                FrameBinding.inflate(
                    LayoutInflater.from(this@QuarantineFragment.context),
                    binding.leftPanel,
                    false
                ).root,
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    // MARK: Perform action

    private fun onDocumentViewAction(viewAction: DocViewAction) {
        when (viewAction) {
            is DocViewAction.ShowContextualMenu -> {
                // The button list is built at tap time, so it reflects the courier as it is when
                // the user taps, not when the row was drawn.
                showDocumentContextMenu(
                    viewAction.document,
                    buildContextualButtons(viewAction.document)
                )
            }
            is DocViewAction.UploadDocument -> {
                pickFileForDocument(viewAction.document)
            }
        }
    }

    /**
     * Build contextual buttons for provided document.
     */
    private fun buildContextualButtons(document: Quarantine.Document): List<ContextualButton> {
        // Upload is offered first only for an Upload document that the current courier may upload;
        // with no courier loaded, isUploadable is treated as false and the three-button list is
        // returned.
        if (document is Quarantine.Document.Upload) {
            val shouldUploadDocument = courierWithRelations?.isUploadable(document) ?: false

            if (shouldUploadDocument) {
                return listOf(
                    ContextualButton.Upload(document),
                    ContextualButton.Download,
                    ContextualButton.Share,
                    ContextualButton.Dismiss
                )
            }
        }

        return listOf(
            ContextualButton.Download,
            ContextualButton.Share,
            ContextualButton.Dismiss
        )
    }

    /**
     * Perform action implied by [ContextualButton].
     */
    private fun performButtonAction(
        document: Quarantine.Document,
        button: ContextualButton
    ) {
        when (button) {
            is ContextualButton.Upload -> {
                pickFileForDocument(button.document)
            }
            is ContextualButton.Download -> {
                // The file is shown in a child fragment inside downloadDocumentContainer and put
                // on the back stack, so Back removes it again.
                prepareDocument(document) { file ->
                    childFragmentManager.beginTransaction()
                        .replace(
                            ResourceIds.downloadDocumentContainer,
                            DownloadDocumentFragment.newInstance(file)
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
            is ContextualButton.Share -> {
                prepareDocument(document) { file ->
                    shareFile(file)
                }
            }
            is ContextualButton.Dismiss -> {
                // Dismiss menu
            }
        }
    }

    private fun showDocumentContextMenu(
        document: Quarantine.Document,
        buttons: List<ContextualButton>
    ) {
        // The callback index refers to the same buttons list that was mapped into choice items, so
        // the menu order and the action order always match.
        showSingleChoice(
            AlertStyle.BOTTOM_SHEET_DIALOG,
            document.title,
            buttons.map(::toChoiceItem)
        ) { index ->
            performButtonAction(document, buttons[index])
        }
    }

    /**
     * Prepare provided document for further usage.
     */
    private fun prepareDocument(
        document: Quarantine.Document,
        onReady: (File) -> Unit
    ) {
        // Taps made while a load is running are ignored rather than queued.
        if (documentDisposable != null) return

        // The load is observed on the main thread so that onReady and the error dialog touch UI
        // safely, and doFinally clears the guard after success, error or disposal.
        documentDisposable = quarantineDocumentsProvider.loadDocument(document)
            .observeOn(AppSchedulers.mainScheduler)
            .compose(DelayedProgressSingleDialogTransformer(requireContext()))
            .doFinally { documentDisposable = null }
            .subscribe(
                { onReady(it) },
                { err ->
                    val file = quarantineDocumentsProvider.getDocumentFile(document)
                    // On a load error, a non-empty copy already stored for this document is used
                    // instead, so a failed refresh still opens the older file; an empty or absent
                    // file shows the error.
                    if (file.exists() && file.length() > 0) {
                        onReady(file)
                    } else {
                        showDownloadError(err)
                    }
                }
            )
    }

    private fun showDownloadError(e: Throwable) {
        with(AlertDialogBuilder()) {
            setCustomView(AlertIcon.InfoIcon)
            setMessageRes(StringResourceIds.quarantineDocumentError)
            setPositiveButton(StringResourceIds.ok, null)

            // Without a requisites exception, the generic error message and plain OK button set
            // above are kept.
            if (e is QuarantineDocumentRequisitesException) {
                if (e.missingRequisites.isNotEmpty()) {
                    // The "requisites" placeholder receives one readable line per missing
                    // requisite, for example two requisites A and B become "A\nB".
                    setMessage(
                        strings.formatWithMap(
                            StringResourceIds.quarantineMissingRequisites,
                            mapOf(
                                "requisites" to e.missingRequisites.joinToString("\n") { requisite ->
                                    strings.getString(requisite.readableDescription)
                                }
                            )
                        )
                    )
                    // Replaces the plain OK button with one that opens the profile root, where the
                    // missing requisites can be filled in.
                    setPositiveButton(strings.getString(StringResourceIds.quarantineFillRequisites)) { _, _ ->
                        MainActivity.launchWithPath(
                            requireContext(),
                            MainPath.Profile(ProfilePath.Root)
                        )
                    }
                } else {
                    // With no missing requisites, the same placeholder lists the unapproved ones
                    // instead, and the plain OK button stays.
                    setMessage(
                        strings.formatWithMap(
                            StringResourceIds.quarantineUnapprovedRequisites,
                            mapOf(
                                "requisites" to e.unapprovedRequisites.joinToString("\n") { requisite ->
                                    strings.getString(requisite.readableDescription)
                                }
                            )
                        )
                    )
                }
            }
            DAlertDialog(requireContext(), build()).show()
        }
    }

    /**
     * Dismiss gets no trailing icon (0) while every other button shows choiceEndIcon; the tint
     * comes from the button, so Dismiss keeps its own colour.
     */
    private fun toChoiceItem(button: ContextualButton): SingleChoiceLayout.ChoiceItem {
        return SingleChoiceLayout.ChoiceItem(
            button.icon,
            if (button is ContextualButton.Dismiss) {
                0
            } else {
                DrawableIds.choiceEndIcon
            },
            StringValue.Raw(strings.getString(button.titleRes)),
            button.tint
        )
    }

    // MARK: Uploading

    override fun onFilePickError(error: FilePickerError) {}

    private fun pickFileForDocument(document: Quarantine.Document.Upload) {
        // Checked again here because the menu may have been opened against an older courier; when
        // upload is not allowed, the call silently does nothing.
        val shouldUploadDocument = courierWithRelations?.isUploadable(document) ?: false

        if (!shouldUploadDocument) return

        // Set before the picker opens because the result arrives later through onFilePicked, which
        // needs to know which document it is for.
        pendingDocument = document

        val allowedMimeTypes = if (appConfigProviderContract.clientAppConfigStore.allowsAnyFileType()) {
            ALLOWED_MIME_TYPES
        } else {
            listOf("application/pdf")
        }
        FilePickerUtils.pickFile(this, allowedMimeTypes)
    }

    override fun onFilePicked(file: File) {
        // The local copy shadows the field, so clearing the field below does not affect the
        // upload, the cleanup or the log message, which all use this copy.
        val pendingDocument = pendingDocument ?: return

        // Only an exact "pdf" extension is uploaded as it is; any other extension is treated as an
        // image, turned into a PDF on the IO scheduler and then uploaded.
        val uploadCompletable = when (file.extension) {
            "pdf" -> uploadDocumentFile(pendingDocument, file)
            else ->
                Single.fromCallable { convertToCachedPdfFile(pendingDocument, file) }
                    .subscribeOn(AppSchedulers.ioBackgroundScheduler)
                    .flatMapCompletable { uploadDocumentFile(pendingDocument, it) }
                    .doOnDispose {
                        // On disposal, the cached PDF named after the document is deleted from the
                        // cache folder.
                        File(
                            requireContext().cacheDir,
                            pendingDocument.fileName
                        ).delete()
                    }
        }

        // Shown before subscribing; the doFinally below dismisses it on success, failure or
        // disposal alike.
        val dialog = DProgressDialog.showEmpty(requireContext())

        // Drop that document for sure
        this.pendingDocument = null

        uploadCompletable
            .observeOn(AppSchedulers.mainScheduler)
            .doFinally { dialog.dismiss() }
            .subscribe(
                {
                    showAlertWithAllCallbacks(
                        message = getString(StringResourceIds.quarantineUploadSuccess)
                    )
                },
                {
                    showAlertWithAllCallbacks(
                        message = getString(StringResourceIds.quarantineUploadFailed)
                    )
                    Log.logErrorTagged(
                        "QuarantineFragment",
                        "upload of $pendingDocument failed",
                        it
                    )
                }
            )
            .disposeOnStop()
    }

    /**
     * Writes the converted PDF into the app's cache folder, using the document's file name.
     */
    private fun convertToCachedPdfFile(
        doc: Quarantine.Document.Upload,
        file: File
    ) = convertImageToPdf(
        doc,
        // Use cache folder when converting image to pdf
        requireContext().cacheDir,
        file
    )

    /**
     * Every file reaching this call is a PDF, either picked as one or converted, so the requisite
     * declares only application/pdf; the three zero arguments are passed as they stand.
     */
    private fun uploadDocumentFile(
        document: Quarantine.Document.Upload,
        file: File
    ) = profileSettingsProvider.uploadFileRequisite(
        FileRequisite(
            document.requisite,
            0,
            0,
            0,
            listOf("application/pdf")
        ),
        file
    )

    private fun convertImageToPdf(
        doc: Quarantine.Document,
        folder: File,
        file: File
    ): File {
        // The image is loaded with its orientation applied, so the page below takes the size of
        // the upright bitmap.
        val imgBmp = ImageFileUtils.loadOrientedBitmap(file)

        // The page media size is built directly from the bitmap's width and height with no
        // margins, so a 1200 by 1600 bitmap yields MediaSize(doc.code, "android", 1200, 1600).
        val printAttrs = PrintAttributes.Builder()
            .setMediaSize(
                PrintAttributes.MediaSize(
                    doc.code,
                    "android",
                    imgBmp.width,
                    imgBmp.height
                )
            )
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()
        val pdfDoc = PrintedPdfDocument(requireContext(), printAttrs)
        // The PDF holds exactly one page, at index 0.
        val page = pdfDoc.startPage(0)

        val paint = Paint().apply {
            isAntiAlias = true
        }

        // A null source rectangle draws the whole bitmap, and the destination covers the entire
        // canvas, so the image is scaled to fill the page.
        page.canvas.drawBitmap(
            imgBmp,
            null,
            Rect(0, 0, page.canvas.width, page.canvas.height),
            paint
        )

        // The page must be finished before writeTo, or the content would not be part of the
        // written document.
        pdfDoc.finishPage(page)

        // Any existing file with this name in the folder is overwritten; the document is closed
        // only after its bytes have been written.
        return File(folder, doc.fileName)
            .also { dstFile ->
                dstFile.outputStream().use { pdfDoc.writeTo(it) }
                pdfDoc.close()
            }
    }
}

/**
 * Bundle key shared by onSaveInstanceState and onViewCreated for the pending upload's JSON.
 */
private const val PENDING_DOCUMENT_KEY = "args.document"

/*
 * Shows the documents step of self-employed registration and acts as the passive view for
 * SelfEmployedDocumentsPresenter, which drives it through the view interface methods.
 * onViewCreated binds each SelfEmployedDocumentsField to its widget in fieldViews and wires text
 * edits, photo taps and the next button to the presenter. A photo pick carries its User.Photo in
 * an intent extra and comes back through onActivityResult and imageCallback, which hands the
 * decoded bitmap to the presenter on the main thread. The presenter is attached in onStart and
 * detached in onStop, so its calls reach this view only while the fragment is started.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenberel.delivery.model.User
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.delivery.ui.profile.self_employed.registration.BaseStepFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStep
import com.zenberel.utils.BitmapUtils
import com.zenberel.utils.SelectImageUtils

import `in`.wefast.R

import io.intercom.android.sdk.utilities.KeyboardUtils

import java.io.File

import ru.mibetec.base.ui.views.PhotoField
import ru.mibetec.base.ui.views.SelectField
import ru.mibetec.base.ui.views.TextField
import ru.mibetec.base.utils.ViewUtils

class SelfEmployedDocumentsFragment : BaseStepFragment(), SelfEmployedDocumentsView {
    /**
     * Each accessor is a getter that looks up its widget on every use through requireView, so it
     * throws if read before onCreateView or after onDestroyView.
     */
    private val bankAccountField get() = requireView().findViewById<TextField>(R.id.bankAccountField)
    private val bankIdField get() = requireView().findViewById<TextField>(R.id.bankIdField)
    private val innField get() = requireView().findViewById<TextField>(R.id.innField)
    private val innPhotoField get() = requireView().findViewById<PhotoField>(R.id.innPhotoField)
    private val bankRequisitesContainer get() = requireView().findViewById<android.widget.LinearLayout>(R.id.bankRequisitesContainer)
    private val bankRequisitesDescription get() = requireView().findViewById<android.widget.TextView>(R.id.bankRequisitesDescription)
    private val bankRequisitesTitle get() = requireView().findViewById<android.widget.TextView>(R.id.bankRequisitesTitle)
    private val innConflictContainer get() = requireView().findViewById<android.widget.LinearLayout>(R.id.innConflictContainer)
    private val innContainer get() = requireView().findViewById<android.widget.LinearLayout>(R.id.innContainer)
    private val longWaitProgress get() = requireView().findViewById<android.widget.ProgressBar>(R.id.longWaitProgress)
    private val longWaitProgressContainer get() = requireView().findViewById<android.widget.LinearLayout>(R.id.longWaitProgressContainer)
    private val missingDocumentsContainer get() = requireView().findViewById<android.widget.LinearLayout>(R.id.missingDocumentsContainer)
    private val nextStepButton get() = requireView().findViewById<android.widget.ImageButton>(R.id.nextStepButton)
    private val nextStepButtonContainer get() = requireView().findViewById<android.widget.FrameLayout>(R.id.nextStepButtonContainer)
    private val nextStepProgress get() = requireView().findViewById<android.widget.ProgressBar>(R.id.nextStepProgress)

    override val step = SelfEmployedRegistrationStep.DOCUMENTS_CHECK

    /**
     * Must be assigned before onStart, where attachView first reads it; the listeners set in
     * onViewCreated read it only when they fire.
     */
    lateinit var presenter: SelfEmployedDocumentsPresenter

    /**
     * Maps each field to its widget. It is filled in onViewCreated and emptied in onDestroyView,
     * so the getValue lookups below throw NoSuchElementException if a presenter call arrives when
     * no view exists.
     */
    private var fieldViews: Map<SelfEmployedDocumentsField, View> = emptyMap()

    /**
     * Stores the photo type under the photo_type extra so that imageCallback can tell which field
     * the picked image belongs to.
     */
    private fun pickPhotoFor(photo: User.Photo) {
        val intent = Intent()
        intent.putExtra("photo_type", photo)
        SelectImageUtils.takePhotoWithIntent(this, photo, intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.self_employed_documents_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fieldViews = emptyMap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Highlights this fragment's step, DOCUMENTS_CHECK, in the shared step indicator.
        stepView.setActiveStep(step)

        ViewUtils.setProgressColor(nextStepProgress, R.color.gray_0)

        ViewUtils.setProgressColor(longWaitProgress, R.color.gray_0)

        innField.setMask("000000000000")
        bankAccountField.setMask("000-00-000-0-0000-0000000")
        bankIdField.setMask("000000000")

        // All four enum entries are present, so getValue finds every field the presenter can name.
        fieldViews = mapOf(
                SelfEmployedDocumentsField.INN to innField,
                SelfEmployedDocumentsField.INN_PHOTO to innPhotoField,
                SelfEmployedDocumentsField.BANK_ID to bankIdField,
                SelfEmployedDocumentsField.BANK_ACCOUNT to bankAccountField
        )

        // The widget class follows the field type: a TEXT field must map to a TextField and a
        // PHOTO field to a PhotoField, or the casts here and in the setters fail.
        fieldViews.forEach { (field, view) ->
            when (field.type) {
                SelfEmployedDocumentsField.Type.TEXT -> {
                    (view as TextField).addTextChangeListener { presenter.onFieldTextChanged(field, it.toString()) }
                }
                SelfEmployedDocumentsField.Type.PHOTO -> {
                    // Only PHOTO entries carry a photoType (INN_PHOTO here), so this assertion
                    // holds as long as every PHOTO entry sets one.
                    val photoType = field.photoType!!
                    (view as PhotoField).setOnClickListener { pickPhotoFor(photoType) }
                }
            }
        }

        nextStepButton.setOnClickListener {
            KeyboardUtils.hideKeyboard(view)
            presenter.onNextStepClicked()
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with detachView in onStop, so presenter updates arrive only between start and
        // stop.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks stop here; only RESULT_OK reaches the image helper.
        if (resultCode != Activity.RESULT_OK) return
        SelectImageUtils.handleFragmentResult(
                this,
                imageCallback,
                false,
                requestCode,
                resultCode,
                data)
    }

    override fun setFieldText(field: SelfEmployedDocumentsField, value: String) {
        (fieldViews.getValue(field) as TextField).setText(value)
    }

    override fun setPhotoFieldStatus(field: SelfEmployedDocumentsField, status: SelectField.Status) {
        (fieldViews.getValue(field) as PhotoField).setStatus(status)
    }

    override fun showNextStepLoading() {
        nextStepProgress.visibility = View.VISIBLE
        // The arrow icon is removed and the button is disabled, so repeated taps send no second
        // request until hideNextStepLoading restores both.
        nextStepButton.setImageDrawable(null)
        nextStepButton.isEnabled = false
    }

    override fun hideNextStepLoading() {
        nextStepProgress.visibility = View.GONE
        nextStepButton.setImageResource(R.drawable.ic_arrow_right_white)
        nextStepButton.isEnabled = true
    }

    override fun showLongWait() {
        longWaitProgressContainer.visibility = View.VISIBLE
    }

    override fun hideLongWait() {
        longWaitProgressContainer.visibility = View.GONE
    }

    override fun setFieldEnabled(field: SelfEmployedDocumentsField, enabled: Boolean) {
        when (field.type) {
            SelfEmployedDocumentsField.Type.TEXT -> {
                (fieldViews.getValue(field) as TextField).setInputEnabled(enabled)
            }
            // Photo fields have no text input, so enabling works through clickability, which gates
            // the pickPhotoFor listener.
            SelfEmployedDocumentsField.Type.PHOTO -> {
                (fieldViews.getValue(field) as PhotoField).setClickable(enabled)
            }
        }
    }

    override fun showTextFieldError(field: SelfEmployedDocumentsField, error: String) {
        (fieldViews.getValue(field) as TextField).setError(error)
    }

    override fun showPhotoFieldError(field: SelfEmployedDocumentsField, error: String) {
        with(fieldViews.getValue(field) as PhotoField) {
            // A photo error needs both calls: the ERROR status and the message text.
            setStatus(SelectField.Status.ERROR)
            setErrorText(error)
        }
    }

    /**
     * Hides every section first, then shows the INN section if INN or INN_PHOTO is listed and the
     * three bank views if BANK_ID or BANK_ACCOUNT is listed. For example, a list holding only
     * BANK_ID shows the container with the bank title, inputs and description, and the INN block
     * stays hidden; an empty list shows the container alone.
     */
    override fun showMissingDocuments(fields: List<SelfEmployedDocumentsField>) {
        missingDocumentsContainer.visibility = View.VISIBLE
        innContainer.visibility = View.GONE
        bankRequisitesTitle.visibility = View.GONE
        bankRequisitesContainer.visibility = View.GONE
        bankRequisitesDescription.visibility = View.GONE

        if (fields.contains(SelfEmployedDocumentsField.INN) || fields.contains(SelfEmployedDocumentsField.INN_PHOTO)) {
            innContainer.visibility = View.VISIBLE
        }

        if (fields.contains(SelfEmployedDocumentsField.BANK_ACCOUNT) || fields.contains(SelfEmployedDocumentsField.BANK_ID)) {
            bankRequisitesTitle.visibility = View.VISIBLE
            bankRequisitesContainer.visibility = View.VISIBLE
            bankRequisitesDescription.visibility = View.VISIBLE
        }
    }

    override fun hideMissingDocuments() {
        missingDocumentsContainer.visibility = View.GONE
    }

    override fun showInnConflict() {
        innConflictContainer.visibility = View.VISIBLE
    }

    override fun hideInnConflict() {
        innConflictContainer.visibility = View.GONE
    }

    private val imageCallback = object : SelectImageUtils.PhotoResultCallback {
        override fun onPhotoResult(image: File, intent: Intent?) {
            // Reads back the extra set in pickPhotoFor; the cast expects the returned intent to
            // still carry it.
            val photo = intent?.getSerializableExtra("photo_type") as User.Photo
            val bitmap = BitmapUtils.decodeFile(image)
            // The bitmap is decoded on the callback's thread, and the presenter call is posted to
            // the main looper so that it runs on the UI thread.
            Handler(Looper.getMainLooper()).post {
                presenter.onPhotoSelected(photo, bitmap)
            }
        }

        override fun onVideoResult(video: File, intent: Intent?) { }
    }

    override fun showError(error: String) {
        // Shows a dialog with the message and one OK button, which has no listener of its own.
        MessageDialog(
                context,
                Messenger.AlertBuilder().apply {
                    setMessage(error)
                    setPositiveButton(R.string.ok, null)
                }.build()
        ).show()
    }

    override fun showNextStepButton() {
        nextStepButtonContainer.visibility = View.VISIBLE
    }

    override fun hideNextStepButton() {
        nextStepButtonContainer.visibility = View.GONE
    }

    companion object {
        /**
         * Takes no arguments, so presenter must be set on the returned instance before it starts.
         */
        fun create(): SelfEmployedDocumentsFragment = SelfEmployedDocumentsFragment()
    }
}

/*
 * Shows one registration image field and lets the user attach a photo to it. The layout is small
 * or large depending on the field's display style. The view shows the field's title, an optional
 * hint and any image already stored in field.image. A tap starts a camera capture or a
 * camera/gallery choice. The result comes back through onActivityResult and SelectImageUtils to
 * imageSelectionListener, which writes field.image and updates the button. While the fragment is
 * started, changes to the field refresh the title and its highlight.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageButtonTextBinding
import app.ui.binding.ImageButtonTextRowBinding
import com.zenberel.delivery.model.registration.RegistrationImage
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField.ImageFieldDisplayStyle
import com.zenberel.delivery.ui.authorization.registration.FieldHighlighter
import com.zenberel.delivery.ui.camera.SelectImageUtils
import com.zenberel.utils.ImageFileUtils
import java.io.File
import java.util.EnumSet
import ru.mibetec.base.ui.alerts.PhotoSource
import ru.mibetec.base.ui.alerts.showPhotoSourceChoiceInFragment
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.viewBinding

// Для RegistrationSingleImageField
class RegistrationImageFieldFragment : RegistrationFieldFragment<RegistrationSingleImageField>() {

    /**
     * inflate reads field.displayStyle, so the layout chosen matches the field's style at the
     * moment the binding is inflated.
     */
    private val binding by viewBinding(::inflate)

    /**
     * Wraps the two generated layout bindings so the rest of the fragment can use either one the
     * same way. The upload hint is nullable because only the large layout has it.
     */
    private sealed interface Binding : ViewBinding {

        val title: TextView
        val hintView: TextView
        val actionButton: ImageButton
        val uploadImageHintView: TextView?

        class LargeBinding(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) : Binding {

            private val binding = ImageButtonTextRowBinding.inflate(inflater, parent, attach)

            override val title: TextView
                get() = binding.title

            override val hintView: TextView
                get() = binding.hint

            override val actionButton: ImageButton
                get() = binding.button

            override val uploadImageHintView: TextView?
                get() = binding.uploadImageHint

            override fun getRoot(): View = binding.root
        }

        class SmallBinding(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) : Binding {

            private val binding = ImageButtonTextBinding.inflate(inflater, parent, attach)

            override val title: TextView
                get() = binding.title

            override val hintView: TextView
                get() = binding.hint

            override val actionButton: ImageButton
                get() = binding.button

            /**
             * The small layout has no upload hint, so every binding.uploadImageHintView?. call
             * does nothing for this style.
             */
            override val uploadImageHintView: TextView?
                get() = null

            override fun getRoot(): View = binding.root
        }
    }

    private fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): Binding {
        return when (field.displayStyle) {
            ImageFieldDisplayStyle.SMALL -> Binding.SmallBinding(inflater, parent, attach)
            // LARGE_CENTERED uses the same layout as LARGE. Its centering is applied later, in
            // onViewCreated.
            ImageFieldDisplayStyle.LARGE, ImageFieldDisplayStyle.LARGE_CENTERED -> Binding.LargeBinding(inflater, parent, attach)
        }
    }

    private val imageSelectionListener = object : SelectImageUtils.MediaResultListener {
        override fun onPhotoResult(image: File, intent: Intent?) {
            // Decodes the captured or picked file, then stores the bitmap on the field so it
            // outlives this view. The !! on the next line reads back the value just assigned.
            val originalBitmap = ImageFileUtils.decodePhotoFile(image)
            field.image = RegistrationImage(originalBitmap)
            binding.actionButton.setImageBitmap(field.image!!.image)
            // Hides the upload prompt once an image exists, the same rule onViewCreated applies
            // when the view is rebuilt.
            binding.uploadImageHintView?.visibility = View.GONE
        }

        // Video results are ignored because only photos are requested.
        override fun onVideoResult(video: File, intent: Intent?) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps this view's state out of the parent's saved state. Its contents are rebuilt from
        // field in the lines below.
        view.setSaveFromParentEnabled(false)

        binding.actionButton.setOnClickListener { onImageFieldClicked(it) }
        binding.actionButton.tag = field.param.paramName
        binding.title.text = field.title
        // A hint resource id of 0 means the field has no hint. Passing 0 to setText would throw
        // Resources.NotFoundException, so the view is hidden instead.
        if (field.hintResId == 0) {
            binding.hintView.visibility = View.GONE
        } else {
            binding.hintView.visibility = View.VISIBLE
            binding.hintView.setText(field.hintResId)
        }

        // Restores a previously chosen image after the view is recreated.
        field.image?.let { image -> binding.actionButton.setImageBitmap(image.image) }
        binding.uploadImageHintView?.visibility = if (field.image != null) View.GONE else View.VISIBLE

        if (field.displayStyle == ImageFieldDisplayStyle.LARGE_CENTERED) {
            binding.title.gravity = Gravity.CENTER
            binding.hintView.gravity = Gravity.CENTER
        }
        if (field.isTitleHighlighted) FieldHighlighter.highlight(binding.title)
    }

    private fun onImageFieldClicked(view: View) {
        // Required fields let the user choose between camera and gallery. Optional fields go
        // straight to the camera.
        if (field.isRequired()) {
            showPhotoSourceDialog()
        } else {
            launchCameraCapture()
        }
    }

    private fun showPhotoSourceDialog() {
        showPhotoSourceChoiceInFragment(this) { photoSource ->
            when (photoSource) {
                PhotoSource.CAMERA -> launchCameraCapture()
                PhotoSource.GALLERY -> launchGalleryPicker()
                else -> Unit
            }
        }
    }

    private fun launchCameraCapture() {
        SelectImageUtils.startPhotoCapture(this, field.photoType)
    }

    private fun launchGalleryPicker() {
        SelectImageUtils.startMediaPicker(this, EnumSet.of(SelectImageUtils.MediaType.PHOTO))
    }

    override fun onStart() {
        super.onStart()
        // Subscribes on each start and registers the subscription with the stop disposables, so it
        // is released on stop. Each change emission re-reads the title and reapplies the
        // highlight.
        field
            .changes
            .observeObservableOnMain()
            .subscribe {
                binding.title.text = field.title
                if (field.isTitleHighlighted) FieldHighlighter.highlight(binding.title)
            }
            .addToStopDisposables()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are forwarded. A cancelled capture or pick leaves field.image
        // and the button unchanged.
        if (resultCode == Activity.RESULT_OK) {
            SelectImageUtils.onFragmentResult(this, imageSelectionListener, false, requestCode, resultCode, data)
        }
    }

}

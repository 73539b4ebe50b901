/*
 * Shows one photo requisite in the resubmit list as a selectable field, starts image capture when
 * it is tapped, and saves the chosen image back to the waiting-page service. onViewCreated sets up
 * the field's title, optional HTML subtitle and icon from the requisite read out of the fragment
 * arguments. While the fragment is started, onStart follows the rejected-requisites stream and
 * switches the field between uploaded and not uploaded. A successful capture result goes from
 * onActivityResult to SelectImageUtils together with imageListener, whose photo callback saves a
 * PhotoRequisiteValue and shows a success snackbar.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.WaitingPagePhotoRequisiteFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.ui.camera.SelectImageUtils
import com.zenberel.utils.ImageFileUtils
import registration.requisites.IdentityRequisites
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.ui.views.SelectField
import ru.mibetec.base.utils.viewBinding
import app.context.AppSchedulers
import app.requisite.PhotoRequisiteValue
import java.io.File
import javax.inject.Inject

class WaitingPagePhotoRequisiteFragment : WaitingPageRequisiteFragment<PhotoRequisite>() {

    @Inject
    lateinit var strings: Strings

    private val binding: WaitingPagePhotoRequisiteFragmentBinding by viewBinding(WaitingPagePhotoRequisiteFragmentBinding::inflate)

    /**
     * Only RESULT_OK results are passed on, so a cancelled or failed capture leaves the field and
     * the stored value untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            SelectImageUtils.onFragmentResult(this, imageListener, false, requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * The subscription lasts from onStart to onStop. Each emission is searched by requisite key.
     * The field shows UPLOADED only when a matching entry exists and isFilled is true. A missing
     * entry or an unfilled one gives NOT_UPLOADED.
     */
    override fun onStart() {
        super.onStart()
        waitingPageProvider.observeRejectedRequisites().observeOn(AppSchedulers.mainScheduler)
            .subscribe { list ->
                val value = list.firstOrNull { it.requisite.key == requisite.key }
                if (value != null && value.isFilled) {
                    binding.photoField.status = SelectField.Status.UPLOADED
                } else {
                    binding.photoField.status = SelectField.Status.NOT_UPLOADED
                }
            }
            .disposeOnStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent's save and restore pass skips this view tree, so its state is rebuilt from
        // the requisite and the service stream, not from saved view state.
        view.isSaveFromParentEnabled = false

        binding.photoField.setOnClickListener { pickImage() }

        binding.photoField.tag = requisite

        binding.photoField.title = getString(requisite.title)
        // A description of 0 means no string resource, because 0 is never a valid resource id. The
        // subtitle is cleared instead of looking up that id.
        if (requisite.description == 0) {
            binding.photoField.subtitle = null
        } else {
            // The description string is parsed as HTML, so markup in the resource is shown as
            // styled text.
            binding.photoField.subtitle = Html.fromHtml(getString(requisite.description))
        }

        // The front side of the identity card is found by equality with that one requisite and
        // gets the card icon. Every other photo requisite gets the generic photo icon.
        if (requisite == IdentityRequisites.idCardFrontPhoto) {
            binding.photoField.setIcon(DrawableIds.identityCardIcon)
        } else {
            binding.photoField.setIcon(DrawableIds.photoIcon)
        }
    }

    private fun pickImage() {
        SelectImageUtils.startCapture(this, requisite)
    }

    /**
     * Receives the capture results passed through onActivityResult. Video results are ignored
     * because this field only takes photos.
     */
    private val imageListener = object : SelectImageUtils.MediaResultListener {

        override fun onPhotoResult(image: File, data: Intent?) {
            // The file is decoded with its orientation applied before it is wrapped and saved. The
            // snackbar only appears after saveRequisite returns.
            waitingPageProvider.saveRequisite(PhotoRequisiteValue(requisite, ImageFileUtils.loadOrientedBitmap(image)))
            this@WaitingPagePhotoRequisiteFragment.showSnackbarOnFragment(
                strings.getString(StringResourceIds.photoUploaded),
                SnackbarPlus.Style.SUCCESS,
            )
        }

        override fun onVideoResult(video: File, data: Intent?) {
        }

    }
}

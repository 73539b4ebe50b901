/*
 * Hosts a viewless fragment that launches the photo capture and passes the captured file to its
 * presenter. create() stores the photo type in the arguments and hands the callback to put().
 * CameraWrapperModule later reads both back to build the presenter. openCamera starts the capture,
 * and onActivityResult feeds a successful result through imageCallback into
 * presenter.onImageSelected.
 */
package com.zenberel.delivery.ui.camera.wrapper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenberel.delivery.ui.camera.SelectImageUtils
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.InstanceCacheOwner
import ru.mibetec.ui.camera.PhotoTypeContract
import java.io.File

@Suppress("TooManyFunctions")
class CameraWrapperFragment :
    BaseMoxyFragment<CameraWrapperPresenter>(),
    CameraWrapperView,
    InstanceCacheOwner
{

    override val presenter: CameraWrapperPresenter by moxyPresenter { presenterProvider.get() }

    // Read lazily from the arguments that create() always sets. requireArguments throws if the
    // fragment was built without them.
    val photoType: PhotoTypeContract by lazy {
        requireArguments().getSerializable(KEY_PHOTO_TYPE) as PhotoTypeContract
    }

    private val imageCallback =
        object : SelectImageUtils.MediaResultListener {
            override fun onPhotoResult(
                image: File,
                data: Intent?
            ) {
                presenter.onImageSelected(image)
            }

            override fun onVideoResult(
                video: File,
                data: Intent?
            ) {
                // No-op
            }
        }

    // Returning true marks the press as handled, so the presenter decides where navigation goes.
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    // An empty FrameLayout: the fragment has no UI of its own and only launches the capture.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout = FrameLayout(requireContext())

    override fun openCamera(photoType: PhotoTypeContract) {
        SelectImageUtils.startCapture(this, photoType)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed capture is dropped here, so the presenter never receives an image
        // for it.
        if (resultCode == Activity.RESULT_OK) {
            SelectImageUtils.onFragmentResult(this, imageCallback, false, requestCode, resultCode, data)
        }
    }

    companion object {

        private const val KEY_PHOTO_TYPE = "photoType"

        fun create(
            photoType: PhotoTypeContract,
            onImageSelected: (File) -> Unit
        ) = CameraWrapperFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_PHOTO_TYPE, photoType)
                }
                // The callback goes to put() instead of the arguments Bundle, because a lambda is
                // not put into the Bundle here.
                put(onImageSelected)
            }
    }
}

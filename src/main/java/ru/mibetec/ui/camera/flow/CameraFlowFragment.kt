/*
 * Hosts a camera flow inside its activity and turns the flow's outcome into an activity result.
 * newInstance packs the file path, the photo type and an optional title into the arguments, and
 * the lazy properties read them back for the view model. The fragment inflates a single container
 * and reports its id as the host for child screens. When the view model emits ExitWithResult, the
 * fragment returns the activity's "returnable_data" extra together with the recipient's name and
 * position, then finishes the activity.
 */
package ru.mibetec.ui.camera.flow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import ru.mibetec.base.ui.base.BaseMvvmFlowFragment
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.ui.R
import ru.mibetec.ui.camera.PhotoTypeContract
import ru.mibetec.ui.camera.camera.CameraFragment
import ru.mibetec.ui.camera.result_preview.CameraResultPreviewFragment

class CameraFlowFragment : BaseMvvmFlowFragment<CameraFlowViewModel, CameraFlowViewModel.Effect>() {

    companion object {
        fun newInstance(
            title: String?,
            filePath: String,
            photoType: PhotoTypeContract
        ): CameraFlowFragment {
            return CameraFlowFragment().apply {
                // filePath and photoType are always stored, so the lazy getters below can rely on
                // them; the title is optional.
                val args = Bundle()

                args.putString("filePath", filePath)
                args.putSerializable("photoType", photoType)
                // A null title is simply left out, so the title getter later gets null from
                // getString for the missing key.
                if (title != null) {
                    args.putString("title", title)
                }


                arguments = args
            }
        }
    }

    val title: String? by lazy { requireArguments().getString("title") }

    /**
     * The non-null assertion holds only for fragments built through newInstance, which always
     * stores filePath.
     */
    val filePath: String by lazy { requireArguments().getString("filePath")!! }

    val photoType: PhotoTypeContract by lazy {
        // A missing key or a value of another type makes this cast throw when the property is
        // first read.
        requireArguments().getSerializable("photoType") as PhotoTypeContract
    }

    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)

    /**
     * The same id is the inflated container's root target and the value returned by
     * getContainerId.
     */
    private val layoutId = R.id.container

    // Switching between the camera and its result preview happens without a transition
    override fun chooseAnimation(
        currentFragment: Fragment?,
        nextFragment: Fragment
    ): ScreenAnimation {
        return if (currentFragment is CameraFragment && nextFragment is CameraResultPreviewFragment) {
            ScreenAnimation.NONE
        } else if (currentFragment is CameraResultPreviewFragment && nextFragment is CameraFragment) {
            ScreenAnimation.NONE
        } else {
            super.chooseAnimation(currentFragment, nextFragment)
        }
    }

    override fun getContainerId(): Int = layoutId

    fun finishWithResult(fullName: String?, position: String?) {

        val data = Intent()
        // If the launching intent has no such extra, null is read, and null is put back under the
        // same key.
        val returnableData = requireActivity().intent.getParcelableExtra<Parcelable>("returnable_data")
        data.putExtra("returnable_data", returnableData as? Parcelable)

        data.putExtra("INTENT_PARAM_RECIPIENT_POSITION", position)
        data.putExtra("INTENT_PARAM_RECIPIENT_FULL_NAME", fullName)

        // The result must be set before finish() so that it is delivered to the caller.
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout = binding.root

    override fun handleEffect(eff: CameraFlowViewModel.Effect) {
        // Effect is sealed with one subtype, so this when covers every effect.
        when (eff) {
            is CameraFlowViewModel.Effect.ExitWithResult -> finishWithResult(eff.fullName, eff.position)
        }
    }

}

/*
 * Shows the closing screen of the survey and acts only as the Moxy view for its presenter. The
 * rating travels in the arguments bundle, and the presentation module reads it when it builds the
 * presenter. The presenter fills in the title, the close button and the promo-code block through
 * the NpsSurveyConclusionView setters, and all three button clicks go back to presenter methods
 * unchanged. Create the fragment through newInstance so that the rating argument exists before
 * anything reads it.
 */
package ru.mibetec.ui.nps_survey.nps_survey_conclusion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.ui.nps_survey.databinding.NpsSurveyConclusionFragmentBinding

class NpsSurveyConclusionFragment : BaseMoxyFragment<NpsSurveyConclusionPresenter>(),
  NpsSurveyConclusionView {

  /**
   * Read lazily on first access. requireArguments throws if the fragment has no arguments, and
   * getInt returns 0 when the key is missing.
   */
  val rating by lazy { requireArguments().getInt(KEY_RATING) }

  private val binding by viewBinding(NpsSurveyConclusionFragmentBinding::inflate)

  /**
   * The moxyPresenter delegate asks presenterProvider for the instance, so the presenter is built
   * by the presentation module's presenter function.
   */
  override val presenter: NpsSurveyConclusionPresenter by moxyPresenter { presenterProvider.get() }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Listeners are set only after the view exists, because they reach the bound views.
    binding.buttonCopyPromoCode.setOnClickListener(::onCopyClick)
    binding.buttonSharePromoCode.setOnClickListener(::onShareClick)
    binding.buttonClose.setOnClickListener(::onCloseClick)
  }

  override fun setTitle(title: String) {
    binding.textTitle.text = title
  }

  override fun setMyPromoCodeContainerVisible(visible: Boolean) {
    binding.promoCodeContainer.setVisibleOrGone(visible)
  }

  override fun showCopiedMessage(message: String) {
    // The copy confirmation uses the success style of the shared snackbar helper.
    showSnackbarOnFragment(message, SnackbarPlus.Style.SUCCESS)
  }

  override fun setMyPromoCodeTitle(title: String) {
    binding.textMyPromoCodeTitle.text = title
  }

  override fun setMyPromoCode(promoCode: String) {
    binding.textMyPromoCode.text = promoCode
  }

  override fun setCloseButtonTitle(title: String) {
    binding.buttonClose.text = title
  }

  private fun onCopyClick(view: View) {
    presenter.copyPromoCode()
  }

  private fun onShareClick(view: View) {
    presenter.sharePromoCode()
  }

  private fun onCloseClick(view: View) {
    presenter.onCloseClicked()
  }

  companion object {
    const val KEY_RATING = "rating"

    /**
     * Stores the rating under KEY_RATING, which is the key the lazy rating property reads back.
     */
    fun newInstance(rating: Int) = NpsSurveyConclusionFragment().apply {
      arguments = Bundle().apply { putInt(KEY_RATING, rating) }
    }
  }
}

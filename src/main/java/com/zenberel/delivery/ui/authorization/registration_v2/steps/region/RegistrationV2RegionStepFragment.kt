/*
 * Shows the region registration step as a vertical list with a title bar and an action button, and
 * passes every tap and back press to the presenter. The presenter sends titles, region items,
 * scroll position, progress and errors back through the RegionStepView methods, and the fragment
 * only writes them into the bound views. The step index is carried in the arguments bundle that
 * newInstance sets.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import app.ui.binding.ListScreenBinding2
import moxy.ktx.moxyPresenter
import region2.RegionAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.utils.viewBinding

class RegistrationV2RegionStepFragment :
  RegistrationV2StepFragment<RegistrationV2RegionStepPresenter>(), RegionStepView {

  private val binding by viewBinding(ListScreenBinding2::inflate)

  /**
   * The lambda reads presenter only when a row is tapped, so the adapter can be built before the
   * Moxy delegate is first used.
   */
  private val regionAdapter = RegionAdapter(onRegionClicked = { presenter.onRegionSelected(it) })

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): BaseLinearLayout {
    return binding.root
  }

  override fun showRegions(regions: List<*>) {
    // The cast relies on the presenter passing RegionViewItem objects, which is what
    // showRegionItems sends.
    @Suppress("UNCHECKED_CAST")
    regionAdapter.setItems(regions as List<RegionViewItem>)
  }

  override fun setScreenTitle(title: String) {
    binding.tvOrdersEmptyText.text = title
  }

  override fun setActionButtonTitle(title: String) {
    binding.bFilterMyOrders.text = title
  }

  override fun setStepTitle(title: String) {
    binding.wTitleBar.subtitle.text = title
  }

  /**
   * The button and the progress bar swap visibility. INVISIBLE keeps the hidden view's space, so
   * the layout does not shift.
   */
  override fun hideActionButtonProgress() {
    binding.bFilterMyOrders.visibility = View.VISIBLE
    binding.pbProgress.visibility = View.INVISIBLE
  }

  override fun showActionButtonProgress() {
    binding.bFilterMyOrders.visibility = View.INVISIBLE
    binding.pbProgress.visibility = View.VISIBLE
  }

  override fun showError(title: String, message: String) {
    showAlertWithAllCallbacks(
      icon = AlertIcon.InfoIcon,
      title = title,
      message = message
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.wTitleBar.button.setOnClickListener { onBackButtonClick(it) }
    binding.wTitleBar.title.text = ""
    binding.bFilterMyOrders.setOnClickListener { onNextButtonClick(it) }
    // The list is vertical and not reversed, so item 0 is at the top and scrollToPosition indices
    // match the presenter's list order.
    binding.rvOrders.layoutManager =
      LinearLayoutManager(
        requireContext(),
        LinearLayoutManager.VERTICAL,
        false
      )
    binding.rvOrders.adapter = regionAdapter
  }

  override fun scrollToPosition(position: Int) {
    binding.rvOrders.scrollToPosition(position)
  }

  /**
   * Returning true consumes the back event, and the presenter decides what going back means.
   */
  override fun onBackPressed(): Boolean {
    presenter.onBackPressed()
    return true
  }

  private fun onBackButtonClick(view: View) {
    presenter.onBackPressed()
  }

  private fun onNextButtonClick(view: View) {
    presenter.onActionButtonClicked()
  }

  companion object {
    fun newInstance(stepIndex: Int) = RegistrationV2RegionStepFragment().apply {
      arguments = Bundle().apply { putInt("stepIndex", stepIndex) }
    }
  }

  override val presenter: RegistrationV2RegionStepPresenter by moxyPresenter { presenterProvider.get() }
}

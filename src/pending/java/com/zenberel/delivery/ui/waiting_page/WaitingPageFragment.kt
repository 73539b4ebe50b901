/*
 * Shows a waiting page whose body is one of four child fragments, chosen by WaitingPageState. A
 * presenter is attached in onStart and detached in onStop, and it drives the page through
 * WaitingPageView. It calls showState to swap the child fragment and hideRefreshing to stop the
 * pull-to-refresh spinner.
 */
package com.zenberel.delivery.ui.waiting_page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.ActivityBar
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.waiting_page.approved.ApprovedFragment
import com.zenberel.delivery.ui.waiting_page.failed.FailedFragment
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesFragment
import `in`.wefast.R

class WaitingPageFragment : BaseFragment(), WaitingPageView {
    /**
     * Must be assigned before onStart runs, or the attachView call throws for an uninitialized
     * lateinit property.
     */
    lateinit var presenter: WaitingPagePresenter

    private fun createStateFragment(state: WaitingPageState): StateFragment =
        when (state) {
            WaitingPageState.WAITING -> WaitingFragment.newInstance()
            WaitingPageState.RESUBMIT -> ResubmitRequisitesFragment.newInstance()
            WaitingPageState.APPROVED -> ApprovedFragment.newInstance()
            WaitingPageState.FAILED -> FailedFragment.newInstance()
        }

    private fun getCurrentState(): WaitingPageState? {
        // Returns null when the container is empty or holds a fragment that is not a
        // StateFragment.
        val fragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        return (fragment as? StateFragment)?.state
    }

    override fun showState(state: WaitingPageState) {
        // A new child fragment is built only when the container's fragment reports a different
        // state or none, so repeated calls with the same state keep the existing one.
        if (getCurrentState() != state) {
            childFragmentManager.beginTransaction().apply {
                r(R.id.fragmentContainer, createStateFragment(state))
            }.i()
        }
    }

    override fun hideRefreshing() {
        // requireView throws if this is called before the view exists or after it is destroyed.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.waiting_page_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Pairing attach with onStart and detach with onStop limits the presenter's access to this
        // view to the started period.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared activity bar is reset first, so buttons left by an earlier screen do not pile
        // up next to the help button.
        requireView().findViewById<ActivityBar>(ViewIds.activityBar).run {
            reset()
            setTitle(R.string.waiting_page_title)
            addButton(R.drawable.help, object : View.OnClickListener {
                override fun onClick(view: View) {
                    val helpIntent = Intent(this@WaitingPageFragment.context!!, HelpActivity::class.java)
                    startActivity(helpIntent)
                }
            })
        }

        // A pull-to-refresh gesture asks the presenter to reload.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener {
            presenter.refresh()
        }
    }
}

/*
 * Hosts the goods and services tax form screen. The activity inflates a container layout and, on
 * first creation only, installs a flow fragment built from a parcelable screen builder that
 * produces the form fragment.
 */
package com.zenberel.delivery.ui.profile.gst.form

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.parcelize.Parcelize
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.res.ResourceIds
import res.ResourceLayouts
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.trivial.TrivialFlowFragment
import app.screens.base.BaseActivity

/**
 * Activity хоста [GoodsAndServicesTaxFormFragment]
 */
class GoodsAndServicesTaxFormActivity : BaseActivity() {

    /**
     * Parcelable singleton, so the same builder can be handed to TrivialFlowFragment.newInstance.
     */
    @Parcelize
    private object GoodsAndServicesTaxFormScreenBuilder : ScreenBuilder {

        /**
         * Each call builds a FragmentScreen whose factory creates a fresh form fragment.
         */
        override fun getScreen(): FragmentScreen =
            FragmentScreen {
                    GoodsAndServicesTaxFormFragment()
                }
    }

    override val containerId: Int get() = ResourceIds.fragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceLayouts.activityFragmentContainer)

        // The root is set only on first launch. When state is being restored, this is skipped so
        // the flow is not replaced a second time.
        if (savedInstanceState == null) {
            replaceRoot(TrivialFlowFragment.newInstance(GoodsAndServicesTaxFormScreenBuilder))
        }
    }

    companion object {

        /**
         * The intent carries no extras and only targets this activity.
         */
        fun newIntent(context: Context) =
            Intent(context, GoodsAndServicesTaxFormActivity::class.java)
    }
}

/*
 * Hosts the popup for the REQUIRED phase as a full activity. The popup arrives as a Parcelable
 * intent extra that createIntent writes. onCreate reads that extra, asserts it is non-null, sets
 * the layout and puts a MigrationPopupFragment into fragmentContainer.
 */
package com.zenberel.delivery.ui.migration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenberel.delivery.model.migration.local.MigrationPopup
import res.LayoutIds
import res.ViewIds
import ru.mibetec.base.ui.base.ScreenAnimation
import app.screens.base.BaseActivity

class MigrationRequiredActivity : BaseActivity() {

    companion object {

        private const val MIGRATION_POPUP_KEY = "migration_popup"

        fun createIntent(context: Context, migrationPopup: MigrationPopup): Intent {
            val intent = Intent(context, MigrationRequiredActivity::class.java)
            intent.putExtra(MIGRATION_POPUP_KEY, migrationPopup)
            return intent
        }

    }

    override val containerId: Int = ViewIds.fragmentContainer


    /**
     * The layout is set before replaceRoot, so the container view exists. The root fragment is
     * added only on a first start, because on recreation the saved fragment state already holds
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val migrationPopup = intent?.extras?.getParcelable<MigrationPopup>(MIGRATION_POPUP_KEY)!!
        setContentView(LayoutIds.migrationRequiredActivity)
        savedInstanceState ?: replaceRoot(MigrationPopupFragment.createFragment(migrationPopup),
            ScreenAnimation.NONE)

    }


}

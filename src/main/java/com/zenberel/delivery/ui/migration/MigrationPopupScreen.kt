/*
 * Picks how a migration popup is shown. Only the REQUIRED phase opens MigrationRequiredActivity as
 * a separate screen. Every other phase, HIDDEN included, opens a dialog that hosts a bottom panel
 * flow. The root of that flow is a MigrationPopupFragment for the same popup.
 */
package com.zenberel.delivery.ui.migration

import com.github.terrakok.cicerone.Screen
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.model.migration.local.MigrationPopup
import app.res.DrawableIds
import ru.mibetec.base.ui.base.DialogScreen
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

interface MigrationPopupScreen {

    /**
     * Builds the intent through MigrationRequiredActivity.createIntent, so the popup travels as an
     * intent extra.
     */
    private class RequiredPopupScreen(
        private val migrationPopup: MigrationPopup
    ) : ActivityScreen {

        override fun createIntent(context: Context): Intent {
            return MigrationRequiredActivity.createIntent(context, migrationPopup)
        }

    }

    private class MigrationPopupOptionalScreen(
        val migrationPopup: MigrationPopup
    ) : DialogScreen {

        /**
         * The root screen is a lambda, so the fragment is created when the flow needs it, with
         * migrationPopupIcon as the panel background.
         */
        override fun createFragment(factory: FragmentFactory): TrivialBottomPanelFlowFragment {
            return TrivialBottomPanelFlowFragment.newInstance(
                createRootScreen = {
                    FragmentScreen {
                        MigrationPopupFragment.createFragment(migrationPopup)
                    }
                },
                background = DrawableIds.migrationPopupIcon,
            )
        }

    }

    companion object {
        fun createScreen(migrationPopup: MigrationPopup): Screen {
            // HIDDEN is listed on its own but gets the same result as the else branch. Only
            // REQUIRED leads to the activity.
            return when (migrationPopup.phase) {
                MigrationPopupPhase.REQUIRED -> RequiredPopupScreen(migrationPopup)
                MigrationPopupPhase.HIDDEN -> MigrationPopupOptionalScreen(migrationPopup)
                else -> MigrationPopupOptionalScreen(migrationPopup)
            }
        }

    }

}

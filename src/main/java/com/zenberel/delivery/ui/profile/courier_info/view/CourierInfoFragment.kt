/*
 * Shows the courier profile screen: the Compose layout is rendered from the store's state, and
 * user actions go back through store.dispatch. One-off store effects become native UI here: an
 * error snackbar, a warning alert whose body is built from plain views, or a rating rules dialog.
 * The back-button flag is passed in the fragment arguments, written by newInstance and read lazily
 * by shouldShowBackButton. When the view is torn down, any child fragment in the surge container
 * is removed before the base class cleans up.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.commit
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import ui.binding.BulletItemBinding
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import app.res.ResourceIds
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.model.analytics.screens.ProfileCourierScreen
import ru.mibetec.model.analytics.screens.Screen

class CourierInfoFragment : BaseTeaFragment<CourierInfoStore, CourierInfoStore.Effect>() {

    companion object Factory {
        /**
         * Stores the flag under "show_back_button", the same key read by shouldShowBackButton, so
         * the two strings must stay identical.
         */
        fun newInstance(showBackButton: Boolean): CourierInfoFragment {
            val fragment = CourierInfoFragment()
            val arguments = Bundle()
            arguments.putBoolean("show_back_button", showBackButton)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Lazy, so the arguments are read on first access; if there are no arguments or no key, it
     * falls back to false.
     */
    val shouldShowBackButton: Boolean by lazy { arguments?.getBoolean("show_back_button", false) ?: false }

    override fun getScreen(): Screen = ProfileCourierScreen.INSTANCE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return createComposeView {
            // collectAsState recomposes the layout each time the store emits a new state, and UI
            // events go back to the store through dispatch.
            CourierInfoLayout(store.state.collectAsState().value, store::dispatch)
        }
    }

    override fun onEffect(effect: CourierInfoStore.Effect) {
        if (effect is CourierInfoStore.Effect.ShowErrorSnackBar) {
            showSnackbarOnFragment(effect.message, SnackbarPlus.Style.ERROR)
        } else if (effect is CourierInfoStore.Effect.ShowBonusMessage) {
            val context = requireContext()
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }
            // A spacer follows the header only when there is a header, and the footer gets one
            // before it, so each optional part sits 8 dp from the messages.
            effect.header?.let {
                addText(it, layout)
                layout.addSpacer()
            }
            // Exactly one message is shown as plain centered text; an empty list takes the bullet
            // branch and adds no rows.
            if (effect.messages.size == 1) {
                addText(effect.messages.single(), layout)
            } else {
                effect.messages.forEach {
                    val itemLayout = BulletItemBinding.inflate(layoutInflater, layout, false)
                    itemLayout.bullet.text = "•"
                    itemLayout.text.text = it
                    layout.addView(
                        itemLayout.root,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                }
            }
            effect.footer?.let {
                layout.addSpacer()
                addText(it, layout)
            }
            showAlertWithAllCallbacks(
                icon = AlertIcon.WarningIcon,
                title = effect.title,
                view = layout,
                negativeOption = effect.negative,
                positiveOption = effect.positive,
            )
        } else if (effect is CourierInfoStore.Effect.ShowRatingRulesDialog) {
            RatingInfoDialog(
                requireContext(),
                effect.ratingTitle,
                effect.ratingMessage,
                effect.activityRatingTitle,
                effect.activityRatingMessage,
                effect.closeButton,
            ).show()
        }
    }

    override fun onDestroyView() {
        // The child fragment is removed before super.onDestroyView, and allowStateLoss lets the
        // commit run even after state has been saved.
        val surgeFragment = childFragmentManager.findFragmentById(ResourceIds.surgeFragmentContainer)
        if (surgeFragment != null) {
            childFragmentManager.commit(allowStateLoss = true) {
                remove(surgeFragment)
            }
        }
        super.onDestroyView()
    }

    /**
     * Adds a full-width blank gap 8 dp tall, converted to pixels with rounding.
     */
    private fun ViewGroup.addSpacer() {
        addView(
            Space(requireContext()),
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPxRounded(8),
        )
    }

    /**
     * Adds a centered, full-width TextView whose height wraps its text, used for the header,
     * footer and single-message cases.
     */
    private fun addText(text: CharSequence, group: ViewGroup) {
        val view = TextView(requireContext())
        view.textAlignment = View.TEXT_ALIGNMENT_CENTER
        view.text = text
        group.addView(
            view,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
    }
}

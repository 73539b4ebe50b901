/*
 * Shows the courier's profile summary inside ProfileActivity and sends taps on its areas to the
 * activity's other tabs. onViewCreated sets up the click handlers once. updateUi reads the current
 * user, fills in the name, phone, photo, order count, rating and an optional reminder, then calls
 * showAchievements to clear and refill the achievements container. Every navigation goes through
 * profileActivity, which needs the host context to be a ProfileActivity. The permanent-work link
 * is read once from a string resource and, with the self-employed status, decides whether the
 * invite button or the permanent-work button is shown.
 */
package com.zenberel.delivery.ui.profile.courier_info

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenberel.delivery.ViewIds
import ru.mibetec.model.analytics.Analytics
import com.zenberel.delivery.analytics.events.AnalyticsEvent2
import com.zenberel.delivery.locale.LocaleFactory
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.User
import com.zenberel.delivery.model.achievements.Achievement
import com.zenberel.delivery.model.achievements.Status
import com.zenberel.delivery.model.autostart.AutostartProvider
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.delivery.ui.authorization.NotAuthorizedActivity
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.utils.ButtonPlus
import com.zenberel.utils.CircleTransform
import com.zenberel.utils.ImageLoader
import com.zenberel.utils.LocalStorage
import com.zenberel.utils.linkabletextview.LinkableTextView
import ru.mibetec.base.logging.Logger
import ru.mibetec.model.appconfig.AppConfigProvider
import `in`.wefast.R
import ru.mibetec.base.utils.DensityUtils
import javax.inject.Inject

/**
 * Экран с информацией о курьере
 */
class CourierInfoFragment : BaseFragment() {
    override val profileScreen: ProfileActivity.ProfileScreen =
        ProfileActivity.ProfileScreen.COURIER_INFO
    override val screenName = "Courier Tab"
    override val isTabRoot = true

    /**
     * Computed once, on first access. A blank resource value or an exception from parsing gives
     * null. updateUi shows the permanent-work button only when this is non-null and the user's
     * self-employed status is COMPLETED.
     */
    private val permanentWorkUri: Uri? by lazy {
        val urlRaw = getString(R.string.permanent_work_url)
        if (urlRaw.isNotBlank()) {
            try {
                Uri.parse(urlRaw)
            } catch (e: Exception) {
                Logger.error("Invalid permanent work link", e)
                null
            }
        } else {
            null
        }
    }

    /**
     * Lateinit and injected: it must be set before updateUi or showAchievements run, or reading it
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var autostartProvider: AutostartProvider

    @Inject
    lateinit var appConfigProvider: AppConfigProvider

    companion object {
        @JvmStatic
        fun newInstance(): CourierInfoFragment {
            return CourierInfoFragment()
        }
    }

    /**
     * Rebuilds the achievements list from scratch, in a fixed order: one row per user achievement,
     * then the autostart warning row if needed, then the self-employed row if the user is
     * self-employed. It returns without changing anything when there is no current user.
     */
    private fun showAchievements() {
        val user = currentUser()
        if (user == null) {
            return
        }
        // Clearing first means repeated updateUi calls do not stack duplicate rows.
        requireView().findViewById<LinearLayout>(ViewIds.achievementsContainer)!!.removeAllViews()
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // All rows share these params, so each row gets the same 16dp top margin, converted to
        // pixels, between it and the row above.
        params.setMargins(0, DensityUtils.dpToPx(16), 0, 0)

        // If achievements is null, no achievement rows are added, but the warning and
        // self-employed rows below can still appear.
        user.achievements?.forEach { achievement ->
            with(AchievementView(requireContext())) {
                bind(achievement.title, achievement.status)
                requireView().findViewById<LinearLayout>(ViewIds.achievementsContainer)!!
                    .addView(this, params)
                // The listener acts only for achievements with a non-empty action, and it always
                // opens the settings tab.
                this.setOnClickListener(AchievementClickListener(achievement, this@CourierInfoFragment, params))
            }
        }
        // The warning row is bound with PENDING status. Tapping it opens a dialog that offers to
        // open the autostart settings.
        if (autostartProvider.needsAttention()) {
            with(AchievementView(requireContext())) {
                bind(
                    getString(R.string.autostart_check_settings_profile_warning),
                    Status.PENDING
                )
                requireView().findViewById<LinearLayout>(ViewIds.achievementsContainer)!!
                    .addView(this, params)
                this.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val alert = Messenger.AlertBuilder().apply {
                            setTitle(R.string.autostart_check_settings_dialog_title)
                            setMessage(R.string.autostart_check_settings_dialog_message)
                            setNeutralButton(R.string.cancel, null)
                            setPositiveButton(
                                R.string.settings,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(p0: DialogInterface?, p1: Int) {

                                        // Open the first settings screen that can be started
                                        var found = false
                                        // Tries the intents in order and stops at the first one
                                        // that starts. startActivity throws when no activity can
                                        // handle an intent, so the exception counts as a failure
                                        // and the loop moves on. Example: if the first of three
                                        // intents throws and the second starts, found becomes true
                                        // and the third is never tried.
                                        for (intent in autostartProvider.getSettingsIntents(
                                            requireContext()
                                        )) {
                                            found = try {
                                                startActivity(intent)
                                                true
                                            } catch (e: Exception) {
                                                false
                                            }
                                            if (found) break
                                        }
                                        // Reached when the intent list is empty or every intent
                                        // threw; the user then sees an error dialog instead of
                                        // nothing.
                                        if (found.not()) {
                                            val error = Messenger.AlertBuilder().apply {
                                                setMessage(R.string.autostart_check_settings_error)
                                                setPositiveButton(R.string.ok, null)
                                            }.build()
                                            MessageDialog(requireContext(), error).show()
                                        }
                                    }
                                })
                        }.build()
                        MessageDialog(requireContext(), alert).show()
                    }
                })
            }
        }
        val selfEmployedStatus = user.selfEmployedStatus
        // A self-employed user gets a SUCCESS row; tapping it opens the self-employed tab.
        if (selfEmployedStatus.isSelfEmployed) {
            with(AchievementView(requireContext())) {
                bind(
                    getString(R.string.self_employed_status_complete),
                    Status.SUCCESS
                )
                requireView().findViewById<LinearLayout>(ViewIds.achievementsContainer)!!
                    .addView(this, params)
                this.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        profileActivity().selectSelfEmployedTab()
                    }
                })
            }
        }
    }

    /**
     * Unchecked cast: it throws if the context is null (fragment detached) or the host is not a
     * ProfileActivity.
     */
    private fun profileActivity(): ProfileActivity {
        return context as ProfileActivity
    }

    /**
     * Holds the fragment only to reach profileActivity. The achievement's action is checked for
     * emptiness, but its content is not read.
     */
    private class AchievementClickListener(
        val achievement: Achievement,
        val fragment: CourierInfoFragment,
        params: LinearLayout.LayoutParams
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (achievement.action.isNullOrEmpty()) {
                return
            }
            fragment.profileActivity().selectSettingsTab()
        }
    }

    override fun onScreenShown() {
        super.onScreenShown()
        // Asks the current user to refresh each time the screen is shown. When no user is logged
        // in, the safe call skips this.
        currentUser()?.update()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.courier_info_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The logout dialog can be cancelled. Its positive button sends the LOGOUT analytics
        // event, then logs out and clears local storage, and only then leaves the profile screen.
        requireView().findViewById<TextView>(ViewIds.logoutTextView)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val builder = Messenger.AlertBuilder().apply {
                    setMessage(R.string.logout_dialog_message)
                    setTitle(R.string.logout_dialog_title)
                    setCancelable(true)
                    setPositiveButton(R.string.logout_button, object : DialogInterface.OnClickListener {
                        override fun onClick(
                            dialog: DialogInterface?,
                            which: Int
                        ) {
                            Analytics.logEvent(this@CourierInfoFragment.context, AnalyticsEvent2.LOGOUT)
                            AuthorizationManager.getInstance().logout()
                            LocalStorage.getInstance().clear()
                            (requireContext() as ProfileActivity).apply {
                                val intent = Intent(this, NotAuthorizedActivity::class.java)
                                startActivity(intent)
                                // The slide animation takes effect because it is set right after
                                // startActivity and before finish.
                                overridePendingTransition(
                                    android.R.anim.slide_in_left,
                                    android.R.anim.slide_out_right
                                )
                                finish()
                            }
                        }
                    })
                    setNeutralButton(R.string.cancel, null)
                }
                builder.build().show()
            }
        })

        requireView().findViewById<ButtonPlus>(ViewIds.inviteButton)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    profileActivity().selectPromoTab()
                }
            })

        requireView().findViewById<ButtonPlus>(ViewIds.permanentWorkButton)!!.setOnClickListener {
            // updateUi shows this button only when permanentWorkUri is non-null, so taps reach
            // here with a parsed link.
            startActivity(Intent(Intent.ACTION_VIEW, permanentWorkUri))
        }

        requireView().findViewById<LinearLayout>(ViewIds.profileContainer)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    profileActivity().selectSettingsTab()
                }
            })

        requireView().findViewById<LinearLayout>(ViewIds.completedOrdersContainer)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    profileActivity().selectStatsTab()
                }
            })
        requireView().findViewById<LinearLayout>(ViewIds.ratingContainer)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The RATING event is logged before switching to the selfie tab.
                    Analytics.logEvent(context, AnalyticsEvent2.RATING)
                    profileActivity().selectSelfieTab()
                }
            })

        // Taps on the container outside the rows go to settings. Each row has its own listener,
        // which handles taps on that row.
        requireView().findViewById<LinearLayout>(ViewIds.achievementsContainer)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    profileActivity().selectSettingsTab()
                }
            })

        requireView().findViewById<ConstraintLayout>(ViewIds.selfEmployedButton)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    profileActivity().selectSelfEmployedTab()
                }
            })
    }

    /**
     * Returns early when there is no current user, so the views keep whatever they showed before.
     */
    override fun updateUi() {
        val user = currentUser()
        if (user == null) {
            return
        }

        // The comparison with true treats a null flag as inactive, which hides the reminder.
        if (user.isReminderActive == true) {
            requireView().findViewById<FrameLayout>(ViewIds.reminderContainer)!!.visibility =
                View.VISIBLE
            requireView().findViewById<LinkableTextView>(ViewIds.reminderText)!!.apply {
                setLinkableText(user.reminderObj.text)
                setLinkTextColor(requireContext().resources.getColor(R.color.text_blue))
            }
        } else {
            requireView().findViewById<FrameLayout>(ViewIds.reminderContainer)!!.visibility =
                View.GONE
        }
        // When the name is null, the name view is left unchanged rather than cleared.
        if (user.name != null) {
            requireView().findViewById<TextView>(ViewIds.nameTextView)!!.text =
                user.name + " " + user.surname
        }
        requireView().findViewById<TextView>(ViewIds.phoneTextView)!!.text =
            LocaleFactory.getInstance().phoneFormatter
                .format(user.phone)
        // The face photo is loaded only when its URL is non-null, and it is cropped to a circle.
        // Otherwise the image view keeps its current content.
        if (user.getPhotoUrl(User.Photo.FACE) != null) {
            ImageLoader.with(context).load(
                Uri.parse(
                    user.getPhotoUrl(
                        User.Photo.FACE
                    )
                )
            )
                .transform(CircleTransform())
                .into(requireView().findViewById<ImageView>(ViewIds.faceImageView))
        }
        // A missing statistics object or a missing ordersTotal shows "0".
        requireView().findViewById<TextView>(ViewIds.ordersCompletedTextView)!!.text =
            user.statistics?.ordersTotal?.toString() ?: "0"

        requireView().findViewById<TextView>(ViewIds.ratingTextView)!!.text =
                user.rating.toString()

        showAchievements()

        // The permanent-work button replaces the invite button only when the link parsed and the
        // status is COMPLETED. In every other case the permanent-work button is hidden and the
        // invite button follows isInviteEnabled. Example: link present, status not COMPLETED,
        // invites enabled gives the invite button visible.
        if (permanentWorkUri != null && user.selfEmployedStatus == User.SelfEmployedStatus.COMPLETED) {
            requireView().findViewById<ButtonPlus>(ViewIds.inviteButton)!!.visibility = View.GONE
            requireView().findViewById<ButtonPlus>(ViewIds.permanentWorkButton)!!.visibility = View.VISIBLE
        } else {
            if (appConfigProvider.getConfig().isInviteEnabled) {
                requireView().findViewById<ButtonPlus>(ViewIds.inviteButton)!!.visibility =
                        View.VISIBLE
            } else {
                requireView().findViewById<ButtonPlus>(ViewIds.inviteButton)!!.visibility =
                        View.GONE
            }
            requireView().findViewById<ButtonPlus>(ViewIds.permanentWorkButton)!!.visibility = View.GONE
        }

        // The self-employed button shows only when that status is available and the user is not
        // yet self-employed. Example: available and not self-employed gives VISIBLE; available and
        // already self-employed gives GONE.
        requireView().findViewById<ConstraintLayout>(ViewIds.selfEmployedButton)!!.visibility =
            if (user.selfEmployedStatus.isSelfEmployedStatusAvailable.not() || user.selfEmployedStatus.isSelfEmployed) View.GONE else View.VISIBLE
    }
}

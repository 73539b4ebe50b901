/*
 * Shows a bottom panel that renders four optional texts as HTML, two about the rating and two
 * about the activity rating, under one button labelled with closeButton. Tapping the button closes
 * the panel with an animation.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import app.ui.binding.LinkableScrollBinding
import ru.mibetec.base.ui.bottom_panel.BottomPanelDialog
import ru.mibetec.base.utils.setHtmlText

class RatingInfoDialog(
    context: Context,
    private val ratingTitle: String?,
    private val ratingMessage: String?,
    private val activityRatingTitle: String?,
    private val activityRatingMessage: String?,
    private val closeButton: String
) : BottomPanelDialog(context) {

    /**
     * Assigned only inside createContentView, so reading it before the panel builds its content
     * would throw.
     */
    private lateinit var binding: LinkableScrollBinding

    /**
     * Builds the content view and binds each text slot and the close button.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = LinkableScrollBinding.inflate(inflater, parent, false)
        binding.firstLinkText.setHtmlText(ratingTitle)
        binding.secondLinkText.setHtmlText(ratingMessage)
        binding.thirdLinkText.setHtmlText(activityRatingTitle)
        binding.fourthLinkText.setHtmlText(activityRatingMessage)
        binding.actionButton.text = closeButton
        binding.actionButton.setOnClickListener { onCloseClick(it) }

        return binding.root
    }

    private fun onCloseClick(v: View) {
        dismissPanel(animated = true)
    }
}

/*
 * Renders a static text block in profile settings. The text comes from a string resource named by
 * the block and is passed through the injected TextFormatter. Its text appearance is picked from
 * the block's style, and its top margin is taken from the block in dp. No state is kept: every
 * value is read from block again each time the view is created.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.ProfileSettingsDescriptionTextFragmentBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDescriptionText
import app.html.TextFormatter
import javax.inject.Inject
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setTextAppearanceCompat
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsDescriptionTextFragment : ProfileSettingsBlockFragment<ProfileSettingsDescriptionText>() {

    /**
     * Биндинг
     */
    private val binding by viewBinding(ProfileSettingsDescriptionTextFragmentBinding::inflate)

    /**
     * Основные зависимости фрагмента
     */
    @Inject lateinit var htmlFormatterContract: TextFormatter
    @Inject lateinit var strings: Strings

    /**
     * The when is used as an expression, so it must cover every Style; adding a style fails
     * compilation until it gets a text appearance here.
     */
    private fun textAppearanceId(style: ProfileSettingsDescriptionText.Style): Int {
        return when (style) {
            ProfileSettingsDescriptionText.Style.REGULAR -> R.style.TextMedium
            ProfileSettingsDescriptionText.Style.SUBTITLE -> R.style.TextBigAttention
        }
    }

    /**
     * View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.body.text = htmlFormatterContract.format(strings.getString(block.textResId))
        binding.body.setTextAppearanceCompat(textAppearanceId(block.style))
        (binding.body.layoutParams as LinearLayout.LayoutParams).run {
            topMargin = dpToPxRounded(block.topMarginDips)
            binding.body.layoutParams = this
        }
    }
}

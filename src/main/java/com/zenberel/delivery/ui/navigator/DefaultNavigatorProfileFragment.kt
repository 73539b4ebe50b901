/*
 * Shows the current default navigator on a profile screen and lets the user pick or clear it. Each
 * view change goes through refreshNavigatorView, which reads the default from navigatorProvider
 * and switches the views between an "empty" state and a "selected" state. The checkbox and
 * subtitle share one toggle handler. The title opens the picker directly. Picking a navigator in
 * the picker dialog stores it through the provider and then refreshes the views.
 */
package com.zenberel.delivery.ui.navigator

import app.screens.base.BaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.DefaultNavigatorProfileFragmentBinding
import navigation.NavigatorProviderContract
import app.navigation.NavigationHelper
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding

class DefaultNavigatorProfileFragment : BaseFragment() {
    /**
     * Must be assigned before onViewCreated, because refreshNavigatorView reads it there and an
     * unset lateinit throws.
     */
    lateinit var navigatorProvider: NavigatorProviderContract

    private val binding by viewBinding(DefaultNavigatorProfileFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title only appears when a navigator is set, so tapping it means changing the choice
        // rather than toggling it off.
        binding.titleText.setOnClickListener { onSelectNavigatorClicked() }
        binding.subtitleText.setOnClickListener(clickListener)
        binding.checkBox.setOnClickListener(clickListener)
        refreshNavigatorView()
    }

    /**
     * Checkbox state always mirrors whether the provider currently has a default. Null shows only
     * the subtitle prompt, and non-null shows the icon, badge and title filled from that
     * navigator's resources.
     */
    fun refreshNavigatorView() {
        val navigator = navigatorProvider.getDefaultNavigator()

        if (navigator == null) {
            binding.checkBox.isChecked = false
            binding.subtitleText.visibility = View.VISIBLE
            binding.iconView.visibility = View.GONE
            binding.badgeText.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        } else {
            binding.checkBox.isChecked = true
            binding.subtitleText.visibility = View.GONE
            binding.iconView.visibility = View.VISIBLE
            binding.badgeText.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.iconView.setImageResource(navigator.imageResourceId)
            binding.badgeText.setText(navigator.titleResourceId)
        }
    }

    // Without a default navigator the toggle opens the picker, otherwise it clears the selection
    private fun onToggleClicked() {
        if (navigatorProvider.getDefaultNavigator() == null) {
            // The tap has already flipped the checkbox to checked. It is reset so it only becomes
            // checked through refreshNavigatorView, once a navigator is actually picked.
            binding.checkBox.isChecked = false
            showNavigatorPicker()
        } else {
            // Clearing removes the navigator and also turns the enabled flag off, before the views
            // are redrawn from the new provider state.
            navigatorProvider.setDefaultNavigator(null)
            navigatorProvider.setDefaultNavigatorEnabled(false)
            refreshNavigatorView()
        }
    }

    private fun onSelectNavigatorClicked() {
        showNavigatorPicker()
    }

    private fun showNavigatorPicker() {
        // The host context is cast to BaseActivity, so a host of any other type throws here.
        ShowOnMapDialog.showSelectNavigator(context as BaseActivity, true, false, object : SelectNavigatorFragment.NavigatorSelectListener {
            override fun onNavigatorSelected(navigator: NavigationHelper) {
                navigatorProvider.setDefaultNavigator(navigator)
                refreshNavigatorView()
            }
        })
    }

    /**
     * Built at construction time, so it already exists when onViewCreated attaches it to two
     * views.
     */
    private val clickListener = View.OnClickListener {
        onToggleClicked()
    }
}

/*
 * Dialog listing navigators from navigatorProvider so the user can pick one. Two argument flags
 * decide its behaviour: one limits the list to FullRouteNavigator implementations, and the other
 * controls whether the current default is marked. The adapter gets the list and a snapshot of the
 * default navigator once, in onViewCreated. Each row's holder is an inner class, so a tap can
 * dismiss the dialog and report the choice to listener.
 */
package com.zenberel.delivery.ui.navigator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconPairBinding
import databinding.NavigatorSelectFragmentBinding
import dialogs.BaseDialogFragment
import navigation.NavigatorProviderContract
import app.navigation.FullRouteNavigator
import app.navigation.NavigationHelper
import ru.mibetec.base.utils.viewBinding

class SelectNavigatorFragment :BaseDialogFragment() {

    lateinit var navigatorProvider: NavigatorProviderContract

    private val binding  by viewBinding(NavigatorSelectFragmentBinding::inflate)

    /**
     * Public and settable by the caller. A tap with no listener only closes the dialog.
     */
    var listener: NavigatorSelectListener? = null

    /**
     * Set in onViewCreated before the adapter binds rows, and read by onBindViewHolder for every
     * row.
     */
    private var showSelected: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = binding.root

        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, for example not
        // through newInstance.
        showSelected = requireArguments().getBoolean(SHOW_SELECTED_NAVIGATOR, false)

        val navigators = requireArguments().run {
            // With the whole-route flag set, only navigators that implement FullRouteNavigator are
            // offered.
            if (getBoolean(SHOW_WHOLE_ROUTE, false)) {
                navigatorProvider.getAllNavigators().filterIsInstance<FullRouteNavigator>()
            } else {
                navigatorProvider.getAllNavigators()
            }
        }

        // The default navigator is captured once here, so the marks do not change while the dialog
        // is open.
        binding.list.adapter = NavigatorAdapter(
                this@SelectNavigatorFragment.requireContext(),
                navigators,
                navigatorProvider.getDefaultNavigator())
        binding.list.layoutManager = LinearLayoutManager(context)

        binding.header.setOnClickListener { onCloseClicked() }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    inner class NavigatorViewHolder(private val binding: IconPairBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(navigator: NavigationHelper, isSelected: Boolean) {
            binding.secondIcon.setImageResource(navigator.imageResourceId)
            binding.label.setText(navigator.titleResourceId)

            // firstIcon serves as the selection mark, and only the matching row shows it.
            if (isSelected) {
                binding.firstIcon.visibility = View.VISIBLE
            } else {
                binding.firstIcon.visibility = View.GONE
            }

            // The click handler is set again on every bind, because holders are reused for
            // different positions.
            itemView.setOnClickListener { view -> onItemClicked(navigator, view) }
        }

        private fun onItemClicked(navigator: NavigationHelper, view: View) {
            // The dialog is dismissed before the listener is told, so the listener runs after the
            // dismiss request.
            dismiss()
            listener?.onNavigatorSelected(navigator)
        }
    }

    inner class NavigatorAdapter(
            private val context: Context,
            private val navigators: List<NavigationHelper>,
            private val selectedNavigator: NavigationHelper?) : RecyclerView.Adapter<NavigatorViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigatorViewHolder {
            val binding = IconPairBinding.inflate(LayoutInflater.from(context))
            return NavigatorViewHolder(binding)
        }

        override fun onBindViewHolder(holder: NavigatorViewHolder, position: Int) {
            // Rows are matched by appName rather than by object identity.
            val isSelected = navigators[position].appName == selectedNavigator?.appName

            // Both conditions are needed. For example, with showSelected false even the default
            // row shows no mark, and with it true only the appName match does.
            holder.bind(navigators[position], showSelected && isSelected)
        }

        override fun getItemCount(): Int {
            return navigators.size
        }
    }

    companion object {
        /**
         * Both flags go into arguments, so they are read again if the dialog is recreated.
         */
        fun newInstance(showSelectedNavigator: Boolean, showWholeRoute: Boolean): SelectNavigatorFragment {
            val fragment = SelectNavigatorFragment()
            fragment.arguments = bundleOf(
                    SHOW_SELECTED_NAVIGATOR to showSelectedNavigator,
                    SHOW_WHOLE_ROUTE to showWholeRoute
            )
            return fragment
        }

        private const val SHOW_SELECTED_NAVIGATOR = "SHOW_SELECTED_NAVIGATOR"
        private const val SHOW_WHOLE_ROUTE = "SHOW_WHOLE_ROUTE"
    }

    interface NavigatorSelectListener {
        fun onNavigatorSelected(navigator: NavigationHelper)
    }
}

/*
 * Settings row for the default navigation app. Construction inflates the layout, caches the child
 * views and wires their clicks. updateViews then reads NavigatorSettings and shows either an
 * enable prompt or the chosen navigator. The change link opens ShowOnMapDialog, and a pick is
 * saved as the default before the row refreshes.
 */
package com.zenberel.delivery.ui.navigator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenberel.delivery.model.navigator.Navigator
import com.zenberel.delivery.model.navigator.NavigatorSettings
import app.screens.base.BaseActivity
import `in`.wefast.R

class DefaultNavigatorProfileView
    constructor(context: Context?, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {

    var enableCheckBox : CheckBox? = null
    var checkboxTextView : TextView? = null
    var iconImageView : ImageView? = null
    var nameTextView : TextView? = null
    var changeDefaultNavigatorTextView: TextView? = null

    // Initialized before the init block runs, so it exists when initViews attaches this one
    // instance to both the checkbox and its label.
    var selectNavigatorClickListener : OnClickListener = SelectNavigatorClickListener(this)

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.default_navigator_profile_view, this)

        enableCheckBox = findViewById(R.id.choseDefaultNavigatorCheckbox)
        iconImageView = findViewById(R.id.iconImageView)
        nameTextView = findViewById(R.id.nameTextView)
        checkboxTextView = findViewById(R.id.checkboxTextView)
        changeDefaultNavigatorTextView = findViewById(R.id.changeDefaultNavigatorTextView)
        changeDefaultNavigatorTextView!!.setOnClickListener { showNavigatorPicker() }
        checkboxTextView!!.setOnClickListener(selectNavigatorClickListener)
        enableCheckBox!!.setOnClickListener(selectNavigatorClickListener)

        // Syncs once at construction; defaults changed elsewhere appear only after updateViews is
        // called again.
        updateViews()
    }

    fun updateViews() {
        val defaultNavigator = NavigatorSettings.getDefaultNavigator()

        // With no default, the checkbox is unchecked and only the prompt label shows; otherwise
        // the icon, name and change link replace it.
        if (defaultNavigator == null) {
            enableCheckBox!!.setChecked(false)
            checkboxTextView!!.setVisibility(View.VISIBLE)
            iconImageView!!.setVisibility(View.GONE)
            nameTextView!!.setVisibility(View.GONE)
            changeDefaultNavigatorTextView!!.setVisibility(View.GONE)
        } else {
            enableCheckBox!!.setChecked(true)
            checkboxTextView!!.setVisibility(View.GONE)
            iconImageView!!.setVisibility(View.VISIBLE)
            nameTextView!!.setVisibility(View.VISIBLE)
            changeDefaultNavigatorTextView!!.setVisibility(View.VISIBLE)
            iconImageView!!.setImageResource(defaultNavigator.getIcon())
            nameTextView!!.setText(defaultNavigator.getName())
        }
    }

    private fun showNavigatorPicker() {
        // The view's context must be a BaseActivity or this cast throws.
        ShowOnMapDialog.show(
                context as BaseActivity,
                true,
                false,
                object : NavigatorDialogCallbacks.NavigatorSelectedCallback {
                    override fun onNavigatorSelected(navigator: Navigator) {
                        // Only the type is stored, and updateViews rereads the default from
                        // settings.
                        NavigatorSettings.setDefaultNavigator(navigator.getType())
                        updateViews()
                    }
                })
    }
}

/*
 * Shows the route screen. It sets up the toolbar buttons and title and places ContractFragment in
 * the content frame. Leaving requires two back presses within two seconds, which opens the orders
 * screen.
 */
package com.zenberel.delivery.ui.contract

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import com.zenberel.delivery.ui.ActivityBar
import app.screens.base.BaseActivity
import com.zenberel.delivery.ui.contract.route.ContractFragment
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.utils.ActivityUtils

import `in`.wefast.R

class RouteActivity : BaseActivity() {
    /**
     * Looked up on every access, so it works only after setContentView in onCreate.
     */
    private val toolBar get() = findViewById<ActivityBar>(R.id.toolBar)

    /**
     * True for 2000 ms after a first back press.
     */
    private var backPressedOnce = false

    override fun onBackPressed() {
        if (backPressedOnce) {
            // открыть экран заказов и закрыть контракт
            val intent = Intent(this, OrdersActivity::class.java)
            // Passes should_close = true to OrdersActivity; this activity then finishes itself
            // either way.
            intent.putExtra("should_close", true)
            startActivity(intent)
            finish()
        } else {
            backPressedOnce = true
            Toast.makeText(this, R.string.press_back_twice_to_exit, Toast.LENGTH_SHORT).show()
            // Handler() binds to this thread's looper, here the main one, so the reset runs on the
            // UI thread. A press after the reset shows the toast again.
            Handler().postDelayed({ backPressedOnce = false }, 2000)
        }
    }

    override fun getScreenName(): String = "Route Screen"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.active_contract_activity)
        // The help icon opens HelpActivity on top of this screen without finishing it.
        toolBar.setHelpButton(R.drawable.help, View.OnClickListener {
            val intent = Intent(this@RouteActivity, HelpActivity::class.java)
            startActivity(intent)
        })
        toolBar.messagesButtonVisibility = true
        toolBar.setProfileButtonVisibility(true)
        toolBar.timeslotsButtonVisibility = true
        toolBar.setTitle(R.string.route_title)
        // Adds the fragment into contentFrame, which exists only after setContentView has inflated
        // the layout.
        ActivityUtils.showFragment<ContractFragment>(supportFragmentManager, ContractFragment(), R.id.contentFrame, ActivityUtils.Transition.FRAGMENT_TRANSITION_ADD, false)
    }
}

/*
 * Starts a single-container activity that hosts the language-change flow, and start() launches it
 * from any Context.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import app.screens.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenberel.delivery.R

class ChangeLanguageActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangeLanguageActivity::class.java))
        }
    }

    override val containerId: Int
        get() = R.id.dummy_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dummy)

        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing flow fragment and adding another would stack a second copy.
        if (savedInstanceState == null) {
            replaceRoot(ChangeLanguageFlowFragment.newInstance())
        }
    }
}

/*
 * Hosts the registration form screen: it inflates a layout that holds the form fragment and lets
 * that fragment take the back press before the default handling finishes the activity.
 */
package com.zenberel.delivery.ui.registration

import android.os.Bundle
import app.screens.base.BaseActivity
import ru.mibetec.base.ui.base.BaseFragment
import `in`.wefast.R

class RegistrationFormActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.registration_form_activity)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.formFragment) as BaseFragment
        // A true result means the fragment handled back itself, and the default handling is
        // skipped.
        if (fragment.onBackPressed()) {
            return
        }

        super.onBackPressed()
    }

    override fun getScreenName(): String = "Registration Screen"
}

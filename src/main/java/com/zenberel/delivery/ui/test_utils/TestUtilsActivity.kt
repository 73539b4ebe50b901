/*
 * Activity for the test utilities. It sets its layout and puts the list fragment at the root of
 * test_utils_container, and it can be started from any Context through Launcher.
 */
package com.zenberel.delivery.ui.test_utils

import app.screens.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragment
import ru.mibetec.base.ui.base.ScreenAnimation

class TestUtilsActivity : BaseActivity() {

    override val containerId: Int = R.id.test_utils_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_utils)

        // This runs only on a fresh start. After recreation the restored fragment stays in place,
        // and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            replaceRoot(TestUtilsListFragment.newInstance(), ScreenAnimation.NONE)
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, TestUtilsActivity::class.java))
        }
    }
}

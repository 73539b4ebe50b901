/*
 * Activity that shows DistrictFragment as the root of R.id.container.
 */
package com.zenberel.delivery.ui.district

import android.os.Bundle
import app.res.R
import app.screens.base.BaseActivity
import ru.mibetec.ui.district.DistrictFragment

class DistrictActivity : BaseActivity() {

    override val containerId: Int get() = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_district)
        // Only on a fresh start; after recreation the restored fragment is kept rather than adding
        // a second one.
        if (savedInstanceState == null) {
            replaceRoot(DistrictFragment.create())
        }
    }

    companion object
}

/*
 * Wires a HelpProvider with a HelpInstructionsApi created through the ApiBuilder as
 * ApiType.NEW_2_x under the tag "HelpInstructionsApi". It returns the result as HelpProvider2, so
 * callers depend only on that interface.
 */
package com.zenberel.delivery.model.help

import app.clock.Clock
import app.model.response.ApiBuilder
import com.zenberel.delivery.model.help.api.HelpInstructionsApi
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.base.model.network.ApiType

class HelpProviderFactory {

    fun create(apiBuilder: ApiBuilder,
               database: LocalDatabase,
               clock: Clock): HelpProvider2 {
        return HelpProvider(
                apiBuilder.create(HelpInstructionsApi::class.java,
                        ApiType.NEW_2_x, tag = "HelpInstructionsApi"),
                database,
                clock
        )
    }
}

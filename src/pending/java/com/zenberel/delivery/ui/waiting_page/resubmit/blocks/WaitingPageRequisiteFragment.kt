/*
 * Base for the waiting page requisite fragments: createArguments packs a container id and
 * requisite into a Bundle, and the lazy properties read them back on first access.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.os.Bundle
import android.os.Parcelable
import com.zenberel.delivery.model.provider.WaitingPageProvider
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import ru.mibetec.base.ui.base.BaseFragment

abstract class WaitingPageRequisiteFragment<T : Requisite> : BaseFragment() {

    companion object {
        fun createArguments(
            containerId: Int,
            requisite: Requisite
        ): Bundle {
            return Bundle().apply {
                putInt("ARGUMENT_CONTAINER_ID", containerId)
                putParcelable("ARGUMENT_REQUISITE", requisite)
            }
        }
    }

    /**
     * Not set here; it must be assigned before onStart, where subclasses subscribe to it.
     */
    lateinit var waitingPageProvider: WaitingPageProvider

    internal val requisite: T by lazy {
        arguments!!.getParcelable<Parcelable>("ARGUMENT_REQUISITE") as T
    }

    internal val containerId: Int by lazy {
        arguments!!.getInt("ARGUMENT_CONTAINER_ID")
    }
}

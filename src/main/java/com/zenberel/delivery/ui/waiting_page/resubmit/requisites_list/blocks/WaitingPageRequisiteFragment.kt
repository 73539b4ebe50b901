/*
 * Base for fragments that each show one requisite and talk to the waiting-page service. The
 * requisite and the container id are read lazily from the arguments bundle that attach writes.
 * attach must therefore run before either property is first read. Otherwise requireArguments
 * throws, or the requisite lookup fails on the null check.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks

import app.abtesting.AbTestingProvider2
import android.os.Bundle
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import ru.mibetec.base.ui.base.BaseFragment
import javax.inject.Inject

abstract class WaitingPageRequisiteFragment<T : Requisite> : BaseFragment() {

    @Inject
    lateinit var waitingPageProvider: WaitingPageService

    @Inject
    lateinit var dataSource: AbTestingProvider2

    val requisite: T
        get() = requisiteLazy.value

    val containerId: Int
        get() = containerIdLazy.value

    /**
     * The cast to T is unchecked. If the stored requisite does not match the subclass's type, the
     * failure only shows up where the subclass uses it as its concrete type. A missing key fails
     * at the !! here.
     */
    @Suppress("UNCHECKED_CAST")
    private val requisiteLazy = lazy {
        requireArguments().getParcelable<Parcelable>(ARGUMENT_REQUISITE)!! as T
    }

    private val containerIdLazy = lazy {
        // getInt returns 0 when the key is absent, so a fragment that was never attached reads a
        // container id of 0.
        requireArguments().getInt(ARGUMENT_CONTAINER_ID)
    }

    companion object {
        private const val ARGUMENT_REQUISITE = "ARGUMENT_REQUISITE"
        private const val ARGUMENT_CONTAINER_ID = "ARGUMENT_CONTAINER_ID"

        /**
         * Replaces any existing arguments with a new bundle and returns the same fragment, so the
         * call can be chained.
         */
        fun WaitingPageRequisiteFragment<*>.attach(containerId: Int, requisite: Requisite) =
            apply {
                arguments = Bundle().apply {
                    putInt(ARGUMENT_CONTAINER_ID, containerId)
                    putParcelable(ARGUMENT_REQUISITE, requisite)
                }
            }
    }
}

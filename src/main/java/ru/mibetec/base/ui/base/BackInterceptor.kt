package ru.mibetec.base.ui.base

/**
 * A screen that wants the first say on a back press. The host asks the current screen before
 * handling back itself.
 */
interface BackInterceptor {

    /**
     * @return true when the back press was handled here, so the host does nothing more.
     */
    fun onBackPressed(): Boolean
}

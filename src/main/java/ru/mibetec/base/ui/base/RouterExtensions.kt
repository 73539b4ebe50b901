package ru.mibetec.base.ui.base

/**
 * Returns parent [ActivityRouter] activity.
 */
fun BaseMoxyFragment<*>.requireRouter(): ActivityRouter = requireActivity() as ActivityRouter

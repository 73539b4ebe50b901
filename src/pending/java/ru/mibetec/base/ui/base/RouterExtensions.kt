package ru.mibetec.base.ui.base

/**
 * Returns parent [Router] activity.
 */
fun BaseMoxyFragment.requireRouter(): Router = requireActivity() as Router

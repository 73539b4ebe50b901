/*
 * Binds one option to the selection callback, so a click can fire it without passing any
 * arguments.
 */
package ru.mibetec.ui.courier.statistics.view

import ru.mibetec.ui.courier.statistics.store.GalviVexViewState

internal class OptionClickHandler(
    private val onOptionSelected: (GalviVexViewState.Option) -> Unit,
    private val option: GalviVexViewState.Option
) : Function0<Unit> {
    override fun invoke() {
        onOptionSelected(option)
    }
}

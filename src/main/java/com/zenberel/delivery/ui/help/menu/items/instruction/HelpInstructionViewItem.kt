/*
 * List entry for one help instruction row. It is built either from raw values or from a
 * HelpInstruction, with the level defaulting to top level. Equality and hash cover id, name and
 * level, so one instruction shown at both levels gives two unequal items.
 */
package com.zenberel.delivery.ui.help.menu.items.instruction

import com.zenberel.delivery.model.help.local.HelpInstruction
import ru.mibetec.base.ui.adapter.ListItem

class HelpInstructionViewItem(val itemId: Long, val name: String, val secondLevel: Boolean) : ListItem() {
    constructor(instruction: HelpInstruction, secondLevel: Boolean = false) : this(instruction.id, instruction.name, secondLevel)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpInstructionViewItem) return false

        if (itemId != other.itemId) return false
        if (name != other.name) return false
        if (secondLevel != other.secondLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + name.hashCode()
        // The level adds 1 for second-level and 0 otherwise, so equal items hash alike.
        result = 31 * result + (if (secondLevel) 1 else 0)
        return result
    }

    override fun toString(): String =
        "HelpInstructionViewItem(id=$itemId, name=$name, isSecondLevel=$secondLevel)"
}

package ui.address

import ru.mibetec.base.ui.adapter.ListItem

/**
 * validationErrors holds Unit elements, so it gives only how many errors there are, not what they
 * are
 */
data class AddressViewItem(
    val draftId: String,
    val index: Int,
    val name: String,
    val displayedTime: String,
    val contactPhone: String,
    val isChanged: Boolean,
    val isNameEditable: Boolean,
    val isTimeEditable: Boolean,
    val isContactPhoneDisplayed: Boolean,
    val isContactPhoneEditable: Boolean,
    val isDeleteAllowed: Boolean,
    val validationErrors: List<Unit>,
    val isValidationOutdated: Boolean
) : ListItem()

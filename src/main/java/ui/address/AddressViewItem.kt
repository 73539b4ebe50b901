package ui.address

import ru.mibetec.base.ui.adapter.ListItem

/**
 * validationErrors holds the messages of the address's errors from the last check.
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
    val validationErrors: List<String>,
    val isValidationOutdated: Boolean
) : ListItem()

/*
 * Supplies the screens of the edit sections flow: the root screen for a chosen editable section,
 * and an email confirmation screen that receives the email string passed to the key-based method.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.profile.confirmemail.ConfirmEmailScreen
import com.zenberel.delivery.ui.profile.settings.editsections.EditableSection
import com.zenberel.delivery.ui.profile.settings.editsections.flow.EditSectionsFlow
import com.zenberel.delivery.ui.profile.settings.editsections.root.EditSectionsRootScreen

class ProfileScreenFactory2 : EditSectionsFlow {
    override fun sectionScreen(section: EditableSection): EditSectionsRootScreen =
        EditSectionsRootScreen(section)

    override fun sectionScreenByKey(email: String): ConfirmEmailScreen =
        ConfirmEmailScreen(email)
}

/*
 * Exception whose text is held in errorMessage; its inherited message stays null.
 */
package com.zenberel.delivery.ui.profile.settings.edit.blocks

class ProfileSettingsValidationException(val errorMessage: String) : Exception()

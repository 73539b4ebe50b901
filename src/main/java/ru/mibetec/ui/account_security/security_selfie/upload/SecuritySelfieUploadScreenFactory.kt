/*
 * Builds the navigation screen that opens the security selfie upload fragment through its
 * newInstance factory.
 */
package ru.mibetec.ui.account_security.security_selfie.upload

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SecuritySelfieUploadScreenFactory : FragmentScreen {

    override fun createFragment(factory: FragmentFactory) = SecuritySelfieUploadFragment.newInstance()
}

package com.zenberel.delivery.navigation

import android.net.Uri
import com.github.terrakok.cicerone.Screen
import ru.mibetec.ui.camera.PhotoType
import com.zenberel.delivery.ui.camera.wrapper.CameraWrapperScreen
import links.LinkScreenFactory
import ru.mibetec.ui.account_security.flow.AccountSecurityFlowRouter

/**
 * The account security flow opens its links (createScreen) and takes the security selfie with
 * the camera (createStep), handing the photo back as a file Uri.
 */
class AccountSecurityFlowScreenFactory(
    private val linkScreenFactory: LinkScreenFactory
) : AccountSecurityFlowRouter {

    override fun createScreen(securityToken: String): Screen = linkScreenFactory.createLinkScreen(securityToken)

    override fun createStep(onResult: Function1<*, *>): Screen =
        CameraWrapperScreen(PhotoType.SELFIE) { file ->
            @Suppress("UNCHECKED_CAST")
            (onResult as (Uri) -> Unit)(Uri.fromFile(file))
        }
}

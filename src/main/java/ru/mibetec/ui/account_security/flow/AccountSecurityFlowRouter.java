/*
 * Builds Cicerone screens: one from a security token string, one step with a raw callback.
 */
package ru.mibetec.ui.account_security.flow;

import kotlin.jvm.functions.Function1;

import com.github.terrakok.cicerone.Screen;

public interface AccountSecurityFlowRouter {
    Screen createScreen(String securityToken);

    Screen createStep(Function1 onResult);
}

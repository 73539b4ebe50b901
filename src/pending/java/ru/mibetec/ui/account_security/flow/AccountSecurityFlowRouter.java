package ru.mibetec.ui.account_security.flow;

import functions.OneArgFunction;

import navigation.AddressSelectionInteractor;

/**
 * createScreen takes the security token as a plain string, and createStep takes a result callback.
 */
public interface AccountSecurityFlowRouter {
    AddressSelectionInteractor createScreen(String securityToken);

    AddressSelectionInteractor createStep(OneArgFunction onResult);
}

/*
 * Declares cicerone Screens for requisite navigation: details by a string, the list, and an editor
 * for a Requisite.
 */
package com.zenberel.delivery.ui.waiting_page.flow;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.model.user.requisites.structure.Requisite;

public interface WaitingPageFlowRouter {
    Screen showRequisiteDetails(String input);

    Screen showRequisitesList();

    Screen showRequisiteEditor(Requisite input);

}

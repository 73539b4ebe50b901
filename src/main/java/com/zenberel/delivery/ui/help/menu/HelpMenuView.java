/*
 * View contract for the help menu: loading, error, empty and content states, a raw section list,
 * entry points for call, chat, FAQ and support, and single title, text, link, phone and email
 * items.
 */
package com.zenberel.delivery.ui.help.menu;

import java.util.List;

public interface HelpMenuView {
    void showLoading();

    void hideLoading();

    void showError();

    void showEmpty();

    void showContent();

    void showSections(List sections);

    void showCallDialog();

    void showChat();

    void showFaq();

    void showSupport();

    void showTitle(String title);

    void showText(String text);

    void showLink(String link);

    void showNamedLink(String title, String link);

    void showPhone(String phone);

    void showEmail();
}

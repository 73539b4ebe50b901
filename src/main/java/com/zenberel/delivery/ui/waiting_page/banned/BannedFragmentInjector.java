/*
 * Assigns the given ChatApi to the chat field of a BannedFragment.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import support.chat.ChatApi;

public abstract class BannedFragmentInjector {

    public static void injectPresenter(BannedFragment bannedFragment, ChatApi chat) {
        bannedFragment.chat = chat;
    }

}

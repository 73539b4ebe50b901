/*
 * Writes the ChatApi straight into CheckInFlowFragment's chat field, overwriting any earlier
 * value.
 */
package com.zenberel.delivery.ui.order_checkin.flow;

import support.chat.ChatApi;

public abstract class CheckInFlowFragmentMembersInjector {
  public static void injectChat(CheckInFlowFragment instance, ChatApi chat) {
    instance.chat = chat;
  }
}

/*
 * Declares the calls a presenter makes on the single-tap booking screen, each a Moxy MvpView
 * method recorded by the view state.
 */
package com.zenberel.delivery.ui.orders.available.booking;

import support.chat.ChatApi;

import java.util.List;

import moxy.MvpView;

public interface SingleTapBookingView extends MvpView {
  void showNewConversation(ChatApi order, String text);
  void showPrimaryTitle(String title);
  void showAcceptButtonText(String text);
  void showAvailableVariants(List<String> variants);
  void showProgressState();
  void showFailureMessage(String error);
}

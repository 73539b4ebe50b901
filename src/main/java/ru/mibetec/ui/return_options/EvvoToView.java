/*
 * Moxy view contract for the return options screen. A presenter uses it to show or hide content,
 * progress, empty and retry states, fill text fields, pick dates and times, and show an address on
 * a map. It can also share a file, open settings and finish the screen.
 */
package ru.mibetec.ui.return_options;

import java.io.File;

import moxy.MvpView;

import checkin.domain.CheckInError;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public interface EvvoToView extends MvpView {
  void hideContent();

  void showEmptyState();

  void showDatePicker();

  void hideDatePicker();

  void showTimePicker();

  /**
   * The text setters take CharSequence, so callers can pass styled text as well as plain strings.
   */
  void setDateText(CharSequence text);

  void setTimeText(CharSequence text);

  void setAddressText(CharSequence text);

  void setCommentText(CharSequence text);

  void setPriceText(CharSequence text);

  void setTitleText(CharSequence text);

  void setSubtitleText(CharSequence text);

  void setHintText(CharSequence text);

  /**
   * Takes CheckInError data together with a title and a subtitle for the map display.
   */
  void showAddressOnMap(CheckInError data, CharSequence title, CharSequence subtitle);

  void showMessage(String message);

  void setErrorText(CharSequence text);

  void setNoteText(CharSequence text);

  void setCurrencyFormat(CurrencyFormatUtils currencyFormatUtils);

  void showProgress();

  void setButtonText(CharSequence text);

  void setButtonEnabled(boolean enabled);

  void finishScreen();

  void setLabelText(CharSequence text);

  void setFooterText(CharSequence text);

  void showSuccess();

  void shareFile(File file);

  void openSettings();

  void setAmountText(CharSequence text);

  void setTotalText(CharSequence text);

  void hideProgress();

  void showContent();

  void setReasonText(CharSequence text);

  void showRetry();

  void setLoading(boolean isLoading);
}

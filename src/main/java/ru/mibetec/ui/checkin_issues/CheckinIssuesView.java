/*
 * Declares the calls a presenter can make on the check-in issues screen: submit progress and
 * errors, the warning, titles, the submit button state, the issue list and its selection, loading
 * and input locking. CheckinIssuesViewState implements it to queue each call and forward it to
 * attached views.
 */
package ru.mibetec.ui.checkin_issues;

import java.util.List;

import moxy.MvpView;

import checkin.domain.CheckInError;

import ru.mibetec.model.fail_delivery.local.CheckinIssue;

public interface CheckinIssuesView extends MvpView {
  void showSubmitProgress();

  void setWarning(CharSequence title,CharSequence message);

  void enableSubmitButton();

  void disableSubmitButton();

  void showCheckinIssues(List<CheckinIssue> issues);

  void showSubmitError(CheckInError error,CharSequence title,CharSequence message);

  void setTitle(String title);

  void setSubmitButtonTitle(CharSequence title);

  void hideSubmitProgress();

  void hideCheckinIssues();

  void showNothingSelectedError();

  void setLoadingVisible(boolean visible);

  void lockInput();

  void selectCheckInIssue(CheckinIssue issue);

  void unlockInput();
}

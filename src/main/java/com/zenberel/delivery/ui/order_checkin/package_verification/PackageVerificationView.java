package com.zenberel.delivery.ui.order_checkin.package_verification;

import moxy.MvpView;

/**
 * Screen commands for package verification: error text, title and submit progress, queued through
 * Moxy.
 */
public interface PackageVerificationView extends MvpView {
  void setErrorMessage(String message);

  void setTitle(String title);

  void setSubmitProgress(boolean showProgress);
}

package com.zenberel.delivery.ui.order_checkin.package_verification;

/**
 * Callback for the end of package verification, either finished successfully or cancelled.
 */
public interface PackageVerificationListener {
  void onVerificationComplete();

  void onCancel();
}

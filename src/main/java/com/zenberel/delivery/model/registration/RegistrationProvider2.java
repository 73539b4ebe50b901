/*
 * Registration contract: current state, registering from a parameter bundle, and sending and
 * checking a phone verification code.
 */
package com.zenberel.delivery.model.registration;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.zenberel.delivery.ui.authorization.verify.models.PhoneCode;

import verification.CheckCodeResult;
import verification.SendCodeResult;

public interface RegistrationProvider2 {
  String getRegistrationState();

  Completable register(RegistrationParamBundle bundle);

  Single<SendCodeResult> requestVerificationCode(String phone, boolean sendingAfterFailure);

  Single<CheckCodeResult> verifyCode(String phone, PhoneCode.ValidPhoneCode code);

  abstract class DefaultImpls {
    /**
     * Bit 2 of i marks sendingAfterFailure as omitted. i = 2 forces false whatever was passed, and
     * i = 0 keeps the passed value. A non-null obj throws UnsupportedOperationException.
     */
    public static Single requestVerificationCode(RegistrationProvider2 RegistrationProvider2, String phone, boolean sendingAfterFailure,
                                                 int i, Object obj) {
      if (obj != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestVerificationCode");
      if ((i & 2) != 0)
        sendingAfterFailure = false;
      return RegistrationProvider2.requestVerificationCode(phone, sendingAfterFailure);
    }
  }
}

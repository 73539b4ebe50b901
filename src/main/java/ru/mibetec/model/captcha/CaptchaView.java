/*
 * Captcha contract that is also a ConfigRepository, exposing reactive verification and state.
 */
package ru.mibetec.model.captcha;

import app.context.ConfigRepository;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface CaptchaView extends ConfigRepository {

  Single verify();

  void reset();

  Observable observeState();

  void dismiss();
}

/*
 * Verification callbacks: requesting a code for a value and a spec, the code being sent,
 * finishing, and going back.
 */
package app.presenter.views;

import ru.mibetec.model.shared.registration.VerificationSpec;

public interface VerificationListener {
    void onCodeSent();

    void onDone();

    void onBack();

    void requestVerification(String value, VerificationSpec verificationSpec);
}

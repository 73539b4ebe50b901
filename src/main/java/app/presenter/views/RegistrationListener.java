/*
 * Registration callbacks: submitting two strings with a VerificationSpec, being told verification
 * is required, and being told registration is done.
 */
package app.presenter.views;

import ru.mibetec.model.shared.registration.VerificationSpec;

public interface RegistrationListener {
    void onRegistrationDone();

    void submitRegistration(String first, String second, VerificationSpec verificationSpec);

    void onVerificationRequired(VerificationSpec verificationSpec);
}

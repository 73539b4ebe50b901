package com.zenberel.delivery.model.registration.form;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Every read, prepare and load call is keyed by a RegistrationForm.Version; getVersion supplies
 * one.
 */
public interface RegistrationFormManager {
    RegistrationForm.Version getVersion();

    RegistrationForm getRegistrationForm(RegistrationForm.Version version);

    Completable prepareRegistrationForm(RegistrationForm.Version version);

    Single<RegistrationForm> loadRegistrationForm(RegistrationForm.Version version);

    Completable submitRegistrationForm(RegistrationForm registrationForm);

    /** Drops the forms filled so far; the next read starts a fresh one. */
    void clear();
}

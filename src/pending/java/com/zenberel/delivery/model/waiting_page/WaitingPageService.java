package com.zenberel.delivery.model.waiting_page;

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import requisites.RequisiteForm;
import waiting.page.RequisiteValue;

/**
 * Waiting page contract. The Observable, Single and List types are raw, so element types are set
 * by implementations.
 */
public interface WaitingPageService {

    void start();

    void stop();

    void refresh();

    RequisiteForm getRequisiteForm();

    void setRequisiteValue(RequisiteValue formValue);

    boolean isLoading();

    Observable observeEvents();

    Observable observeWaitingPageState();

    /**
     * Takes the page state to load for, not a stored one.
     */
    Single fetchPage(WaitingPageState pageState);

    Observable observeStateChanges(WaitingPageState pageState);

    Completable submitRequisites(List requisites);

    void applyRequisiteForm(RequisiteForm form);

    boolean isWaitingPageVisible();
}

package com.zenberel.delivery.model.waiting_page;

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import ru.mibetec.base.utils.Optional;
import waiting.page.RequisiteValue;
import waiting.page.WaitingPageContent;
import waiting.page.WaitingPageLock;

/**
 * Waiting page contract, as its implementation WaitingPageProvider overrides it.
 */
public interface WaitingPageService {

    /**
     * True while the courier has to stay on the waiting page (not approved yet, or banned).
     */
    boolean isLoading();

    WaitingPageLock acquireLock();

    void releaseLock(WaitingPageLock lock);

    void refresh();

    Observable<List<RequisiteValue<?, ?>>> observeRejectedRequisites();

    /**
     * Takes the page state to load for, not a stored one.
     */
    Observable<Optional<WaitingPageContent>> observeWaitingPageContent(WaitingPageState state);

    void markCompleted();

    void resetWaitingPage();

    Observable<WaitingPageState> observeWaitingPageState();

    Single<WaitingPageContent> updateWaitingPageContent(WaitingPageState state);

    Completable submitRequisites(List<RequisiteValue<?, ?>> requisites);

    void saveRequisite(RequisiteValue<?, ?> requisite);

    boolean isWaitingPageVisible();
}

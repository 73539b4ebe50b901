package ru.mibetec.model.edit_order;

import io.reactivex.Completable;
import io.reactivex.Single;

import ru.mibetec.model.edit_order.local.EditOrderDraft;
import ru.mibetec.model.order.local.Order;

/**
 * createDraft returns at once; getting, saving and submitting a draft are deferred Singles.
 */
public interface EditOrderService {

    EditOrderDraft createDraft(Order order);

    Single<EditOrderDraft> getDraft();

    Single<EditOrderDraft> saveDraft(EditOrderDraft draft);

    Single<Order> submitDraft(EditOrderDraft draft);

    Completable discard();
}

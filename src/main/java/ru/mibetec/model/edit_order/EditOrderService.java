package ru.mibetec.model.edit_order;

import io.reactivex.Completable;
import io.reactivex.Single;

import ru.mibetec.model.edit_order.local.EditOrderDraft;
import ru.mibetec.model.edit_order.local.EditOrderValidation;
import ru.mibetec.model.order.local.Order;

/**
 * createDraft returns at once; the info flag, validating (saveDraft) and submitting a draft are
 * deferred Singles, both answering the validation of the draft.
 */
public interface EditOrderService {

    Single<Boolean> isEditOrderInfoShown();

    Completable setEditOrderInfoShown();

    EditOrderDraft createDraft(Order order);

    Single<EditOrderValidation> saveDraft(EditOrderDraft draft);

    Single<EditOrderValidation> submitDraft(EditOrderDraft draft);
}

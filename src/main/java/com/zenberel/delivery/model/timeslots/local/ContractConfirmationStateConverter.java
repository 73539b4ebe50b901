/*
 * Converts ContractConfirmationState values to their enum names and back so they can be stored as
 * strings. A null state becomes a null name.
 */
package com.zenberel.delivery.model.timeslots.local;

import kotlin.text.StringsKt;

import ru.mibetec.model.shared.contracts.ContractConfirmationState;

public final class ContractConfirmationStateConverter {

    public final String toName(ContractConfirmationState state) {
        return state != null ? state.name() : null;
    }

    public final ContractConfirmationState fromName(String name) {
        ContractConfirmationState state = null;

        ContractConfirmationState[] values = ContractConfirmationState.values();
        ContractConfirmationState result = null;
        for (ContractConfirmationState value : values) {
            // The comparison ignores case, so "not_required" finds NOT_REQUIRED. A null name
            // matches no constant.
            if (StringsKt.equals(value.name(), name, true)) {
                state = value;
                break;
            }
        }
        result = state;

        // An unknown or null name falls back to NOT_REQUIRED instead of null.
        return result != null ? result : ContractConfirmationState.NOT_REQUIRED;
    }
}

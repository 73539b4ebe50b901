/*
 * A singleton event that passes just its name; it carries no parameters and no per-system options.
 */
package ru.mibetec.model.analytics.events;

/**
 * Клик кнопки подтверждения
 */
public final class InDocBankAccountCompleted extends Event {

    public static final InDocBankAccountCompleted INSTANCE = new InDocBankAccountCompleted();

    private InDocBankAccountCompleted() {
        super("in_doc_bank_account_completed");
    }
}

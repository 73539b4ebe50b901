/*
 * A singleton event that passes just its name; it carries no parameters and no per-system options.
 */
package ru.mibetec.model.analytics.events;

/**
 * Ввод корректного IFSC кода
 */
public final class InDocBankIfscCompleted extends Event {

    public static final InDocBankIfscCompleted INSTANCE = new InDocBankIfscCompleted();

    private InDocBankIfscCompleted() {
        super("in_doc_bank_ifsc_completed");
    }
}

/*
 * Holds one int, fixed at construction, as an UnvalidatedField.
 */
package app.form.item;

import com.zenberel.delivery.model.registration.form.structure.UnvalidatedField;

public final class IntFormItem extends UnvalidatedField {

    private final int value;

    public IntFormItem(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}

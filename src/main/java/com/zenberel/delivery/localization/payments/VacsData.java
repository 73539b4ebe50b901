/*
 * Holds a bank name and account number as serializable strings, set in the constructor and exposed
 * only through getters.
 */
package com.zenberel.delivery.localization.payments;

import java.io.Serializable;

public class VacsData implements Serializable {

    private static final long serialVersionUID = 7272369368887060727L;

    private String vacsBankName;
    private String vacsAccountNumber;

    /**
     * Either argument may be null; nothing here checks it.
     */
    public VacsData(String vacsBankName, String vacsAccountNumber) {
        this.vacsBankName = vacsBankName;
        this.vacsAccountNumber = vacsAccountNumber;
    }

    public String getVacsAccountNumber() {
        return vacsAccountNumber;
    }

    public String getVacsBankName() {
        return vacsBankName;
    }

}

/*
 * Serializable holder of a bank identifier and an account string, built empty and filled through
 * setters, from two values, or by copying another instance.
 */
package com.zenberel.delivery.model;

import java.io.Serializable;

public class BankInfo implements Serializable {

    private static final long serialVersionUID = 3130095293463437564L;

    private String bankId;
    private String bankAccount;

    public BankInfo() {

    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public BankInfo(String bankId, String account) {
        this.bankId = bankId;
        this.bankAccount = account;
    }

    /**
     * Copies both fields from source through its getters, so a null source throws
     * NullPointerException.
     */
    public BankInfo(BankInfo source) {
        bankId = source.getBankId();
        bankAccount = source.getBankAccount();
    }
}

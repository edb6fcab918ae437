/*
 * Holds a wallet balance as text, so it is shown as sent and needs parsing before any math.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 钱包余额
 */
public class Balance implements Serializable {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}

/*
 * Request body for cash out or top up: account type, amount, holder name, account, bank and pay
 * password.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 提现/充值的请求参数
 */
public class CashRequest implements Serializable {

    /**
     * An int here, while Cashdetail holds account_type as a string such as "1", so compare by
     * value, not by type.
     */
    private int account_type;
    /**
     * Whole numbers only; an int cannot carry a fractional part.
     */
    private int amount;
    private String name;
    private String account;
    private String bank;
    /**
     * Set per request; no check of its form is made in this class.
     */
    private String payPassword;

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}

/*
 * One cash-out record: account type, account, amount, last update time in seconds, state code and
 * note.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 提现记录
 */
public class Cashdetail implements Serializable {

    /**
     * "1" "2" "3"
     */
    private String account_type;
    /**
     * Text as stored, with no format check here.
     */
    private String account;
    /**
     * Amount as text, unlike CashRequest.amount which is an int.
     */
    private String amount;
    /**
     * 时间戳 (秒)
     */
    private long updated_at;
    /**
     * "0" 处理中 "1" 成功 "2" 失败
     */
    private String state;
    /**
     * Free text; may be null when none is set.
     */
    private String note;

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

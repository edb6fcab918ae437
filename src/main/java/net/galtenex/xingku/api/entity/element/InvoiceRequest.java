/*
 * Request body for an invoice: the order id plus title, address, addressee and phone.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 申请发票的请求参数
 */
public class InvoiceRequest implements Serializable {

    /**
     * int, so it defaults to 0 when never set.
     */
    private int order_id;
    private String title;
    private String address;
    private String addressee;
    /**
     * Text with no format check here.
     */
    private String phone;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

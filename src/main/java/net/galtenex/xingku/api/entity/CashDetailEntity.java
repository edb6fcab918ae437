/*
 * Serializable holder for a list of Cashdetail items, null until setData, returned as the same
 * stored reference.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.Cashdetail;

public class CashDetailEntity implements Serializable{

    private List<Cashdetail> data;

    public List<Cashdetail> getData() {
        return this.data;
    }

    public void setData(List<Cashdetail> data) {
        this.data = data;
    }
}

/*
 * Serializable wrapper for a single EmployeeInfo, null until setData; Orders uses this type for
 * both of its parties.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;

import net.galtenex.xingku.api.entity.element.EmployeeInfo;

public class EmployeeInfoEntity implements Serializable{

    private EmployeeInfo data;

    public EmployeeInfo getData() {
        return data;
    }

    public void setData(EmployeeInfo data) {
        this.data = data;
    }



}

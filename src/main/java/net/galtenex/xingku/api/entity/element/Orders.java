/*
 * Mutable, serializable record of one order, with scalar fields for identifiers, parties, counts
 * and statuses, and nested entity objects for the activity, service, both parties and comments.
 * Every field is private and reached through a plain getter and setter pair that stores or returns
 * the value as given, with no derived state and no required call order.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

import net.galtenex.xingku.api.entity.ActivityEntity;
import net.galtenex.xingku.api.entity.CommentsEntity;
import net.galtenex.xingku.api.entity.EmployeeInfoEntity;
import net.galtenex.xingku.api.entity.ServiceEntity;

public class Orders implements Serializable{

    /**
     * Int fields default to 0 and String or object fields to null when their setters are never
     * called; nothing here validates a value.
     */
    private int id;
    private String order_sn;
    private String order_desc;
    /**
     * employer and employee hold bare int values, separate from employerInfo and employeeInfo
     * below; no code here keeps the two forms consistent.
     */
    private int employer;
    private int employee;
    /**
     * Status fields are raw ints with no constants or checks in this class, so any value is
     * accepted and returned unchanged.
     */
    private int order_status;
    private int pay_status;
    private int service_id;
    private int num;
    /**
     * amount is kept as a String, so callers must parse it before doing arithmetic.
     */
    private String amount;
    private int activity_id;
    private int comment_status;
    private String as;
    /**
     * created_at is an int here, while Thirds.DataEnty keeps its created_at as a String.
     */
    private int created_at;

    /**
     * Nested objects reuse types from other entity classes; any non-null one that is not
     * Serializable makes Java serialization of the whole order fail.
     */
    private ActivityEntity.AActivity activity;
    private ServiceEntity.DataEntity service;
    /**
     * Both parties share the EmployeeInfoEntity type, so the EmployeeInfo itself sits one level
     * down, under getData().
     */
    private EmployeeInfoEntity employeeInfo;
    private EmployeeInfoEntity employerInfo;
    private CommentsEntity comments;
    private int invoice_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public int getEmployer() {
        return employer;
    }

    public void setEmployer(int employer) {
        this.employer = employer;
    }

    public int getEmployee() {
        return employee;
    }

    public void setEmployee(int employee) {
        this.employee = employee;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public String getAs() {
        return as;
    }

    public void setAs(String as) {
        this.as = as;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    /**
     * Object getters return the stored reference itself, so changes made through it show up in
     * this order.
     */
    public ActivityEntity.AActivity getActivity() {
        return activity;
    }

    public void setActivity(ActivityEntity.AActivity activity) {
        this.activity = activity;
    }

    public ServiceEntity.DataEntity getService() {
        return service;
    }

    public void setService(ServiceEntity.DataEntity service) {
        this.service = service;
    }

    public EmployeeInfoEntity getEmployeeInfo() {
        return employeeInfo;
    }

    public void setEmployeeInfo(EmployeeInfoEntity employeeInfo) {
        this.employeeInfo = employeeInfo;
    }

    public EmployeeInfoEntity getEmployerInfo() {
        return employerInfo;
    }

    public void setEmployerInfo(EmployeeInfoEntity employerInfo) {
        this.employerInfo = employerInfo;
    }

    public CommentsEntity getComments() {
        return comments;
    }

    public void setComments(CommentsEntity comments) {
        this.comments = comments;
    }

    public int getInvoice_status() {
        return invoice_status;
    }

    public void setInvoice_status(int invoice_status) {
        this.invoice_status = invoice_status;
    }
}

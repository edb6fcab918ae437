/*
 * Request body for a profile change, one field per editable item. Every field is a reference type
 * so that null can stand for not changed.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 修改资料的请求参数; 未设置的字段为 null, 不会发送
 */
public class ChangeProfilerequest implements Serializable {

    /**
     * Strings throughout, so no length, unit or format rule is enforced in this class.
     */
    private String name;
    /**
     * User.gender holds "f" or "m", so the same values apply when sending a change.
     */
    private String gender;
    /**
     * Text with no date format enforced here.
     */
    private String birth;
    private String introduction;
    private String signature;
    /**
     * Height, weight and the three measurements below are strings, so a number is sent as text and
     * no unit is fixed here.
     */
    private String height;
    private String weight;
    private String bust;
    private String waist;
    private String hip;
    private String hobby;
    private String job;
    /**
     * Boxed Boolean rather than boolean, so null means not set and stays distinct from false; User
     * keeps the same settings as primitive booleans.
     */
    private Boolean isShowContactInfo;
    /**
     * Same null rule as isShowContactInfo: null is left out, while false is sent as a change.
     */
    private Boolean isReceiveMessage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getHip() {
        return hip;
    }

    public void setHip(String hip) {
        this.hip = hip;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Getter named getIsShowContactInfo, so bean-based mapping sees property isShowContactInfo,
     * unlike User where isShowContactInfo() maps to showContactInfo.
     */
    public Boolean getIsShowContactInfo() {
        return isShowContactInfo;
    }

    public void setIsShowContactInfo(Boolean isShowContactInfo) {
        this.isShowContactInfo = isShowContactInfo;
    }

    public Boolean getIsReceiveMessage() {
        return isReceiveMessage;
    }

    public void setIsReceiveMessage(Boolean isReceiveMessage) {
        this.isReceiveMessage = isReceiveMessage;
    }
}

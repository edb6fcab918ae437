/*
 * Holds one user with profile text, body measurements, contact fields, wallet balance, settings
 * flags and nested Tags and Thirds. It appears wrapped in UserEntity.AUser and UserEntity.Users
 * and in UserProfileEntity, and directly in Conversation and the search and rank lists. Most
 * values are strings, so numbers such as balance and upCount need parsing before any math.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {

    /**
     * int, so 0 when not set; Message.from and Message.to hold ids of this kind.
     */
    private int id;
    private String name;
    /**
     * Text as sent; null when the user has none.
     */
    private String avatar;
    /**
     * "f" 或 "m"
     */
    private String gender;
    /**
     * Text with no date format enforced here.
     */
    private String birth;
    private String hobby;
    /**
     * Height, weight and the three measurements below are strings with no unit fixed here.
     */
    private String height;
    private String weight;
    private String bust;
    private String waist;
    private String hip;
    private String introduction;
    private String signature;
    private String address;
    private String job;
    /**
     * Contact text; isShowContactInfo is the setting tied to showing such data.
     */
    private String mobile;
    private String card;
    /**
     * String, so leading zeros and letters survive as given.
     */
    private String xingkuNo;
    /**
     * A count held as text; parse before comparing or adding.
     */
    private String upCount;
    /**
     * Text, same as Balance.balance, so both need parsing before arithmetic.
     */
    private String balance;
    /**
     * 0: 未设置支付密码
     */
    private int payPwd;
    /**
     * Primitive boolean, so it reads false when never set, unlike the nullable Boolean in
     * ChangeProfilerequest.
     */
    private boolean isShowContactInfo;
    /**
     * Same primitive default of false as isShowContactInfo.
     */
    private boolean isReceiveMessage;
    /**
     * Full tag tree, so the user's tags are tags.getData() and each group's getChildren().
     */
    private Tags tags;
    private Thirds thirds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getXingkuNo() {
        return xingkuNo;
    }

    public void setXingkuNo(String xingkuNo) {
        this.xingkuNo = xingkuNo;
    }

    public String getUpCount() {
        return upCount;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(int payPwd) {
        this.payPwd = payPwd;
    }

    /**
     * Bean-style getter, so a bean-based mapper sees property showContactInfo while the field is
     * isShowContactInfo.
     */
    public boolean isShowContactInfo() {
        return isShowContactInfo;
    }

    public void setShowContactInfo(boolean isShowContactInfo) {
        this.isShowContactInfo = isShowContactInfo;
    }

    /**
     * Same naming split as isShowContactInfo: property receiveMessage, field isReceiveMessage.
     */
    public boolean isReceiveMessage() {
        return isReceiveMessage;
    }

    public void setReceiveMessage(boolean isReceiveMessage) {
        this.isReceiveMessage = isReceiveMessage;
    }

    public Tags getTags() {
        return tags;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public Thirds getThirds() {
        return thirds;
    }

    public void setThirds(Thirds thirds) {
        this.thirds = thirds;
    }
}

/*
 * Wraps a single User under data for a profile page; data is null until set.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;

import net.galtenex.xingku.api.entity.element.User;

/**
 * 用户主页
 */
public class UserProfileEntity implements Serializable {

    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}

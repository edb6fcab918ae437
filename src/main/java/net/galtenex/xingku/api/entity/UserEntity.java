/*
 * Holds two wrappers for user replies: AUser puts one User under data, Users puts a list under
 * data. The outer class has no fields and is only a namespace.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.User;

/**
 * 用户接口的返回
 */
public class UserEntity implements Serializable {

    /**
     * {"data": 用户}
     */
    public static class AUser implements Serializable {

        /**
         * Reaching the user takes two steps, such as publisher.getData() in Activityelement; both
         * levels can be null.
         */
        private User data;

        public User getData() {
            return data;
        }

        public void setData(User data) {
            this.data = data;
        }
    }

    /**
     * {"data": [用户]}
     */
    public static class Users implements Serializable {

        /**
         * Used by Rank.users, so a board's users are rank.getUsers().getData().
         */
        private List<User> data;

        public List<User> getData() {
            return data;
        }

        public void setData(List<User> data) {
            this.data = data;
        }
    }
}

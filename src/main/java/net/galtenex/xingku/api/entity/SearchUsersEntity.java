/*
 * Wraps one page of user search results plus Meta paging, in the same shape as RankUsersEntity.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.User;

/**
 * 搜索用户
 */
public class SearchUsersEntity implements Serializable {

    private List<User> data;
    /**
     * Null until set; check before reading current and total page counts.
     */
    private Meta meta;

    public List<User> getData() {
        return data;
    }

    public void setData(List<User> data) {
        this.data = data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}

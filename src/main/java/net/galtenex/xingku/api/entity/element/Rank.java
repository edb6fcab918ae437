/*
 * One ranking board: tag id, title, image url and its users wrapped in UserEntity.Users.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

import net.galtenex.xingku.api.entity.UserEntity;

/**
 * 排行榜
 */
public class Rank implements Serializable {

    /**
     * Id kept as a string, unlike the int ids in Tags.
     */
    private String tag_id;
    private String title;
    private String image_url;
    /**
     * Wrapped, so the list is users.getData(); either level can be null.
     */
    private UserEntity.Users users;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public UserEntity.Users getUsers() {
        return users;
    }

    public void setUsers(UserEntity.Users users) {
        this.users = users;
    }
}

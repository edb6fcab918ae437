/*
 * Same rows and behavior as SearchUsersAdapter; it only gives the search page a type of its own.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;

import java.util.List;

import net.galtenex.xingku.api.entity.element.User;

/**
 * 搜索页的用户列表, 与分类用户列表同样的行
 */
public class FindSearchUsersAdapter extends SearchUsersAdapter {

    public FindSearchUsersAdapter(Context context, List<User> list) {
        super(context, list);
    }
}

/*
 * Wraps the rank boards as a plain list with no paging; each Rank carries its own user list.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.Rank;

/**
 * 排行榜列表
 */
public class RankEntity implements Serializable {

    private List<Rank> data;

    public List<Rank> getData() {
        return data;
    }

    public void setData(List<Rank> data) {
        this.data = data;
    }
}

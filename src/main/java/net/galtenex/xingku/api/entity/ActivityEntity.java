/*
 * Serializable holders for activity replies: a page of activities with its meta block, and a
 * nested wrapper for a single activity under a data key.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.Activityelement;
import net.galtenex.xingku.api.entity.element.Meta;

/**
 * 活动列表
 */
public class ActivityEntity implements Serializable {

    /**
     * Activities on this page, in the order received.
     */
    private List<Activityelement> data;
    private Meta meta;

    public List<Activityelement> getData() {
        return data;
    }

    public void setData(List<Activityelement> data) {
        this.data = data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * 单个活动 {"data": 活动}
     */
    public static class AActivity implements Serializable {

        /**
         * Single-object replies carry one activity under data instead of a list.
         */
        private Activityelement data;

        public Activityelement getData() {
            return data;
        }

        public void setData(Activityelement data) {
            this.data = data;
        }
    }
}

/*
 * Wraps a list of Schedule items under data, with no paging block; null until set.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.Schedule;

/**
 * 日程列表
 */
public class ScheduleEntity implements Serializable {

    private List<Schedule> data;

    public List<Schedule> getData() {
        return data;
    }

    public void setData(List<Schedule> data) {
        this.data = data;
    }
}

/*
 * List of reviews left on an order, each with the writer's user id, three numbered integer fields
 * class_1 to class_3 and free text.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的评价
 */
public class CommentsEntity implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * Numeric id of the user who wrote the review; no user object is embedded.
         */
        private int from_user_id;
        /**
         * Three separate ints named by position; nothing here limits their range, so any value the
         * server sends is kept.
         */
        private int class_1;
        private int class_2;
        private int class_3;
        /**
         * Free text of the review; nothing here checks it for empty or null.
         */
        private String content;

        public int getFrom_user_id() {
            return from_user_id;
        }

        public void setFrom_user_id(int from_user_id) {
            this.from_user_id = from_user_id;
        }

        public int getClass_1() {
            return class_1;
        }

        public void setClass_1(int class_1) {
            this.class_1 = class_1;
        }

        public int getClass_2() {
            return class_2;
        }

        public void setClass_2(int class_2) {
            this.class_2 = class_2;
        }

        public int getClass_3() {
            return class_3;
        }

        public void setClass_3(int class_3) {
            this.class_3 = class_3;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

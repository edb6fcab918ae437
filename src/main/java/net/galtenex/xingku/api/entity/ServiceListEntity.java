/*
 * Wraps a list of services, each a DataEntity with id, title, price, unit text and description.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务列表
 */
public class ServiceListEntity implements Serializable {

    /**
     * DataEntity here resolves to the nested class below, which is a different type from
     * ServiceEntity.DataEntity and Tags.DataEntity.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private int id;
        private String title;
        /**
         * Kept as text, so it is shown as given and must be parsed before any arithmetic.
         */
        private String price;
        /**
         * Snake-case name; the getter and setter are getUnit_txt and setUnit_txt, so bean-based
         * mapping sees the property as unit_txt.
         */
        private String unit_txt;
        /**
         * Free text; null when not set.
         */
        private String service_desc;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit_txt() {
            return unit_txt;
        }

        public void setUnit_txt(String unit_txt) {
            this.unit_txt = unit_txt;
        }

        public String getService_desc() {
            return service_desc;
        }

        public void setService_desc(String service_desc) {
            this.service_desc = service_desc;
        }
    }
}

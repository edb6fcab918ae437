/*
 * Service types from GET /service_types: each has an id, a title, an agreement text and image, and
 * its allowed units. Units are nested one level deeper, as an object whose own data field holds
 * the list, the same wrapper shape the top level uses.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务类型
 */
public class CreateserviceEntity implements Serializable {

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
         * Text of the agreement, kept beside the image held in agreement.
         */
        private String agreement_desc;
        /**
         * 协议图片
         */
        private String agreement;
        /**
         * An object, not a list: the units sit one step down, so
         * type.getUnits().getData().get(0).getUnit_txt() reads the first unit's label.
         */
        private UnitsEntity units;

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

        public String getAgreement_desc() {
            return agreement_desc;
        }

        public void setAgreement_desc(String agreement_desc) {
            this.agreement_desc = agreement_desc;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public UnitsEntity getUnits() {
            return units;
        }

        public void setUnits(UnitsEntity units) {
            this.units = units;
        }

        public static class UnitsEntity implements Serializable {

            private List<Data> data;

            public List<Data> getData() {
                return data;
            }

            public void setData(List<Data> data) {
                this.data = data;
            }

            /**
             * One unit option: an id and its display text.
             */
            public static class Data implements Serializable {

                private int id;
                /**
                 * Kept in the reply's snake-case spelling.
                 */
                private String unit_txt;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getUnit_txt() {
                    return unit_txt;
                }

                public void setUnit_txt(String unit_txt) {
                    this.unit_txt = unit_txt;
                }
            }
        }
    }
}

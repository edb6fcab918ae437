/*
 * Holds a two-level tag tree: each top DataEntity has an id, title and a list of ChildrenEntity
 * with id and title.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;
import java.util.List;

/**
 * 标签
 */
public class Tags implements Serializable {

    /**
     * Top-level groups; null until set.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One group; its children list may be null or empty.
     */
    public static class DataEntity implements Serializable {

        private int id;
        private String title;
        /**
         * Children have no children of their own, so the tree stops at two levels.
         */
        private List<ChildrenEntity> children;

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

        public List<ChildrenEntity> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenEntity> children) {
            this.children = children;
        }

        /**
         * A leaf tag with only id and title.
         */
        public static class ChildrenEntity implements Serializable {

            private int id;
            private String title;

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
        }
    }
}

/*
 * Category tree from GET /categories: each top-level entry has an id, a title, banner images and
 * links, and a list of child categories with their own id, title and image URL. Serializable so
 * the whole tree can be stored or passed along.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 分类 (启动时缓存为 "cate")
 */
public class CategorysEntity implements Serializable {

    /**
     * Top-level categories in reply order.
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
         * banner 图片
         */
        private List<String> images;
        /**
         * banner 链接: url_0, url_1 ...
         */
        private Map<String, String> urls;
        /**
         * 子分类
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

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Links are found by key, not by position, so the n-th one is urls.get("url_" + n), giving
         * "url_0" when n is 0.
         */
        public Map<String, String> getUrls() {
            return urls;
        }

        public void setUrls(Map<String, String> urls) {
            this.urls = urls;
        }

        public List<ChildrenEntity> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenEntity> children) {
            this.children = children;
        }

        /**
         * Second level only; children hold no further children in this model.
         */
        public static class ChildrenEntity implements Serializable {

            private int id;
            private String title;
            /**
             * Kept in the reply's snake-case spelling.
             */
            private String image_url;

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

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }
}

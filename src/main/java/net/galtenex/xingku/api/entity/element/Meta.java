/*
 * Holds paging info for list replies as one nested Pagination with the current page and the total
 * page count.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 分页信息
 */
public class Meta implements Serializable {

    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * The two counts together say how far a paged list has gone, e.g. current_page 2 with
     * total_pages 5 leaves three pages.
     */
    public static class Pagination implements Serializable {

        /**
         * int, so 0 when the reply leaves it out.
         */
        private int current_page;
        private int total_pages;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }
    }
}

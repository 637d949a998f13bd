package com.lw.commonsdk.entities;

import java.util.List;

/**
 * Envelope of a list answer: {"code": 200, "message": "...", "data": {"list": [...], "total": n,
 * "page": p, "pageSize": s}}.
 */
public class BaseListResponseEntity<T> extends BaseResponseEntity<BaseListResponseEntity.ListBean<T>> {

    /**
     * One page of a list.
     */
    public static class ListBean<T> {
        private List<T> list;
        private int total;
        private int page;
        private int pageSize;

        public List<T> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }
    }
}

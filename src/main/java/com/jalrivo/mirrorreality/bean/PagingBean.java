/*
 * Holds one page of Bean items with total size, page index and page size. toString lists the
 * content through each element's own toString and prints null content as "null".
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

public class PagingBean<T extends Bean> extends Bean {

    public int totalSize;
    public int pageIndex;
    public int pageSize;
    public List<T> content;

    @Override
    public String toString() {
        return "PagingBean{" +
            "content=" + content +
            ", totalSize=" + totalSize +
            ", pageIndex=" + pageIndex +
            ",pageSize=" + pageSize +
            '}';
    }
}

/*
 * A response holder for a page of posts: data wraps a content list. Its ContentBean adds nothing
 * to HomeTopicEntity.DataBean.ContentBean, so each item has exactly that class's fields.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of one circle's posts that concern the user.
 */
public class CorrelationEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * An empty subclass, so changes to the parent's fields change these items too. A list of
         * this type is not a List of the parent type.
         */
        public static class ContentBean extends HomeTopicEntity.DataBean.ContentBean {
        }
    }
}

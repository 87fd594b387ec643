/*
 * Holds a circle's posts in two parts: topPostList for the pinned ones and newPostPage, whose
 * content list holds the page of newest posts. Neither element type adds fields of its own; each
 * extends the home feed's post type, so pinned and new posts carry the same fields and can go to
 * code written for HomeTopicEntity.DataBean.ContentBean.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * One circle's posts: the pinned ones and a page of the newest.
 */
public class TopicListEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<TopPostListBean> topPostList;
        private NewPostPageBean newPostPage;

        public List<TopPostListBean> getTopPostList() {
            return topPostList;
        }

        public void setTopPostList(List<TopPostListBean> topPostList) {
            this.topPostList = topPostList;
        }

        public NewPostPageBean getNewPostPage() {
            return newPostPage;
        }

        public void setNewPostPage(NewPostPageBean newPostPage) {
            this.newPostPage = newPostPage;
        }

        /**
         * As a subclass, a TopPostListBean can be passed wherever a ContentBean is expected, but a
         * plain ContentBean cannot be stored in topPostList.
         */
        public static class TopPostListBean extends NewPostPageBean.ContentBean {
        }

        public static class NewPostPageBean {

            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /** A post, as the home feed lists it. */
            public static class ContentBean extends HomeTopicEntity.DataBean.ContentBean {
            }
        }
    }
}

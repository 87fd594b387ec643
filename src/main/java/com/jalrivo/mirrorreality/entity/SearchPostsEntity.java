/*
 * A page of found posts is nested as data, then content, then one ContentBean per post. Each post
 * carries its id, title and image list; the author's id, nickname, avatar, level name and two
 * master flags; the viewer's like state; the like and comment counts; and a pinned code. Every
 * field is plain storage and no method derives one value from another.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of posts found by a search.
 */
public class SearchPostsEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * content is null until set, and it is shared by reference with whoever set or read it.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * Ids are ints and read as 0 when never set.
             */
            private int postId;
            private String postTitle;
            /**
             * postUrl is a list, so one post may carry several image strings.
             */
            private List<String> postUrl;
            private int customerId;
            private String customerNickName;
            private String customerImg;
            /**
             * The two master flags are separate booleans that default to false, and neither one
             * sets the other here.
             */
            private boolean ifMaster;
            private String levelName;
            private boolean ifTopicCircleMaster;
            /**
             * praise and likeCount are not linked. setPraise leaves likeCount unchanged, and
             * setLikeCount leaves praise unchanged.
             */
            private boolean praise;
            private int likeCount;
            /**
             * The types are mixed: likeCount is an int but commentCount is text, so the comment
             * count must be parsed before arithmetic.
             */
            private String commentCount;
            /**
             * "1" when the post is pinned
             */
            private String topStatus;

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public void setPostTitle(String postTitle) {
                this.postTitle = postTitle;
            }

            public List<String> getPostUrl() {
                return postUrl;
            }

            public void setPostUrl(List<String> postUrl) {
                this.postUrl = postUrl;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomerNickName() {
                return customerNickName;
            }

            public void setCustomerNickName(String customerNickName) {
                this.customerNickName = customerNickName;
            }

            public String getCustomerImg() {
                return customerImg;
            }

            public void setCustomerImg(String customerImg) {
                this.customerImg = customerImg;
            }

            public boolean isIfMaster() {
                return ifMaster;
            }

            public void setIfMaster(boolean ifMaster) {
                this.ifMaster = ifMaster;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public boolean isIfTopicCircleMaster() {
                return ifTopicCircleMaster;
            }

            public void setIfTopicCircleMaster(boolean ifTopicCircleMaster) {
                this.ifTopicCircleMaster = ifTopicCircleMaster;
            }

            public boolean isPraise() {
                return praise;
            }

            public void setPraise(boolean praise) {
                this.praise = praise;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            /**
             * The pinned code is text. "1".equals(getTopStatus()) is false for null, so an unset
             * status reads as not pinned.
             */
            public String getTopStatus() {
                return topStatus;
            }

            public void setTopStatus(String topStatus) {
                this.topStatus = topStatus;
            }
        }
    }
}

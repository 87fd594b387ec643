/*
 * Holds one page of posts: the outer bean wraps one DataBean, whose content list holds one
 * ContentBean per post. Each ContentBean carries the post itself (title, image addresses, topic
 * circle), its author (id, avatar, nickname, level, master flag), the viewer's relation to post
 * and author (focusOrNot, praise), three counters, and a short preview list of comments as
 * CommentListBean. Every member is a plain field with a pass-through accessor, so nested lists and
 * objects stay null unless set, and numbers and flags default to 0 and false.
 */
package com.jalrivo.mirrorreality.beta1_0_0.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * One page of posts (mine, or a person's published or liked ones).
 */
public class MyPublishBean extends BaseBean {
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

        public static class ContentBean {
            private int postId;
            private String postTitle;
            /**
             * A list, so one post can carry several image addresses; it may be null or empty. The
             * getter returns the stored list itself, so changes made through it change this bean.
             */
            private List<String> postUrl;
            private int topicCircleId;
            private String topicCircleName;
            /**
             * A raw String; nothing here parses it or checks its format.
             */
            private String commentTime;
            private int customerId;
            private String customerImg;
            /**
             * Spelled customerNickName with a capital N, unlike customerNickname in FansListBean's
             * ContentBean; they are different fields on different types and cannot be swapped.
             */
            private String customerNickName;
            private int customerLevel;
            /**
             * A boolean, so its getter is isIfMaster under the JavaBean naming rule for booleans;
             * it is stored apart from customerLevel and levelSort, and nothing here keeps them
             * consistent.
             */
            private boolean ifMaster;
            /**
             * An int that defaults to 0 when unset.
             */
            private int levelSort;
            /**
             * focusOrNot is a String code, not a boolean, so compare it with equals; null matches
             * no code.
             */
            private String focusOrNot;
            /**
             * likeCount and praise are stored independently, so changing one after a like toggle
             * leaves the other as it was unless it is set too.
             */
            private int likeCount;
            private boolean praise;
            private int commentCount;
            private int shareCount;
            /**
             * Holds String entries; this bean defines no fixed set of values for them.
             */
            private List<String> authorityList;
            /**
             * Holds only a preview of comments; nothing ties its size to commentCount, so use
             * commentCount for the total.
             */
            private List<CommentListBean> commentList;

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

            public int getTopicCircleId() {
                return topicCircleId;
            }

            public void setTopicCircleId(int topicCircleId) {
                this.topicCircleId = topicCircleId;
            }

            public String getTopicCircleName() {
                return topicCircleName;
            }

            public void setTopicCircleName(String topicCircleName) {
                this.topicCircleName = topicCircleName;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomerImg() {
                return customerImg;
            }

            public void setCustomerImg(String customerImg) {
                this.customerImg = customerImg;
            }

            public String getCustomerNickName() {
                return customerNickName;
            }

            public void setCustomerNickName(String customerNickName) {
                this.customerNickName = customerNickName;
            }

            public int getCustomerLevel() {
                return customerLevel;
            }

            public void setCustomerLevel(int customerLevel) {
                this.customerLevel = customerLevel;
            }

            public boolean isIfMaster() {
                return ifMaster;
            }

            public void setIfMaster(boolean ifMaster) {
                this.ifMaster = ifMaster;
            }

            public int getLevelSort() {
                return levelSort;
            }

            public void setLevelSort(int levelSort) {
                this.levelSort = levelSort;
            }

            public String getFocusOrNot() {
                return focusOrNot;
            }

            public void setFocusOrNot(String focusOrNot) {
                this.focusOrNot = focusOrNot;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public boolean isPraise() {
                return praise;
            }

            public void setPraise(boolean praise) {
                this.praise = praise;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public List<String> getAuthorityList() {
                return authorityList;
            }

            public void setAuthorityList(List<String> authorityList) {
                this.authorityList = authorityList;
            }

            public List<CommentListBean> getCommentList() {
                return commentList;
            }

            public void setCommentList(List<CommentListBean> commentList) {
                this.commentList = commentList;
            }

            /**
             * One comment preview with only the author's nickname and the text, and no ids of any
             * kind.
             */
            public static class CommentListBean {
                private String customerNickName;
                private String commentText;

                public String getCustomerNickName() {
                    return customerNickName;
                }

                public void setCustomerNickName(String customerNickName) {
                    this.customerNickName = customerNickName;
                }

                public String getCommentText() {
                    return commentText;
                }

                public void setCommentText(String commentText) {
                    this.commentText = commentText;
                }
            }
        }
    }
}

/*
 * Models one page of topic-circle posts. The wrapper's DataBean holds a content list in which each
 * ContentBean describes a post: title, image URLs, circle, author and rank, counters, pin and
 * follow codes, the actions the viewer may take, and a short list of CommentListBean entries that
 * carry only a nickname and text. Several flags arrive as string codes rather than booleans, so
 * code reading them compares strings with equals. Getters return the stored lists themselves, so
 * editing a returned list changes this bean.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of topic-circle posts, each with its first comments.
 */
public class HomeTopicEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; page consumers should treat null and empty the same way.
         */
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
             * Null when the response has no value for it; code showing the first image must check
             * for null and for size before calling get(0), which throws on an empty list.
             */
            private List<String> postUrl;
            private int topicCircleId;
            private String topicCircleName;
            /**
             * An int here, while HotNoteEntity stores its author id as a String, so ids taken from
             * the two entities need conversion before they can be compared.
             */
            private int customerId;
            private String customerNickName;
            private String customerImg;
            /**
             * ifMaster and ifTopicCircleMaster are separate flags that both default to false when
             * absent, so a missing value reads the same as false.
             */
            private boolean ifMaster;
            /**
             * levelSort and customerLevel are ints that default to 0 when absent, so a real 0
             * cannot be told apart from a missing value; levelName is the text form and is null
             * when absent.
             */
            private int levelSort;
            private String levelName;
            private int customerLevel;
            private boolean ifTopicCircleMaster;
            /**
             * praise and likeCount are independent fields: setting one leaves the other unchanged,
             * so a local like toggle has to update both, for example praise false to true and
             * likeCount 4 to 5.
             */
            private boolean praise;
            private int likeCount;
            /**
             * Unlike likeCount and shareCount this count is a String, so displaying math needs a
             * parse: Integer.parseInt("12") + 1 gives 13, which must be turned back into text for
             * setCommentCount; a non-numeric value makes parseInt throw NumberFormatException.
             */
            private String commentCount;
            private int shareCount;
            /**
             * "1" when the post is pinned
             */
            private String topStatus;
            /**
             * "0" when the user does not follow the author
             */
            private String focusOrNot;
            /**
             * Both times are plain strings; nothing in this class parses or formats them, so any
             * date display or ordering depends on the caller.
             */
            private String createTime;
            private String commentTime;
            /**
             * Codes of what the user may do: "1" pin, "2" unpin, "4" delete, "5" report, "6" share.
             */
            private List<String> authorityList;
            /**
             * Each entry carries only a nickname and text; nothing here ties the list's size to
             * commentCount, and it is null when absent, so views must guard before iterating.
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

            public int getLevelSort() {
                return levelSort;
            }

            public void setLevelSort(int levelSort) {
                this.levelSort = levelSort;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public int getCustomerLevel() {
                return customerLevel;
            }

            public void setCustomerLevel(int customerLevel) {
                this.customerLevel = customerLevel;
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

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public String getTopStatus() {
                return topStatus;
            }

            public void setTopStatus(String topStatus) {
                this.topStatus = topStatus;
            }

            public String getFocusOrNot() {
                return focusOrNot;
            }

            public void setFocusOrNot(String focusOrNot) {
                this.focusOrNot = focusOrNot;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            /**
             * Returns the stored list; a permission check is a contains test on a string code such
             * as "4", and calling contains on a null list throws NullPointerException, so null has
             * to be handled first.
             */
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
             * A minimal comment preview; both fields are null when the response leaves them out.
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

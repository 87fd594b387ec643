/*
 * Holds the stored reply inside data.postCommentSecondVoList, a list whose first entry is the new
 * reply. Each entry carries its own comment id, the parent comment's id, replyId, the author's id,
 * avatar and nickname, a stylist flag, a level rank and name, the text and the creation time.
 * Reading the reply goes through data, then the list, then get(0), and any of these steps can
 * yield null or an empty list.
 */
package com.jalrivo.mirrorreality.beta1_0_0.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * Reply to posting a reply to a comment: the reply as stored, first in the list.
 */
public class CommentSecondBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A list even though it holds one reply: get(0) on an empty list throws
         * IndexOutOfBoundsException, so check the size first.
         */
        private List<PostCommentSecondVoListBean> postCommentSecondVoList;

        public List<PostCommentSecondVoListBean> getPostCommentSecondVoList() {
            return postCommentSecondVoList;
        }

        public void setPostCommentSecondVoList(List<PostCommentSecondVoListBean> postCommentSecondVoList) {
            this.postCommentSecondVoList = postCommentSecondVoList;
        }

        public static class PostCommentSecondVoListBean {
            /**
             * All ids are ints, so an id missing from the reply reads as 0.
             */
            private int postCommentId;
            private int parentCommentId;
            private int replyId;
            private int customerId;
            private String customerImg;
            private String customerNickName;
            private boolean ifMaster;
            /**
             * Both the numeric rank and its display name are sent, so showing the level needs no
             * local lookup from levelSort.
             */
            private int levelSort;
            private String levelName;
            private String commentText;
            /**
             * Kept as unparsed text, so it can be shown as received or parsed by the caller.
             */
            private String createTime;

            public int getPostCommentId() {
                return postCommentId;
            }

            public void setPostCommentId(int postCommentId) {
                this.postCommentId = postCommentId;
            }

            public int getParentCommentId() {
                return parentCommentId;
            }

            public void setParentCommentId(int parentCommentId) {
                this.parentCommentId = parentCommentId;
            }

            public int getReplyId() {
                return replyId;
            }

            public void setReplyId(int replyId) {
                this.replyId = replyId;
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

            public String getCommentText() {
                return commentText;
            }

            public void setCommentText(String commentText) {
                this.commentText = commentText;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}

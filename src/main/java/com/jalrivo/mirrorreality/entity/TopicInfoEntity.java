/*
 * Holds one post as plain fields: the outer class carries a single DataBean in data, and DataBean
 * groups the post's title, text and image list, its circle name, the author's id, nickname,
 * picture and level, the viewer's relation to post and author, the like, comment and share counts,
 * and the allowed actions. No method computes anything; each getter returns what its setter last
 * stored, so data is null until setData is called and must be checked before use.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * One post with its author.
 */
public class TopicInfoEntity extends BaseBean {

    /**
     * Null until setData runs; getData returns this same object, so edits made through it change
     * the entity.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int postId;
        private String postTitle;
        private String postContent;
        /**
         * setPostUrl keeps the list it is given rather than a copy, so the caller and this bean
         * share one list; null and empty lists are stored as given, and the reader must tell them
         * apart.
         */
        private List<String> postUrl;
        private String topicCircleName;
        /**
         * A primitive, so an author id that was never set reads 0, not null.
         */
        private int customerId;
        private String customerNickName;
        private String customerImg;
        /**
         * ifMaster and levelSort are separate fields with no rule between them here; levelSort
         * keeps whatever was set whether ifMaster is true or false.
         */
        private boolean ifMaster;
        private int levelSort;
        private int customerLevel;
        /**
         * True when the user wrote the post.
         */
        private boolean mySelf;
        /**
         * "0" when the user does not follow the author
         */
        private String focusOrNot;
        /**
         * praise is the viewer's own flag and likeCount is the total; nothing here keeps them in
         * step, so flipping praise from false to true with likeCount 7 also needs setLikeCount(8)
         * from the caller.
         */
        private boolean praise;
        private int likeCount;
        private int commentCount;
        private int shareCount;
        private String infoSuggest;
        /**
         * Codes of what the user may do: "1" pin, "2" unpin, "4" delete, "5" report, "6" share.
         */
        private List<String> authorityList;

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

        public String getPostContent() {
            return postContent;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public List<String> getPostUrl() {
            return postUrl;
        }

        public void setPostUrl(List<String> postUrl) {
            this.postUrl = postUrl;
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

        public int getCustomerLevel() {
            return customerLevel;
        }

        public void setCustomerLevel(int customerLevel) {
            this.customerLevel = customerLevel;
        }

        public boolean isMySelf() {
            return mySelf;
        }

        public void setMySelf(boolean mySelf) {
            this.mySelf = mySelf;
        }

        /**
         * focusOrNot is text, so a test against "0" must use equals; == compares references and
         * can say false for equal text.
         */
        public String getFocusOrNot() {
            return focusOrNot;
        }

        public void setFocusOrNot(String focusOrNot) {
            this.focusOrNot = focusOrNot;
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

        public String getInfoSuggest() {
            return infoSuggest;
        }

        public void setInfoSuggest(String infoSuggest) {
            this.infoSuggest = infoSuggest;
        }

        /**
         * The codes are Strings, so a membership test must pass a String: contains("4") finds the
         * delete code, while contains(4) boxes to an Integer and never matches. An unset list is
         * null, not empty.
         */
        public List<String> getAuthorityList() {
            return authorityList;
        }

        public void setAuthorityList(List<String> authorityList) {
            this.authorityList = authorityList;
        }
    }
}

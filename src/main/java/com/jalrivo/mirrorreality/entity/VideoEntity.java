/*
 * Holds a page of video notes: the outer class wraps one DataBean in data, whose content list has
 * one ContentBean per note. Each ContentBean joins the article's title, text, cover, file and
 * topic with its praise, comment and collect counts, the viewer's own praise and collect flags,
 * and the author's id, nickname, picture and follow state. The author's master status and level
 * sit in a nested IfMasterVoBean. All members are plain getters and setters, so nothing here keeps
 * counts and flags in step.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of video notes.
 */
public class VideoEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setContent runs; the setter keeps the caller's list itself, so adding to that
         * list later changes this page too.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private int articleId;
            private String articleTitle;
            private String articleContent;
            private String articleCover;
            private String articleFile;
            private String topicTitle;
            /**
             * articlePraise is a count and praise below is the viewer's flag; they are separate
             * fields, so toggling praise from false to true with articlePraise 12 also needs
             * setArticlePraise(13) from the caller, or the count stays at 12.
             */
            private int articlePraise;
            private int articleComment;
            /**
             * articleCollect and collect pair the same way as articlePraise and praise: each must
             * be updated on its own.
             */
            private int articleCollect;
            private boolean praise;
            private boolean collect;
            private int customerId;
            /**
             * Spelled customerNickname here, while TopicInfoEntity.DataBean uses customerNickName;
             * the getter names differ the same way, so code shared between the two must call each
             * by its own name.
             */
            private String customerNickname;
            private String customerImg;
            /**
             * Text rather than a boolean, so compare with equals; an unset value is null.
             */
            private String focusOrNot;
            /**
             * Null until set, so isIfMaster and getLevelSort must be reached behind a null check;
             * a missing nested object means no master data at all, not false and 0.
             */
            private IfMasterVoBean ifMasterVo;

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public String getArticleTitle() {
                return articleTitle;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public String getArticleContent() {
                return articleContent;
            }

            public void setArticleContent(String articleContent) {
                this.articleContent = articleContent;
            }

            public String getArticleCover() {
                return articleCover;
            }

            public void setArticleCover(String articleCover) {
                this.articleCover = articleCover;
            }

            public String getArticleFile() {
                return articleFile;
            }

            public void setArticleFile(String articleFile) {
                this.articleFile = articleFile;
            }

            public String getTopicTitle() {
                return topicTitle;
            }

            public void setTopicTitle(String topicTitle) {
                this.topicTitle = topicTitle;
            }

            public int getArticlePraise() {
                return articlePraise;
            }

            public void setArticlePraise(int articlePraise) {
                this.articlePraise = articlePraise;
            }

            public int getArticleComment() {
                return articleComment;
            }

            public void setArticleComment(int articleComment) {
                this.articleComment = articleComment;
            }

            public int getArticleCollect() {
                return articleCollect;
            }

            public void setArticleCollect(int articleCollect) {
                this.articleCollect = articleCollect;
            }

            public boolean isPraise() {
                return praise;
            }

            public void setPraise(boolean praise) {
                this.praise = praise;
            }

            public boolean isCollect() {
                return collect;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomerNickname() {
                return customerNickname;
            }

            public void setCustomerNickname(String customerNickname) {
                this.customerNickname = customerNickname;
            }

            public String getCustomerImg() {
                return customerImg;
            }

            public void setCustomerImg(String customerImg) {
                this.customerImg = customerImg;
            }

            public String getFocusOrNot() {
                return focusOrNot;
            }

            public void setFocusOrNot(String focusOrNot) {
                this.focusOrNot = focusOrNot;
            }

            public IfMasterVoBean getIfMasterVo() {
                return ifMasterVo;
            }

            public void setIfMasterVo(IfMasterVoBean ifMasterVo) {
                this.ifMasterVo = ifMasterVo;
            }

            /**
             * Groups the two master fields that TopicInfoEntity.DataBean keeps flat; an instance
             * whose setters were never called reads false and 0.
             */
            public static class IfMasterVoBean {

                private boolean ifMaster;
                private int levelSort;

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
            }
        }
    }
}

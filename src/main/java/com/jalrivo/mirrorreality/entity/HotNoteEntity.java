/*
 * Models one page of notes. The wrapper's DataBean carries a content list of ContentBean items,
 * each with an article id, title, body, cover, a fileType code, a like count and the viewer's like
 * and collect flags, the author's id, nickname and avatar, a follow code, a reason text and a
 * nested IfMasterVoBean with the author's master flag and levelSort. Nothing in the class records
 * which kind of list a page came from, so the caller must keep track of that. Getters return
 * stored references without copying.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of notes (hot, followed or makeover notes).
 */
public class HotNoteEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; check it before iterating or appending a next page.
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
            /**
             * "0" text, "1" picture and text, "2" video, "3" outfit and "4" beauty article
             */
            private String fileType;
            /**
             * articlePraise is the count and praise the viewer's flag; they are stored apart, so a
             * local like toggle must change both, e.g. praise false to true with articlePraise 7
             * becoming 8.
             */
            private int articlePraise;
            private boolean praise;
            private boolean collect;
            /**
             * A String here while MyPublishEntity keeps its customerId as an int, so ids from the
             * two entities can't be compared or passed across without conversion.
             */
            private String customerId;
            private String customerNickname;
            private String customerImg;
            /**
             * A string code, so compare it with equals; == on Strings compares references and can
             * be false for equal text.
             */
            private String focusOrNot;
            /**
             * Free text stored unchanged; null when the response leaves it out.
             */
            private String reason;
            /**
             * A nested object rather than flat fields, so it is null when absent and must be
             * checked before isIfMaster or getLevelSort is called on it.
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

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public int getArticlePraise() {
                return articlePraise;
            }

            public void setArticlePraise(int articlePraise) {
                this.articlePraise = articlePraise;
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

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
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

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public IfMasterVoBean getIfMasterVo() {
                return ifMasterVo;
            }

            public void setIfMasterVo(IfMasterVoBean ifMasterVo) {
                this.ifMasterVo = ifMasterVo;
            }

            /**
             * Has the same shape as the nested bean in MyPublishEntity but is a separate type, so
             * instances can't be assigned from one entity to the other.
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

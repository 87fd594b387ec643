/*
 * Models one page of reading articles: the response holds a DataBean whose content list has one
 * ContentBean per article, with its id, title, body, cover and the user's like and collect flags.
 * The beans hold no logic, and the getters return the stored references, so a list taken from
 * getContent() is the same list held inside the bean.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of fashion reading articles.
 */
public class FoundReadingEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; a page without articles may come back null or empty, so callers should
         * handle both before iterating.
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
             * praise and collect default to false when the response leaves them out, so a missing
             * flag reads as not liked or not collected. Their setters only change this in-memory
             * copy.
             */
            private boolean praise;
            private boolean collect;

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
        }
    }
}

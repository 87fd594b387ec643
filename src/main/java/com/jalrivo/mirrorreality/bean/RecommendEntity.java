/*
 * Holds one page of articles in data.content. Each entry is read only for articleCover, the
 * article's cover image.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

/**
 * One page of community articles.
 */
public class RecommendEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so a reply without content leaves getContent returning null.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private String articleCover;

            public String getArticleCover() {
                return articleCover;
            }

            public void setArticleCover(String articleCover) {
                this.articleCover = articleCover;
            }
        }
    }
}

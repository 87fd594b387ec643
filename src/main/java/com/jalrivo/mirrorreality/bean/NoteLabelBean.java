/*
 * Holds note labels in two levels: data lists categories, each with a cateName and its labels, and
 * each label has an id and a text. Only the label class implements Serializable. That lets a
 * single label go into an Intent or Bundle as a Serializable extra, which the category and reply
 * classes cannot.
 */
package com.jalrivo.mirrorreality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Note labels grouped by category (cateName); a chosen label travels in Intents.
 */
public class NoteLabelBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String cateName;
        private List<ArticleLabelsBean> articleLabels;

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public List<ArticleLabelsBean> getArticleLabels() {
            return articleLabels;
        }

        public void setArticleLabels(List<ArticleLabelsBean> articleLabels) {
            this.articleLabels = articleLabels;
        }

        /**
         * Declares no serialVersionUID, so the id is computed from the class shape, and changing
         * the fields changes it for any older serialized copy.
         */
        public static class ArticleLabelsBean implements Serializable {
            private int labelId;
            private String labelText;

            public int getLabelId() {
                return labelId;
            }

            public void setLabelId(int labelId) {
                this.labelId = labelId;
            }

            public String getLabelText() {
                return labelText;
            }

            public void setLabelText(String labelText) {
                this.labelText = labelText;
            }
        }
    }
}

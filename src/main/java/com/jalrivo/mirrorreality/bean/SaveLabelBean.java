/*
 * Holds the saved label in data, with the same two fields, id and text, as NoteLabelBean's
 * ArticleLabelsBean.
 */
package com.jalrivo.mirrorreality.bean;

/**
 * Reply to saving a custom note label: the label as stored.
 */
public class SaveLabelBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike ArticleLabelsBean, so it cannot be put into an Intent as a
     * Serializable extra as it stands.
     */
    public static class DataBean {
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

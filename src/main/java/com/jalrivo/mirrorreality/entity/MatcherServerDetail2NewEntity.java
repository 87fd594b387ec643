/*
 * Carries a question with a flat option list, of the kind the sample marks with type "profession".
 * Each `OptionBean` pairs the text it receives with a local checked flag. It stays plain get/set
 * state with no checks.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

public class MatcherServerDetail2NewEntity extends BaseBean {


    /**
     * serverQuestionId : 0
     * serverQuestionText : string
     * serverQuestionType : profession
     * optionList : [{"optionText":"string"}]
     */

    private DataBean data;

    /**
     * Null until set, so callers must check before reading it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int serverQuestionId;
        private String serverQuestionText;
        /**
         * Plain text, with "profession" as the sample value; nothing here restricts it to one
         * value.
         */
        private String serverQuestionType;
        /**
         * Null when nothing was set; the order it holds is the order options are shown in.
         */
        private List<OptionBean> optionList;

        public int getServerQuestionId() {
            return serverQuestionId;
        }

        public void setServerQuestionId(int serverQuestionId) {
            this.serverQuestionId = serverQuestionId;
        }

        public String getServerQuestionText() {
            return serverQuestionText;
        }

        public void setServerQuestionText(String serverQuestionText) {
            this.serverQuestionText = serverQuestionText;
        }

        public String getServerQuestionType() {
            return serverQuestionType;
        }

        public void setServerQuestionType(String serverQuestionType) {
            this.serverQuestionType = serverQuestionType;
        }

        public List<OptionBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionBean> optionList) {
            this.optionList = optionList;
        }

        /**
         * Has only the option text plus local selection state, with no option id, so code that
         * must tell options apart has only the text to go by.
         */
        public static class OptionBean {
            /**
             * optionText : string
             */

            private String optionText;
            /**
             * Not in the sample keys, so it starts false and changes only through `setChecked`; as
             * a bean property it is named "checked".
             */
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getOptionText() {
                return optionText;
            }

            public void setOptionText(String optionText) {
                this.optionText = optionText;
            }
        }
    }
}

/*
 * Carries one question and its answer options for the Q&A page. Each `OptionListBean` pairs the
 * option fields filled by name with a local `isChecked` flag that UI code can toggle. Every field
 * here is plain get/set state.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * 问答页面问题1的Entitiy
 */
public class MasterOptionEntity extends BaseBean {

    /**
     * serverQuestionId : 0
     * serverQuestionText : string
     * optionList : [{"optionText":"string","serverQuestionType":"string"}]
     */

    private DataBean data;

    /**
     * Null until set, so callers must check it before reading the question.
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
         * May be null when nothing was set, and is otherwise used in the order it holds.
         */
        private List<OptionListBean> optionList;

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

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        /**
         * Has no `Serializable` marker, unlike the discover-page entries, so options cannot be
         * written with Java serialization as they stand.
         */
        public static class OptionListBean {
            /**
             * serverQuestionOptionId : 0
             * optionText : string
             * serverQuestionType : string
             */
            private int serverQuestionOptionId;
            private String optionText;
            private String serverQuestionType;
            //这个问题是不是被选中
            private boolean isChecked;

            /**
             * Getter and setter name the property "checked", not "isChecked", under bean naming.
             */
            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public int getServerQuestionOptionId() {
                return serverQuestionOptionId;
            }

            public void setServerQuestionOptionId(int serverQuestionOptionId) {
                this.serverQuestionOptionId = serverQuestionOptionId;
            }

            public String getOptionText() {
                return optionText;
            }

            public void setOptionText(String optionText) {
                this.optionText = optionText;
            }

            public String getServerQuestionType() {
                return serverQuestionType;
            }

            public void setServerQuestionType(String serverQuestionType) {
                this.serverQuestionType = serverQuestionType;
            }
        }
    }
}

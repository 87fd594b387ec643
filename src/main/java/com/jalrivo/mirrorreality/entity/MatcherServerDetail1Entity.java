/*
 * Carries the first question on the master-detail page: an id, the question text, its type, and a
 * list of sub-entries. Each sub-entry carries a count, free text, a context string and a list of
 * choice strings. Values arrive through setters named after the sample keys, and nothing here
 * checks or changes them.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * 大师详情页面的第一个问题
 */
public class MatcherServerDetail1Entity extends BaseBean {

    /**
     * serverQuestionId : 0
     * serverQuestionText : string
     * serverQuestionType : string
     * questionSelectList : [{"selNum":0,"inputText":"string","questionContext":"string","selectList":["string"]}]
     */

    private DataBean data;

    /**
     * Null until set, so callers must check before reading the question.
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
         * Plain text with no fixed set of values checked here, so any branching on the type
         * happens in calling code.
         */
        private String serverQuestionType;
        /**
         * Null when nothing was set, and otherwise kept in the order given.
         */
        private List<QuestionSelectListBean> questionSelectList;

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

        public List<QuestionSelectListBean> getQuestionSelectList() {
            return questionSelectList;
        }

        public void setQuestionSelectList(List<QuestionSelectListBean> questionSelectList) {
            this.questionSelectList = questionSelectList;
        }

        /**
         * Describes one sub-entry of the question: the number in `selNum`, the typed answer in
         * `inputText`, the prompt in `questionContext` and the choices in `selectList`.
         */
        public static class QuestionSelectListBean {
            /**
             * selNum : 0
             * inputText : string
             * questionContext : string
             * selectList : ["string"]
             */

            private int selNum;
            private String inputText;
            private String questionContext;
            /**
             * Each element is a plain choice string, with no per-choice id or checked state,
             * unlike the option beans of the other question entities.
             */
            private List<String> selectList;

            public int getSelNum() {
                return selNum;
            }

            public void setSelNum(int selNum) {
                this.selNum = selNum;
            }

            public String getInputText() {
                return inputText;
            }

            public void setInputText(String inputText) {
                this.inputText = inputText;
            }

            public String getQuestionContext() {
                return questionContext;
            }

            public void setQuestionContext(String questionContext) {
                this.questionContext = questionContext;
            }

            public List<String> getSelectList() {
                return selectList;
            }

            public void setSelectList(List<String> selectList) {
                this.selectList = selectList;
            }
        }
    }
}

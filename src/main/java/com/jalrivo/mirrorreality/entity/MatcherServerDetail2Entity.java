/*
 * Holds one follow-up question reached from a choice option: its id, text and type code, and its
 * answer options as a list of strings. Unlike the other fields, optionList is public with no
 * getter or setter, so code reads and writes it directly.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * The question a choice-type option leads to, with its options as plain texts.
 */
public class MatcherServerDetail2Entity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int serverQuestionId;
        private String serverQuestionText;
        private String serverQuestionType;

        /**
         * Null when absent; each option is bare text with no id of its own, so an answer can only
         * be identified by its text or its index in this list.
         */
        public List<String> optionList;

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
    }
}

/*
 * Carries the details of one article as public fields, plus a nested IfMasterVoBean that is
 * reached only through a getter and a setter. Counts are ints, flags are booleans, and times and
 * statuses stay strings, so no parsing or formatting happens here.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

public class ArticleDetailBean extends Bean {

    /**
     * 文章id
     */
    public long articleId;
    public String articleTitle;
    public String articleContent;
    public String articleCover;
    public List<String> articleFile;
    public int articleComment;
    public int articlePraise;
    public int articleCollect;
    public boolean collect;
    public boolean praise;
    public String focusOrNot;
    public String topicTittle;
    public String postTime;
    public String createTime;
    public String status;
    public String customerImg;
    public String customerNickname;
    public int customerId;
    public String fileType;
    public boolean mySelf;
    /**
     * Unlike the fields above, this one is private, so callers must use getIfMasterVo and
     * setIfMasterVo. It has no initialiser, so it stays null until it is set.
     */
    private ArticleDetailBean.IfMasterVoBean ifMasterVo;
    public ArticleDetailBean.IfMasterVoBean getIfMasterVo() {
        return ifMasterVo;
    }

    public void setIfMasterVo(ArticleDetailBean.IfMasterVoBean ifMasterVo) {
        this.ifMasterVo = ifMasterVo;
    }

    /**
     * A static nested holder of a flag, a sort number and a name. It is a separate type from the
     * same-named classes nested in the other beans, so values have to be copied between them field
     * by field.
     */
    public static class IfMasterVoBean {

        private boolean ifMaster;
        private int levelSort;
        private String levelName;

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

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }
}

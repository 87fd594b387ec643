/*
 * Holds one reply comment: its parent comment id, the nickname and id it replies to, the article,
 * text, time, author and follow state, plus optional level info. Most fields are public; the level
 * object is private, starts null and is reached only through its accessors.
 */
package com.jalrivo.mirrorreality.bean;

public class SecondCommentBean extends Bean {

    public long parentCommentId;
    public String replyNickname;
    public String commentImg;
    public int articleId;
    public int commentId;
    public String commentText;
    public String commentTime;
    public long customerId;
    public String nickName;
    public boolean replyCommentSon;
    public int replyId;
    public String dateStr;
    public String focusOrNot;

    private IfMasterVoBean ifMasterVo;

    public IfMasterVoBean getIfMasterVo() {
        return ifMasterVo;
    }

    public void setIfMasterVo(IfMasterVoBean ifMasterVo) {
        this.ifMasterVo = ifMasterVo;
    }

    /**
     * A third level class, separate from the ones in the match beans, so values of those types
     * can't be assigned to ifMasterVo.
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

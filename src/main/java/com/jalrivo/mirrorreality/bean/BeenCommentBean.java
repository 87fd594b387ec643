/*
 * Holds one comment record as string fields: the comment and its author, the parent and reply ids,
 * the article it belongs to, and a parallel set of my-prefixed text, nickname and time fields.
 * Times appear both raw and as Str variants, and all ids stay strings.
 */
package com.jalrivo.mirrorreality.bean;

public class BeenCommentBean extends Bean {

    public String commentId;
    public String commentText;
    public String customerId;
    public String img;
    public String nickName;
    public String parentCommentId;
    public String replyId;
    public String commentTime;
    public String commentTimeStr;
    public String articleId;
    public String articleCover;
    public String articleTitle;
    public String myComment;
    public String myNickName;
    public String myTime;
    public String myTimeStr;
    public String delFlag;
    public String type;
    public boolean exist;
    /**
     * Private with accessors and no initialiser, so it is null until set.
     */
    private BeenCommentBean.IfMasterVoBean ifMasterVo;
    public BeenCommentBean.IfMasterVoBean getIfMasterVo() {
        return ifMasterVo;
    }

    public void setIfMasterVo(BeenCommentBean.IfMasterVoBean ifMasterVo) {
        this.ifMasterVo = ifMasterVo;
    }
    /**
     * A separate type from the same-named nested classes in the other beans, even though it has
     * the same fields.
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

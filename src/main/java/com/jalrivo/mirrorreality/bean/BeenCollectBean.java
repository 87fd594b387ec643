/*
 * Holds one record linking a customer to an article as public string fields, plus an exist flag
 * and an optional IfMasterVoBean that is reached through accessors.
 */
package com.jalrivo.mirrorreality.bean;

public class BeenCollectBean extends Bean {

    public String customerId;
    public String articleId;
    public String articleCover;
    public String img;
    public String articleTitle;
    public String articlePublishTime;
    public String articlePublishTimeStr;
    public String nickName;
    public String createTime;
    public String operateTimeStr;
    public String type;
    public boolean exist;
    /**
     * Private with accessors and no initialiser, so it is null until setIfMasterVo is called.
     */
    private BeenCollectBean.IfMasterVoBean ifMasterVo;
    public BeenCollectBean.IfMasterVoBean getIfMasterVo() {
        return ifMasterVo;
    }

    public void setIfMasterVo(BeenCollectBean.IfMasterVoBean ifMasterVo) {
        this.ifMasterVo = ifMasterVo;
    }
    /**
     * This bean's own nested type, with the same three fields as the similar classes in other
     * beans. Values have to be copied field by field between them.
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

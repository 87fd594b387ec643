/*
 * Holds one message record: the sender's image and nickname, the text and remark, several ids, a
 * read status and an int styleView, plus nested IfMasterVoBean data. Unlike in the similar beans,
 * ifMasterVo here is a public field with no accessors.
 */
package com.jalrivo.mirrorreality.bean;

import java.io.Serializable;

/**
 * 修正尺码类消息通用类
 */

public class CommonMsgBean extends Bean implements Serializable {

    public String customerImg;
    public String customerNickname;
    public String createTime;
    public String messageText;
    public String messageRemark;
    public String producerCustomerId;
    public String infoIdNumber;
    public int styleView;
    public int messageId;
    public String measureId;
    public String readStatus;
    public IfMasterVoBean ifMasterVo;
    /**
     * Unlike the same-named nested classes in the other beans shown, this one implements
     * Serializable, so it is serialized together with its outer bean.
     */
    public static class IfMasterVoBean implements Serializable{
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

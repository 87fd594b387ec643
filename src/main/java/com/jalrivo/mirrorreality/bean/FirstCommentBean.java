/*
 * Holds one top-level comment on an article, with its author, times, ids, follow flag and optional
 * master rank. It also holds a list of second-level replies. Two fields serve the display rather
 * than the data, a paging counter and a label for the "more replies" row.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

public class FirstCommentBean extends Bean {

    /**
     * nickName :
     * commentTime : 2018-09-10 15:45:10
     * dateStr : 前天
     * commentImg :
     * focusOrNot: 1
     * commentId : 55
     * customerId : 120
     * articleId : 88
     * commentText : 1
     */

    public String moreText;// 數據類型(展开回复,查看更多回复)

    public String nickName;
    public String commentTime;
    public String dateStr;
    public String commentImg;
    public int commentId;
    public int customerId;
    public int articleId;
    /**
     * Page counter for loading this comment's replies; it starts at 1 and is advanced by the
     * caller.
     */
    public int page = 1;//加载页数
    public String commentText;
    public String focusOrNot;
    /**
     * Private with accessors, unlike the other fields; it stays null unless set.
     */
    private IfMasterVoBean ifMasterVo;

    public IfMasterVoBean getIfMasterVo() {
        return ifMasterVo;
    }

    public void setIfMasterVo(IfMasterVoBean ifMasterVo) {
        this.ifMasterVo = ifMasterVo;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }
    /**
     * Only null is replaced by the fixed default label; an empty string set through setMoreText is
     * returned unchanged.
     */
    public  String getMoreText(){
if(moreText!=null){
    return moreText;
}else{
    return "查看更多回复";
}
    }
    /**
     * A separate type from FansBean.IfMasterVoBean with the same fields, and this one is not
     * Serializable.
     */
    public  static  class IfMasterVoBean {

        /**
         * ifMaster : true
         * levelSort : 2
         * levelName : 达人
         */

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

    /**
     * Second-level replies; it stays null until assigned, so readers must check it before
     * iterating.
     */
    public List<SecondCommentBean> secondCommentVo;

}

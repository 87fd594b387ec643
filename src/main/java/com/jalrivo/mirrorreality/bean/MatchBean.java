/*
 * Holds one article as a flat Bean with the same fields and accessors as
 * MatchArticleBean.DataBean, without the wrapper around it. Its module list, image list and level
 * fields are typed with MatchArticleBean's nested classes, so values read from a DataBean can be
 * passed straight to these setters. It also declares its own MatchModuleList and IfMasterVoBean
 * with the same members, but the fields of this class do not use them. Lists start empty, while
 * strings and the level object start null.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.ArrayList;
import java.util.List;

public class MatchBean extends Bean {

    /**
     * The seven public fields from here to mySelf have no accessors and are read and written only
     * as fields.
     */
    public String customerNickname;
    public String customerImg;
    public String focusOrNot;
    public String releaseStatus;
    public boolean collect;
    public boolean praise;
    public boolean mySelf;
    private String articleContent;
    private String articleCover;
    private String articleCoverTrue;
    private String articleTips;
    private String articleTitle;
    private String titleType;
    /**
     * Public, and getArticleFile reads the same field; there is no setter, so writes go through
     * the field.
     */
    public String articleFile;
    /**
     * Three public counters declared together; each also has a getter returning the same field and
     * has no setter.
     */
    public int articleComment, articleCollect, articlePraise;
    /**
     * Both have getters, but only customerId has a setter, so articleId can't be changed through
     * this class's methods and is 0 on a new instance.
     */
    private int articleId, customerId;
    /**
     * Each list starts empty. Getters hand out the stored list, so changes to it show in this
     * bean, and setters store the given reference, null included.
     */
    private List<String> articleShape = new ArrayList<>();
    private List<String> articleLabel = new ArrayList<>();
    /**
     * No setter, so it changes only through the list its getter returns.
     */
    private List<String> articleStyleLabel = new ArrayList<>();
    private List<String> articleStyle = new ArrayList<>();
    /**
     * Element type is MatchArticleBean.DataBean.MatchModuleList, not the MatchModuleList nested
     * below, so instances of the nested class here cannot be added.
     */
    private List<MatchArticleBean.DataBean.MatchModuleList> matchModuleList = new ArrayList<>();
    private List<MatchArticleBean.ImageList> imageList = new ArrayList<>();
    private String colorTemperature;
    /**
     * Typed with MatchArticleBean's level class, not this file's IfMasterVoBean; it starts null,
     * so callers check it first.
     */
    private MatchArticleBean.DataBean.IfMasterVoBean ifMasterVo;

    public MatchArticleBean.DataBean.IfMasterVoBean getIfMasterVo() {
        return ifMasterVo;
    }

    public void setIfMasterVo(MatchArticleBean.DataBean.IfMasterVoBean ifMasterVo) {
        this.ifMasterVo = ifMasterVo;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public List<MatchArticleBean.ImageList> getImageList() {
        return imageList;
    }

    public List<String> getArticleLabel() {
        return articleLabel;
    }

    public List<String> getArticleStyleLabel() {return articleStyleLabel;}

    public String getArticleCoverTrue() {
        return articleCoverTrue;
    }

    public void setArticleCoverTrue(String articleCoverTrue) {
        this.articleCoverTrue = articleCoverTrue;
    }

    public String getArticleFile() {
        return articleFile;
    }

    public int getArticleCollect() {
        return articleCollect;
    }

    public int getArticleComment() {
        return articleComment;
    }

    public int getArticlePraise() {
        return articlePraise;
    }

    public List<String> getArticleShape() {
        return articleShape;
    }

    public List<String> getArticleStyle() {
        return articleStyle;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticleCover() {
        return articleCover;
    }

    public String getArticleTips() {
        return articleTips;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getColorTemperature() {
        return colorTemperature;
    }

    public String getTitleType() {
        return titleType;
    }

    public List<MatchArticleBean.DataBean.MatchModuleList> getMatchModuleList() {
        return matchModuleList;
    }

    public void setArticleCover(String articleCover) {
        this.articleCover = articleCover;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setImageList(List<MatchArticleBean.ImageList> imageList) {
        this.imageList = imageList;
    }

    public void setArticleLabel(List<String> articleLabel) {
        this.articleLabel = articleLabel;
    }

    public void setArticleShape(List<String> articleShape) {
        this.articleShape = articleShape;
    }

    public void setArticleStyle(List<String> articleStyle) {
        this.articleStyle = articleStyle;
    }

    public void setArticleTips(String articleTips) {
        this.articleTips = articleTips;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setColorTemperature(String colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setMatchModuleList(List<MatchArticleBean.DataBean.MatchModuleList> matchModuleList) {
        this.matchModuleList = matchModuleList;
    }


    /**
     * Same shape as MatchArticleBean.DataBean.MatchModuleList but a separate type. Its detail list
     * holds that class's ModuleDetailList, not the one nested here.
     */
    public static class MatchModuleList{

        private String moduleTitle;
        private String moduleType;
        private List<String> moduleLabel = new ArrayList<>();
        private List<MatchArticleBean.DataBean.MatchModuleList.ModuleDetailList> moduleDetailList = new ArrayList<>();

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public void setModuleDetailList(List<MatchArticleBean.DataBean.MatchModuleList.ModuleDetailList> moduleDetailList) {
            this.moduleDetailList = moduleDetailList;
        }

        public void setModuleLabel(List<String> moduleLabel) {
            this.moduleLabel = moduleLabel;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public List<MatchArticleBean.DataBean.MatchModuleList.ModuleDetailList> getModuleDetailList() {
            return moduleDetailList;
        }

        public List<String> getModuleLabel() {
            return moduleLabel;
        }

        public String getModuleType() {
            return moduleType;
        }

        /**
         * Content text plus two independent image lists that start empty, with nothing keeping
         * them the same size. It is not the element type of moduleDetailList above.
         */
        public static class ModuleDetailList{

            private List<String> moduleImg = new ArrayList<>();
            private List<String> moduleImgTrue = new ArrayList<>();
            private String moduleContent;

            public void setModuleContent(String moduleContent) {
                this.moduleContent = moduleContent;
            }

            public void setModuleImgTrue(List<String> moduleImgTrue) {
                this.moduleImgTrue = moduleImgTrue;
            }

            public void setModuleImg(List<String> moduleImg) {
                this.moduleImg = moduleImg;
            }

            public List<String> getModuleImg() {
                return moduleImg;
            }

            public String getModuleContent() {
                return moduleContent;
            }

            public List<String> getModuleImgTrue() {
                return moduleImgTrue;
            }
        }
    }

    /**
     * Same members as MatchArticleBean's level class, but a separate type that the ifMasterVo
     * field above does not accept.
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

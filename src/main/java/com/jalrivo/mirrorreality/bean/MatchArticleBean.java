/*
 * Holds one article record inside a wrapper whose single data member carries the article's text,
 * cover, counters, author flags, label lists, images and module sections. The wrapper extends
 * BaseBean and its DataBean extends Bean. DataBean nests MatchModuleList, which nests
 * ModuleDetailList, and also nests IfMasterVoBean; ImageList sits directly under the wrapper.
 * Every list and the data member start as fresh empty objects, so reads give non-null values until
 * a setter passes null, while the string fields and ifMasterVo start null.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.ArrayList;
import java.util.List;

public class MatchArticleBean extends BaseBean{

    /**
     * Created eagerly, so getData on a new wrapper returns an empty DataBean rather than null;
     * setData replaces the reference and does not reject null.
     */
    private DataBean data = new DataBean();




    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Article payload. Some fields are private with accessors and others are public. The public
     * counters articleComment, articleCollect and articlePraise, and articleFile, also have
     * getters that read the same field, so both routes see one value.
     */
    public static class DataBean extends Bean{

        /**
         * Has a getter but no setter, so no method here changes it; a new instance holds 0.
         */
        private int articleId;
        private String articleCover;
        private String articleContent;
        private String articleTips;
        private String articleTitle;
        public String articleFile;
        private String colorTemperature;
        private String titleType;
        private int customerId;
        /**
         * These four public fields, and collect, praise and mySelf below, have no accessors and
         * are used only as fields.
         */
        public String releaseStatus;
        public String customerImg;
        public String customerNickname;
        public String focusOrNot;
        public int articleComment;
        public int articleCollect;
        public boolean collect;
        public boolean praise;
        /**
         * Starts null, unlike the lists, so callers must check it before reading the level values.
         */
        private IfMasterVoBean ifMasterVo;
        public int articlePraise;
        /**
         * Kept apart from articleCover; each has its own setter, and setting one leaves the other
         * unchanged.
         */
        private String articleCoverTrue;
        public boolean mySelf;
        /**
         * Holds the outer MatchArticleBean.ImageList type. Each list from here down starts empty.
         * Getters return the stored list itself, so adding to it changes this bean, and setters
         * keep the given reference as is, null included.
         */
        private List<ImageList> imageList = new ArrayList<>();
        private List<String> articleLabel = new ArrayList<>();
        /**
         * No setter, so it changes only through the list its getter returns.
         */
        private List<String> articleStyleLabel = new ArrayList<>();
        private List<String> articleShape = new ArrayList<>();
        private List<String> articleStyle = new ArrayList<>();
        /**
         * Sections kept in list order, each with its own labels and detail entries.
         */
        private List<MatchModuleList> matchModuleList = new ArrayList<>();

        public IfMasterVoBean getIfMasterVo() {
            return ifMasterVo;
        }

        public void setIfMasterVo(IfMasterVoBean ifMasterVo) {
            this.ifMasterVo = ifMasterVo;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public List<ImageList> getImageList() {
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

        public List<MatchModuleList> getMatchModuleList() {
            return matchModuleList;
        }

        public void setArticleCover(String articleCover) {
            this.articleCover = articleCover;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        public void setImageList(List<ImageList> imageList) {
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

        public void setMatchModuleList(List<MatchModuleList> matchModuleList) {
            this.matchModuleList = matchModuleList;
        }

        /**
         * One module section with a title, a type string, a label list and detail entries; both
         * lists start empty and the setters swap them by reference.
         */
        public static class MatchModuleList{

            private String moduleTitle;
            private String moduleType;
            private List<String> moduleLabel = new ArrayList<>();
            private List<ModuleDetailList> moduleDetailList = new ArrayList<>();

            public void setModuleTitle(String moduleTitle) {
                this.moduleTitle = moduleTitle;
            }

            public void setModuleDetailList(List<ModuleDetailList> moduleDetailList) {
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

            public List<ModuleDetailList> getModuleDetailList() {
                return moduleDetailList;
            }

            public List<String> getModuleLabel() {
                return moduleLabel;
            }

            public String getModuleType() {
                return moduleType;
            }

            /**
             * Detail entry with content text and two image lists, moduleImg and moduleImgTrue,
             * which are separate objects; nothing here keeps their sizes in step.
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
         * Level info with a flag read through isIfMaster, an int levelSort and a levelName; on a
         * new instance these are false, 0 and null.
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

    /**
     * Name and uri pair referred to as MatchArticleBean.ImageList. Its only constructor needs both
     * values, so there is no no-argument constructor.
     */
    public static class ImageList {

        private String name;
        private String uri;

        public ImageList(String name, String uri) {
            this.name = name;
            this.uri = uri;
        }

        public String getName() {
            return name;
        }

        public String getUri() {
            return uri;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }
}

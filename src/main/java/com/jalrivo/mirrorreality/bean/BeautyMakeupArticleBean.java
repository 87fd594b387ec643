/*
 * Models a beauty-makeup article as a wrapper whose data field holds the article, its images and
 * its modules. DataBean keeps the title, category, content, tips and cover, plus a list of
 * BeautyMakeupModuleList entries, each holding detail items or inventory items tagged by
 * moduleType. ImageList pairs a generated file name with a source path, and IfMasterVoBean holds a
 * level flag, sort and name. BeautyModuleInfo.initDataBean fills one of these from its collected
 * state. Every list starts empty rather than null, so callers can add to it at once.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 美妆单品的文章数据类
 */

public class BeautyMakeupArticleBean extends BaseBean {

    /**
     * Created eagerly, so getData() returns an object unless setData is given null. initDataBean
     * relies on this, calling getData().setX on a freshly built bean.
     */
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean extends Bean {
        private String articleCateName;
        private String articleTitle;
        private String articleContent;
        //文章封面
        private String articleCover;
        /**
         * initDataBean adds a name and source-path pair here for every image it collects: the
         * cover first, if one is set, then one image for each module that has picked items.
         */
        private List<ImageList> imageList = new ArrayList<>();
        /**
         * Holds the raw cover path, while articleCover holds a fixed address prefix joined to the
         * generated file name. initDataBean sets both together from the same path.
         */
        private String articleCoverTrue;
        private String articleTips;
        /**
         * From here the public fields are read and written directly, alongside the getter and
         * setter pairs for the private ones. articleFile is a single string here, not a list as in
         * ArticleDetailBean.
         */
        public String articleFile;
        public int articleComment;
        public int articlePraise;
        public int articleCollect;
        public boolean collect;
        public boolean praise;
        public String focusOrNot;
        public String customerImg;
        public String customerNickname;
        public boolean mySelf;
        public String releaseStatus;
        /**
         * This field is private, with getCustomerId below and setCustomerId further down, unlike
         * the public int fields above it.
         */
        private int customerId;
        public int getCustomerId() {
            return customerId;
        }

        public String getArticleCateName() {
            return articleCateName;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public String getArticleCover() {
            return articleCover;
        }

        public List<ImageList> getImageList() {
            return imageList;
        }

        public String getArticleCoverTrue() {
            return articleCoverTrue;
        }

        public String getArticleTips() {
            return articleTips;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getArticleFile() {
            return articleFile;
        }

        public void setArticleCover(String articleCover) {
            this.articleCover = articleCover;
        }

        public void setArticleCoverTrue(String articleCoverTrue) {
            this.articleCoverTrue = articleCoverTrue;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        /**
         * Declared mid-class but initialised empty like the others. initDataBean appends at most
         * two entries here: one with moduleType "1" and one with "4", in that order.
         */
        private List<BeautyMakeupModuleList> beautyMakeupModuleList = new ArrayList<>();

        public List<BeautyMakeupModuleList> getBeautyMakeupModuleList() {
            return beautyMakeupModuleList;
        }

        public void setArticleCateName(String articleCateName) {
            this.articleCateName = articleCateName;
        }

        public void setArticleTips(String articleTips) {
            this.articleTips = articleTips;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public void setImageList(List<ImageList> imageList) {
            this.imageList = imageList;
        }

        /**
         * Typed as the IfMasterVoBean nested in the outer class, not in DataBean. It has no
         * initialiser, so getIfMasterVo returns null until it is set.
         */
        private IfMasterVoBean ifMasterVo;
        public IfMasterVoBean getIfMasterVo() {
            return ifMasterVo;
        }

        public void setIfMasterVo(IfMasterVoBean ifMasterVo) {
            this.ifMasterVo = ifMasterVo;
        }


        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }



        /**
         * Replaces the list reference rather than copying it. If null is passed, later
         * getBeautyMakeupModuleList().add calls throw a NullPointerException.
         */
        public void setBeautyMakeupModuleList(List<BeautyMakeupModuleList> BeautyMakeupModuleList) {
            this.beautyMakeupModuleList = BeautyMakeupModuleList;
        }


        /**
         * One module of the article. For type "1", initDataBean fills only moduleDetailList, and
         * for type "4" only inventoryDetailList, so the other list of each entry stays empty.
         */
        public static class BeautyMakeupModuleList {


            /**
             * A string tag, not an enum. The only values set in the code shown are "1" for
             * text-and-image modules and "4" for product lists.
             */
            private String moduleType;
            private List<ModuleDetailList> moduleDetailList = new ArrayList<>();
            private List<InventoryDetailList> inventoryDetailList = new ArrayList<>();

            public void setModuleDetailList(List<ModuleDetailList> moduleModuleDetailList) {
                this.moduleDetailList = moduleModuleDetailList;
            }

            public void setInventoryDetailList(List<InventoryDetailList> inventoryDetailList) {
                this.inventoryDetailList = inventoryDetailList;
            }

            public void setModuleType(String moduleType) {
                this.moduleType = moduleType;
            }

            public List<ModuleDetailList> getModuleDetailList() {
                return moduleDetailList;
            }

            public List<InventoryDetailList> getInventoryDetailList() {
                return inventoryDetailList;
            }

            public String getModuleType() {
                return moduleType;
            }


            /**
             * One text block with its images. moduleImg and moduleImgTrue are parallel: index i of
             * each refers to the same picture, the first as prefix plus generated name and the
             * second as the raw source path. initDataBean adds at most one element to each.
             */
            public static class ModuleDetailList {

                private String moduleContent;
                private List<String> moduleImg = new ArrayList<>();
                private List<String> moduleImgTrue = new ArrayList<>();


                public void setModuleContent(String moduleContent) {
                    this.moduleContent = moduleContent;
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

                public void setModuleImgTrue(List<String> moduleImgTrue) {
                    this.moduleImgTrue = moduleImgTrue;
                }
            }

            /**
             * One product entry. initDataBean copies an ArticleInfo's category, name and brand
             * into productCate, productName and productType respectively.
             */
            public static class InventoryDetailList {

                private String productCate;
                private String productName;
                private String productType;


                public void setProductCate(String productCate) {
                    this.productCate = productCate;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }

                public String getProductCate() {
                    return productCate;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductType() {
                    return productType;
                }
            }
        }
    }
    /**
     * Nested in the outer class rather than in DataBean. It has no no-argument constructor, so
     * code must supply both the name and the uri when creating one.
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
    /**
     * Has the same three fields as the IfMasterVoBean classes in the other beans but is a separate
     * type. This is the one DataBean.ifMasterVo refers to.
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

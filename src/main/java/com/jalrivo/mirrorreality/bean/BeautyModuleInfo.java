/*
 * Collects the parts of a beauty article being composed in one shared instance, then converts them
 * into a BeautyMakeupArticleBean. Callers get the instance from getInstance, fill title, category,
 * content, tips, cover path, modules and products through the setters, and call initDataBean to
 * build the bean. clearData resets the collected state for the next article. Because the state is
 * shared, anything left uncleared carries over into the next article. The four CategoryDetail
 * arrays are fixed name lists held on the instance.
 */
package com.jalrivo.mirrorreality.bean;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.UUID;

public class BeautyModuleInfo {

    public static String TAG = BeautyModuleInfo.class.getName();
    /**
     * Created lazily by getInstance and then kept for the life of the class.
     */
    private static BeautyModuleInfo mBeautyModuleInfo;
    private String tv_fashion_title;
    private String articleCateName;
    private String articleContent;
    private String titleUri;
    private String articleTips;
    /**
     * Fixed lists of category names that vary in length and overlap, with several names appearing
     * in more than one list. They are public and can be reassigned.
     */
    public String[] CategoryDetail1 = new String[]{"粉底液", "眉笔", "眼线笔", "眼影", "睫毛膏", "高光", "口红", "修容", "腮红", "粉饼", "散粉", "防晒", "隔离", "洗面奶", "卸妆水", "眼唇卸妆", "香水", "化妆棉", "气垫", "睫毛夹", "眼影刷", "腮红刷", "修容刷"};
    public String[] CategoryDetail2 = new String[]{"粉底液", "眉笔", "眼线笔", "眼影", "睫毛膏", "高光", "口红", "修容", "腮红", "防晒", "隔离", "香水"};
    public String[] CategoryDetail3 = new String[]{"眉笔", "眼线笔", "眼影", "睫毛膏", "高光", "口红", "修容", "腮红", "散粉", "防晒", "隔离", "卸妆水", "眼唇卸妆"};
    public String[] CategoryDetail4 = new String[]{"乳液", "化妆水", "面霜", "眼霜", "身体乳", "美容仪", "洗面奶", "卸妆水", "眼唇卸妆"};
    /**
     * Both lists start empty, so initDataBean can call size() without a null check. The setters
     * replace these references, and clearData empties whichever lists are currently held.
     */
    private ArrayList<ModuleStyle> mModuleStyle = new ArrayList<>();
    private ArrayList<ArticleInfo> mArticleList = new ArrayList<>();

    /**
     * Checks once without the lock for the common case, then checks again inside the lock, so two
     * threads that both pass the first check still create only one instance.
     */
    public static BeautyModuleInfo getInstance() {

        if (mBeautyModuleInfo == null) {

            synchronized (BeautyModuleInfo.class) {
                if (mBeautyModuleInfo == null) {
                    mBeautyModuleInfo = new BeautyModuleInfo();
                }
            }
        }

        return mBeautyModuleInfo;
    }


    /**
     * Empties the two lists in place and nulls the five strings. Because the lists are emptied in
     * place, lists a caller passed to the setters are emptied too, since they are the same
     * objects.
     */
    public void clearData() {

        mModuleStyle.clear();
        mArticleList.clear();
        tv_fashion_title = null;
        articleCateName = null;
        articleContent = null;
        titleUri = null;
        articleTips = null;
    }


    /**
     * Reads its state from getInstance() rather than from this, so the result matches this object
     * only when the method is called on the shared instance.
     */
    public BeautyMakeupArticleBean initDataBean() {
        BeautyModuleInfo temp = BeautyModuleInfo.getInstance();
        BeautyMakeupArticleBean dataBean = new BeautyMakeupArticleBean();

        dataBean.getData().setArticleTitle(temp.getTv_fashion_title());
        dataBean.getData().setArticleCateName(temp.getArticleCateName());
        dataBean.getData().setArticleContent(temp.getArticleContent());
        // Runs only when a cover path is set. For example, the path /sdcard/a/pic.jpg gives the
        // file name <uuid>_pic.jpg; the cover address uses that name, the image list gets the name
        // and path pair, and articleCoverTrue keeps the raw path.
        if (temp.getTitleUri() != null) {
            // A random UUID prefix keeps two images with the same last path segment from getting
            // the same file name. If the path has no slash, lastIndexOf returns -1 and the whole
            // path becomes the suffix.
            String fileName = UUID.randomUUID().toString() + "_" + temp.getTitleUri().substring(temp.getTitleUri().lastIndexOf("/") + 1);
            dataBean.getData().setArticleCover("http://img.example/customerArticle/" + fileName);
            dataBean.getData().getImageList().add(new BeautyMakeupArticleBean.ImageList(fileName, temp.getTitleUri()));
            dataBean.getData().setArticleCoverTrue(temp.getTitleUri());
        }

        dataBean.getData().setArticleTips(temp.getArticleTips());
        // All module styles go into a single entry of type "1", which is added once after the
        // loop. No entry is added when the style list is empty.
        if (temp.getmModuleStyle().size() > 0) {
            //模块
            BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList moduleList = new BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList();
            for (ModuleStyle moduleStyle : temp.getmModuleStyle()) {
                // Sets the same value on every pass, so the result is the same as setting it once.
                moduleList.setModuleType("1");
                //具体内容
                BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList.ModuleDetailList moduleDetail = new BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList.ModuleDetailList();
                moduleDetail.setModuleContent(moduleStyle.getContent());
                // Only the first picked image of each module is used. A module with no items still
                // produces a detail with its text and empty image lists.
                if (moduleStyle.getItems().size() > 0) {
                    // path comes from the image picker library's ImageItem. If it is null, the
                    // substring call below throws.
                    String url = moduleStyle.getItems().get(0).path;
                    String fileName = UUID.randomUUID().toString() + "_" + url.substring(url.lastIndexOf("/") + 1);
                    dataBean.getData().getImageList().add(new BeautyMakeupArticleBean.ImageList(fileName, url));
                    moduleDetail.getModuleImg().add("http://img.example/customerArticle/" + fileName);
                    moduleDetail.getModuleImgTrue().add(url);
                }
                moduleList.getModuleDetailList().add(moduleDetail);

            }
            dataBean.getData().getBeautyMakeupModuleList().add(moduleList);
        }

        // All products go into a single entry of type "4". The entry is added even if every
        // product is filtered out, in which case its inventory list is empty.
        if (temp.getmArticleList().size() > 0) {
            BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList moduleList = new BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList();
            for (ArticleInfo articleInfo : temp.getmArticleList()) {
                moduleList.setModuleType("4");
                BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList.InventoryDetailList inventoryDetail = new BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList.InventoryDetailList();
                // Skips products whose name or category is empty. A null name or category throws
                // here, while brand is copied unchecked and may be empty or null.
                if (!articleInfo.getName().equals("") && !articleInfo.getCategory().equals("")) {
                    inventoryDetail.setProductCate(articleInfo.getCategory());
                    inventoryDetail.setProductName(articleInfo.getName());
                    inventoryDetail.setProductType(articleInfo.getBrand());
                    moduleList.getInventoryDetailList().add(inventoryDetail);
                }
            }
            dataBean.getData().getBeautyMakeupModuleList().add(moduleList);
        }

        return dataBean;
    }


    public void setArticleCateName(String articleCateName) {
        this.articleCateName = articleCateName;
    }

    public void setTv_fashion_title(String tv_fashion_title) {
        this.tv_fashion_title = tv_fashion_title;
    }

    public void setArticleTips(String articleTips) {
        this.articleTips = articleTips;
    }

    public void setTitleUri(String titleUri) {
        this.titleUri = titleUri;
    }

    public void setmModuleStyle(ArrayList<ModuleStyle> mModuleStyle) {
        this.mModuleStyle = mModuleStyle;
    }

    public void setmArticleList(ArrayList<ArticleInfo> mArticleList) {
        this.mArticleList = mArticleList;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public ArrayList<ModuleStyle> getmModuleStyle() {
        return mModuleStyle;
    }

    public String getArticleCateName() {
        return articleCateName;
    }

    public ArrayList<ArticleInfo> getmArticleList() {
        return mArticleList;
    }

    public String getTv_fashion_title() {
        return tv_fashion_title;
    }

    public String getTitleUri() {
        return titleUri;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticleTips() {
        return articleTips;
    }

    /**
     * One text block built by the user, with its picked images. initDataBean reads only Content
     * and the first element of items, not PicPath.
     */
    public static class ModuleStyle {

        public String PicPath;
        public String Content;
        /**
         * Starts empty, so initDataBean can call size() on it. setItems replaces the reference.
         */
        public ArrayList<ImageItem> items = new ArrayList<>();

        public ModuleStyle(String PicPath, String Content) {
            this.PicPath = PicPath;
            this.Content = Content;
        }

        public void setPicPath(String picPath) {
            PicPath = picPath;
        }

        public String getPicPath() {
            return PicPath;
        }

        public String getContent() {
            return Content;
        }

        public ArrayList<ImageItem> getItems() {
            return items;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setItems(ArrayList<ImageItem> items) {
            this.items = items;
        }
    }


    /**
     * One product row. Its fields are package-private, so other classes in this package can reach
     * them without going through the getters.
     */
    public static class ArticleInfo {

        String Category;
        String Brand;
        String Name;

        public ArticleInfo(String Category, String Brand, String Name) {
            this.Category = Category;
            this.Brand = Brand;
            this.Name = Name;
        }

        public String getBrand() {
            return Brand;
        }

        public String getCategory() {
            return Category;
        }

        public String getName() {
            return Name;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public void setCategory(String category) {
            Category = category;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}

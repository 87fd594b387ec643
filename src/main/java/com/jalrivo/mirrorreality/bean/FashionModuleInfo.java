/*
 * Collects, in one process-wide instance, everything a user enters while composing a fashion
 * article: cover path, title, body, tips, labels and a list of content modules with picked images.
 * Screens fill the live lists returned by the getters and call the setters. initDataBean then
 * reads the shared instance and builds a MatchArticleBean. It gives every local image a random
 * upload name, records that name against the local path, and points the article at a remote URL
 * built from the same name. clearData resets the shared instance between articles. The MimeType
 * helpers give image-picker filters that match the kinds of media a module may hold.
 */
package com.jalrivo.mirrorreality.bean;

import android.util.Log;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FashionModuleInfo {
    public static String TAG = FashionModuleInfo.class.getName();
    /**
     * The one shared instance. State set on it survives until clearData runs, so leftovers from a
     * previous article leak into the next one unless it is cleared.
     */
    private static FashionModuleInfo mFashionModuleInfo;
    private String titleUri;
    private String tv_fashion_detail;
    private String tv_fashion_title;
    private String articleTips;
    private String imageType;
    /**
     * Starts as "1", but clearData sets it to null. From then on initDataBean supplies "1" itself.
     */
    private String titleType = "1";
    /**
     * Public and also reachable through its setter; initDataBean copies it as is, including null.
     */
    public String ColorTemperature;
    /**
     * Fixed option tables for the picker screens; nothing in this class reads them, and clearData
     * leaves them intact.
     */
    public String[] CategoryStyle = {"欧美风", "民族风", "甜美可爱风", "优雅淑女风",
            "复古英伦风", "文艺学院风", "休闲运动风", "通勤风(OL)", "洛丽塔风",
            "韩系风", "森系风", "潮流风", "中性风(BF风)", "街头嘻哈风",
            "性感风", "原宿风", "波西米亚风", "日系风", "文艺风", "简约风",
            "绅士风", "工装风", "商务休闲风", "雅痞风", "机车风", "朋克风",
            "英伦风"};
    public String[] CategoryScene = {"日常通勤", "西式宴会", "中式宴会", "商务合作",
            "文艺演出", "结婚仪式", "度假休闲", "商务旅游", "登台演讲", "休闲运动"};
    public String[] CategoryMaterial = {"毛呢", "人造棉", "亚麻", "尼龙", "丝绸",
            "皮革", "羊羔毛", "灯芯绒", "针织毛料", "牛仔", "欧根纱", "蕾丝",
            "提花", "雪纺", "氨纶面料"};
    public String[] CategoryColor = {"白色系", "蓝色系", "绿色系", "粉色系",
            "青色系", "紫色系", "红色系", "黄色系", "橙色系", "棕色系", "卡其系",
            "灰色系", "黑色系"};
    public String[] CategoryModel = {"格型", "条形", "印花", "提花", "素色", "蕾丝",
            "波点", "暗纹"};
    /**
     * Of the five module lists, only mModuleStyle feeds initDataBean; the other four and their
     * label lists are only returned or cleared here.
     */
    private ArrayList<ModuleStyle> mModuleStyle = new ArrayList<>();
    private ArrayList<ModuleStyle> mModuleScene = new ArrayList<>();
    private ArrayList<ModuleStyle> mModuleMaterial = new ArrayList<>();
    private ArrayList<ModuleStyle> mModuleColor = new ArrayList<>();
    private ArrayList<ModuleStyle> mModuleModel = new ArrayList<>();
    /**
     * Raw list with no element type, so callers can put anything in it; it is only returned and
     * cleared here.
     */
    private ArrayList mTitleStyleList = new ArrayList<>();
    public ArrayList<String> ArticleStyle = new ArrayList<>();
    public ArrayList<String> ArticleShape = new ArrayList<>();
    private ArrayList<String> mModuleStyleLabel = new ArrayList<>();
    private ArrayList<String> mModuleSceneLabel = new ArrayList<>();
    private ArrayList<String> mModuleMaterialLabel = new ArrayList<>();
    private ArrayList<String> mModuleColorLabel = new ArrayList<>();
    private ArrayList<String> mModuleModelLabel = new ArrayList<>();
    private ArrayList<String> mArticleLabel = new ArrayList<>();
    private ArrayList<String> mArticleStyleLabel = new ArrayList<>();

    /**
     * Lazily creates the instance on first call; the lock and second null check make concurrent
     * first callers end up with one object.
     */
    public static FashionModuleInfo getInstance() {
        if (mFashionModuleInfo == null) {
            synchronized (FashionModuleInfo.class) {
                if (mFashionModuleInfo == null) {
                    mFashionModuleInfo = new FashionModuleInfo();
                }
            }
        }
        return mFashionModuleInfo;
    }

    /**
     * Empties every list in place rather than replacing it, so list references already handed out
     * stay valid and see the cleared contents. It also nulls every text field, including
     * titleType.
     */
    public void clearData() {
        mModuleStyle.clear();
        mModuleScene.clear();
        mModuleMaterial.clear();
        mModuleColor.clear();
        mModuleModel.clear();
        mTitleStyleList.clear();
        ArticleStyle.clear();
        ArticleShape.clear();
        mModuleStyleLabel.clear();
        mModuleSceneLabel.clear();
        mModuleMaterialLabel.clear();
        mModuleColorLabel.clear();
        mModuleModelLabel.clear();
        mArticleLabel.clear();
        mArticleStyleLabel.clear();
        titleUri = null;
        tv_fashion_title = null;
        tv_fashion_detail = null;
        imageType = null;
        titleType = null;
        articleTips = null;
        ColorTemperature = null;
    }

    /**
     * Builds a new set on each call, so a caller may modify it freely. It covers five image and
     * seven video types.
     */
    public Set<MimeType> getFullTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.GIF);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.WEBP);
        mimeTypes.add(MimeType.MPEG);
        mimeTypes.add(MimeType.MP4);
        mimeTypes.add(MimeType.AVI);
        mimeTypes.add(MimeType.MKV);
        mimeTypes.add(MimeType.WEBM);
        mimeTypes.add(MimeType.TS);
        mimeTypes.add(MimeType.QUICKTIME);
        mimeTypes.add(MimeType.THREEGPP);
        return mimeTypes;
    }

    /**
     * Excludes GIF and WEBP, unlike getFullTypes.
     */
    public Set<MimeType> getImageTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.BMP);
        return mimeTypes;
    }

    /**
     * Same seven video types as in getFullTypes; MPEG is left out.
     */
    public Set<MimeType> getVideoTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.MP4);
        mimeTypes.add(MimeType.AVI);
        mimeTypes.add(MimeType.MKV);
        mimeTypes.add(MimeType.WEBM);
        mimeTypes.add(MimeType.TS);
        mimeTypes.add(MimeType.QUICKTIME);
        mimeTypes.add(MimeType.THREEGPP);
        return mimeTypes;
    }

    public Set<MimeType> getImageGifTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.GIF);
        return mimeTypes;
    }

    /**
     * Reads from getInstance() instead of this, so the result always reflects the shared instance,
     * whichever object the method is called on. Each call uses fresh random names, so two calls
     * give different upload names for the same files.
     */
    public MatchArticleBean initDataBean() {
        FashionModuleInfo temp = getInstance();
        MatchArticleBean dataBean = new MatchArticleBean();
        if (temp.getTitleUri() != null) {
            // A random prefix plus the file name after the last "/": "/a/b/c.jpg" gives "<random>_c.jpg".
            // With no "/" the whole string follows the prefix.
            String fileName = UUID.randomUUID().toString() + "_" + temp.getTitleUri().substring(temp.getTitleUri().lastIndexOf("/") + 1);
            // The cover URL and the imageList entry share fileName. That pairing lets an uploader
            // send the local file under the very name the cover URL points to, while
            // articleCoverTrue keeps the local path.
            dataBean.getData().setArticleCover("http://img.example/customerArticle/" + fileName);
            dataBean.getData().getImageList().add(new MatchArticleBean.ImageList(fileName, temp.getTitleUri()));
            dataBean.getData().setArticleCoverTrue(temp.getTitleUri());
        }

        // Logged at error level on every build; it may print null when no cover was chosen.
        Log.e(TAG, "initDataBean: " + temp.getTitleUri());
        dataBean.getData().setArticleTitle(temp.getTv_fashion_title());

        // Labels are copied element by element, so the bean gets its own lists and later clearData
        // calls do not empty it.
        if (temp.getmArticleLabel().size() > 0)
            for (String label : temp.getmArticleLabel()) {
                dataBean.getData().getArticleLabel().add(label);
            }

        if (temp.getmArticleStyleLabel().size() > 0)
            for (String label : temp.getmArticleStyleLabel()) {
                dataBean.getData().getArticleStyleLabel().add(label);
            }

        // Null or empty falls back to "1"; for example, after clearData titleType is null, so the
        // bean gets "1".
        if (temp.getTitleType() != null && !temp.getTitleType().equals(""))
            dataBean.getData().setTitleType(temp.getTitleType());
        else
            dataBean.getData().setTitleType("1");
        dataBean.getData().setArticleContent(temp.getTv_fashion_detail());
        dataBean.getData().setArticleTips(temp.getArticleTips());


        if (temp.getArticleStyle().size() > 0)
            for (String style : temp.getArticleStyle()) {
                dataBean.getData().getArticleStyle().add(style);
            }

        if (temp.getArticleShape().size() > 0)
            for (String shape : temp.getArticleShape()) {
                dataBean.getData().getArticleShape().add(shape);
            }

        dataBean.getData().setColorTemperature(temp.getColorTemperature());

        // Each ModuleStyle becomes one MatchModuleList of type "1" with exactly one detail entry.
        // A module is skipped only when the title is empty, there are no items and the content is
        // empty, all three at once.
        if (temp.getmModuleStyle().size() > 0)
            for (FashionModuleInfo.ModuleStyle moduleStyle : temp.getmModuleStyle()) {
                if (moduleStyle.getModuleTitle().equals("") && moduleStyle.getItems().size() <= 0 && moduleStyle.getContent().equals("")) {
                    continue;
                }
                MatchArticleBean.DataBean.MatchModuleList moduleList = new MatchArticleBean.DataBean.MatchModuleList();
                moduleList.setModuleType("1");
                moduleList.setModuleTitle(moduleStyle.getModuleTitle());
                MatchArticleBean.DataBean.MatchModuleList.ModuleDetailList moduleDetail = new MatchArticleBean.DataBean.MatchModuleList.ModuleDetailList();
                moduleDetail.setModuleContent(moduleStyle.getContent());

                // Only the first picked image of items is used; for example, the path
                // "/sd/pics/p.png" gives "<uuid>_p.png". That name goes into imageList with the
                // local path, the remote URL into moduleImg, and the local path into
                // moduleImgTrue. items2 to items4 are never read here.
                if (moduleStyle.getItems().size() > 0) {
                    String url = moduleStyle.getItems().get(0).path;
                    String fileName = UUID.randomUUID().toString() + "_" + url.substring(url.lastIndexOf("/") + 1);
                    dataBean.getData().getImageList().add(new MatchArticleBean.ImageList(fileName, url));
                    moduleDetail.getModuleImg().add("http://img.example/customerArticle/" + fileName);
                    moduleDetail.getModuleImgTrue().add(url);
                }
                moduleList.getModuleDetailList().add(moduleDetail);
                dataBean.getData().getMatchModuleList().add(moduleList);
            }
        return dataBean;
    }

    /**
     * Returns the live list, not a copy; screens add labels straight into the shared state.
     */
    public ArrayList<String> getmArticleLabel() {
        return mArticleLabel;
    }

    public ArrayList<String> getmArticleStyleLabel() {
        return mArticleStyleLabel;
    }

    public void setArticleTips(String articleTips) {
        this.articleTips = articleTips;
    }

    public void setTitleUri(String titleUri) {
        this.titleUri = titleUri;
    }

    public void setTv_fashion_detail(String tv_fashion_detail) {
        this.tv_fashion_detail = tv_fashion_detail;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }


    public void setColorTemperature(String colorTemperature) {
        ColorTemperature = colorTemperature;
    }

    public void setTv_fashion_title(String tv_fashion_title) {
        this.tv_fashion_title = tv_fashion_title;
    }

    /**
     * Live list; callers append ModuleStyle entries here, and initDataBean processes them in list
     * order.
     */
    public ArrayList<ModuleStyle> getmModuleStyle() {
        return mModuleStyle;
    }

    public String getArticleTips() {
        return articleTips;
    }

    public ArrayList getmTitleStyleList() {
        return mTitleStyleList;
    }

    public String getTitleUri() {
        return titleUri;
    }

    public String getTv_fashion_detail() {
        return tv_fashion_detail;
    }

    public String getTv_fashion_title() {
        return tv_fashion_title;
    }

    public String getImageType() {
        return imageType;
    }

    public String getTitleType() {
        return titleType;
    }

    public ArrayList<String> getArticleShape() {
        return ArticleShape;
    }

    public ArrayList<String> getArticleStyle() {
        return ArticleStyle;
    }


    public String getColorTemperature() {
        return ColorTemperature;
    }

    /**
     * One content block of an article, made of a title, text and up to four image lists. Each list
     * starts empty, and a setter replaces a whole list.
     */
    public static class ModuleStyle {
        public String moduleTitle;
        public String articleCover;
        public String Content;
        public String moduleLabel;
        public ArrayList<ImageItem> items = new ArrayList<>();
        public ArrayList<ImageItem> items2 = new ArrayList<>();
        public ArrayList<ImageItem> items3 = new ArrayList<>();
        public ArrayList<ImageItem> items4 = new ArrayList<>();

        /**
         * articleCover and moduleLabel stay null unless assigned directly.
         */
        public ModuleStyle(String moduleTitle, String Content) {
            this.moduleTitle = moduleTitle;
            this.Content = Content;
        }

        public String getContent() {
            return Content;
        }


        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setItems(ArrayList<ImageItem> items) {
            this.items = items;
        }

        public void setItems2(ArrayList<ImageItem> items2) {
            this.items2 = items2;
        }

        public void setItems3(ArrayList<ImageItem> items3) {
            this.items3 = items3;
        }

        public void setItems4(ArrayList<ImageItem> items4) {
            this.items4 = items4;
        }

        public ArrayList<ImageItem> getItems() {
            return items;
        }

        public ArrayList<ImageItem> getItems2() {
            return items2;
        }

        public ArrayList<ImageItem> getItems3() {
            return items3;
        }

        public ArrayList<ImageItem> getItems4() {
            return items4;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }
    }
}

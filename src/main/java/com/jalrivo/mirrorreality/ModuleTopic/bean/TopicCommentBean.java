/*
 * Holds a post's comment reply as nested plain beans. data wraps one page of first-level comments
 * and a hot list of the same item type, and each item carries a short list of its replies. The
 * types only store values; nothing is checked or derived. Any field that is never set keeps its
 * Java default: null for lists and strings, 0 for ints and false for flags. Callers must therefore
 * null-check each level before going deeper.
 */
package com.jalrivo.mirrorreality.ModuleTopic.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * Comments on a post: one page of first-level comments, the hot ones, and under each its first
 * replies. Post actions (report, delete, pin) reply with this envelope too.
 */
public class TopicCommentBean extends BaseBean {
    /**
     * The whole payload; every other value is reached through it, so a null here hides all
     * comments.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Only the content list of the page is kept; no page number or total comes with it, so
         * whether more pages exist cannot be read from this bean.
         */
        private FirstCommentPageBean firstCommentPage;
        /**
         * Uses the same ContentBean as the page, so one item binding can show both the hot list
         * and the regular page.
         */
        private List<FirstCommentPageBean.ContentBean> hostCommentList;

        public FirstCommentPageBean getFirstCommentPage() {
            return firstCommentPage;
        }

        public void setFirstCommentPage(FirstCommentPageBean firstCommentPage) {
            this.firstCommentPage = firstCommentPage;
        }

        public List<FirstCommentPageBean.ContentBean> getHostCommentList() {
            return hostCommentList;
        }

        public void setHostCommentList(List<FirstCommentPageBean.ContentBean> hostCommentList) {
            this.hostCommentList = hostCommentList;
        }

        /**
         * A page reduced to its items; nothing else about the page is stored.
         */
        public static class FirstCommentPageBean {
            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                // Stores the given list itself, not a copy, so later changes to that list show
                // through getContent.
                this.content = content;
            }

            /**
             * One first-level comment: its author, its text and pictures, the current viewer's
             * like and ownership flags, and a preview of its replies.
             */
            public static class ContentBean {
                /**
                 * Plain int, so a comment whose id was never set reads 0.
                 */
                private int postCommentId;
                private int customerId;
                private String customerImg;
                private String customerNickName;
                /**
                 * customerLevel, levelSort and levelName are three separate fields, and none is
                 * derived from another here.
                 */
                private int customerLevel;
                /**
                 * Also present on each reply item, so the same flag can be shown at both levels.
                 */
                private boolean ifMaster;
                private int levelSort;
                private String levelName;
                private String commentText;
                /**
                 * A list of strings, the form CardShowAdapter takes as its data; null when the
                 * comment has no pictures set.
                 */
                private List<String> commentUrl;
                /**
                 * createTime and commentTime are both kept as text; nothing here parses or
                 * compares them.
                 */
                private String createTime;
                private String commentTime;
                /**
                 * likeCount and praise are independent fields, so a caller toggling a like must
                 * update both itself.
                 */
                private int likeCount;
                private boolean praise;
                /**
                 * A flag stored as given; nothing here compares customerId with the current user.
                 */
                private boolean mySelf;
                /**
                 * Action codes as strings, in the same List<String> form that
                 * FashionTopicListMorePopup takes to pick which rows to show.
                 */
                private List<String> authorityList;
                /**
                 * The count is its own field and is not derived from postCommentSecondVoList, so
                 * the two are not kept in step by this class.
                 */
                private int secondCommentCount;
                /**
                 * The reply preview held inside the comment; may be null or shorter than
                 * secondCommentCount, since neither is checked against the other.
                 */
                private List<PostCommentSecondVoListBean> postCommentSecondVoList;

                public int getPostCommentId() {
                    return postCommentId;
                }

                public void setPostCommentId(int postCommentId) {
                    this.postCommentId = postCommentId;
                }

                public int getCustomerId() {
                    return customerId;
                }

                public void setCustomerId(int customerId) {
                    this.customerId = customerId;
                }

                public String getCustomerImg() {
                    return customerImg;
                }

                public void setCustomerImg(String customerImg) {
                    this.customerImg = customerImg;
                }

                public String getCustomerNickName() {
                    return customerNickName;
                }

                public void setCustomerNickName(String customerNickName) {
                    this.customerNickName = customerNickName;
                }

                public int getCustomerLevel() {
                    return customerLevel;
                }

                public void setCustomerLevel(int customerLevel) {
                    this.customerLevel = customerLevel;
                }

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

                public String getCommentText() {
                    return commentText;
                }

                public void setCommentText(String commentText) {
                    this.commentText = commentText;
                }

                public List<String> getCommentUrl() {
                    return commentUrl;
                }

                public void setCommentUrl(List<String> commentUrl) {
                    this.commentUrl = commentUrl;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getCommentTime() {
                    return commentTime;
                }

                public void setCommentTime(String commentTime) {
                    this.commentTime = commentTime;
                }

                public int getLikeCount() {
                    return likeCount;
                }

                public void setLikeCount(int likeCount) {
                    this.likeCount = likeCount;
                }

                public boolean isPraise() {
                    return praise;
                }

                public void setPraise(boolean praise) {
                    // Sets only the flag; likeCount keeps its old value.
                    this.praise = praise;
                }

                public boolean isMySelf() {
                    return mySelf;
                }

                public void setMySelf(boolean mySelf) {
                    this.mySelf = mySelf;
                }

                public List<String> getAuthorityList() {
                    return authorityList;
                }

                public void setAuthorityList(List<String> authorityList) {
                    // Stores the given list itself, not a copy.
                    this.authorityList = authorityList;
                }

                public int getSecondCommentCount() {
                    return secondCommentCount;
                }

                public void setSecondCommentCount(int secondCommentCount) {
                    this.secondCommentCount = secondCommentCount;
                }

                public List<PostCommentSecondVoListBean> getPostCommentSecondVoList() {
                    return postCommentSecondVoList;
                }

                public void setPostCommentSecondVoList(List<PostCommentSecondVoListBean> postCommentSecondVoList) {
                    // Stores the given list itself, so the caller's later changes to it show here.
                    this.postCommentSecondVoList = postCommentSecondVoList;
                }

                /**
                 * One reply in a comment's preview. Unlike TopicSecondCommentBean's reply items,
                 * it has no postCommentId, replyNickName or authorityList of its own.
                 */
                public static class PostCommentSecondVoListBean {
                    /**
                     * postId, parentCommentId and replyId are all plain ints, so any of them reads
                     * 0 when not set.
                     */
                    private int postId;
                    private int parentCommentId;
                    private int replyId;
                    private int customerId;
                    /**
                     * Author fields here mirror the first-level ones, apart from customerLevel,
                     * which has no counterpart here.
                     */
                    private String customerImg;
                    private String customerNickName;
                    private boolean ifMaster;
                    private int levelSort;
                    private String levelName;
                    private String commentText;
                    /**
                     * The only time field here: a reply carries commentTime but no createTime.
                     */
                    private String commentTime;

                    public int getPostId() {
                        return postId;
                    }

                    public void setPostId(int postId) {
                        this.postId = postId;
                    }

                    public int getParentCommentId() {
                        return parentCommentId;
                    }

                    public void setParentCommentId(int parentCommentId) {
                        this.parentCommentId = parentCommentId;
                    }

                    public int getReplyId() {
                        return replyId;
                    }

                    public void setReplyId(int replyId) {
                        this.replyId = replyId;
                    }

                    public int getCustomerId() {
                        return customerId;
                    }

                    public void setCustomerId(int customerId) {
                        this.customerId = customerId;
                    }

                    public String getCustomerImg() {
                        return customerImg;
                    }

                    public void setCustomerImg(String customerImg) {
                        this.customerImg = customerImg;
                    }

                    public String getCustomerNickName() {
                        return customerNickName;
                    }

                    public void setCustomerNickName(String customerNickName) {
                        this.customerNickName = customerNickName;
                    }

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

                    public String getCommentText() {
                        return commentText;
                    }

                    public void setCommentText(String commentText) {
                        this.commentText = commentText;
                    }

                    public String getCommentTime() {
                        return commentTime;
                    }

                    public void setCommentTime(String commentTime) {
                        this.commentTime = commentTime;
                    }
                }
            }
        }
    }
}

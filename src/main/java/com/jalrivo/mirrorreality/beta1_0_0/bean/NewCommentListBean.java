/*
 * Holds one page of comment notifications: the outer bean wraps one DataBean, whose content list
 * holds one ContentBean per entry. Each entry names the commenter and the comment (post id,
 * comment id, text, attached image addresses) and can carry one of two nested beans:
 * CommentInfoBean with a post title and cover, or ReplyInfoBean with another comment's text and a
 * cover. The entry and each nested bean have their own exist flag. Nothing here chooses between
 * the nested beans, so callers read commentType and null-check the matching bean before use.
 */
package com.jalrivo.mirrorreality.beta1_0_0.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * One page of comments on my posts (commentType "0", with commentInfo) and replies to my
 * comments (replyInfo).
 */
public class NewCommentListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private int postId;
            /**
             * Together with postId this locates one comment; both are ints that read 0 when
             * absent.
             */
            private int postCommentId;
            private int customerId;
            private String customerImg;
            private String customerNickName;
            /**
             * A String code, so compare it with equals; null matches no code.
             */
            private String commentType;
            private String commentText;
            /**
             * Attached image addresses for this comment; the list may be null or empty.
             */
            private List<String> commentUrl;
            /**
             * This exist flag belongs to the entry and is set separately from the exist flags
             * inside commentInfo and replyInfo; nothing here keeps the three in step.
             */
            private boolean exist;
            /**
             * May be null on any entry; which of commentInfo and replyInfo is filled depends on
             * commentType, so check the one that matches before reading it.
             */
            private CommentInfoBean commentInfo;
            private ReplyInfoBean replyInfo;

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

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

            public String getCommentType() {
                return commentType;
            }

            public void setCommentType(String commentType) {
                this.commentType = commentType;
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

            public boolean isExist() {
                return exist;
            }

            public void setExist(boolean exist) {
                this.exist = exist;
            }

            public CommentInfoBean getCommentInfo() {
                return commentInfo;
            }

            public void setCommentInfo(CommentInfoBean commentInfo) {
                this.commentInfo = commentInfo;
            }

            public ReplyInfoBean getReplyInfo() {
                return replyInfo;
            }

            public void setReplyInfo(ReplyInfoBean replyInfo) {
                this.replyInfo = replyInfo;
            }

            public static class CommentInfoBean {
                private String postTitle;
                /**
                 * A single image address String, unlike the list held in the entry's commentUrl.
                 */
                private String postCover;
                private boolean exist;

                public String getPostTitle() {
                    return postTitle;
                }

                public void setPostTitle(String postTitle) {
                    this.postTitle = postTitle;
                }

                public String getPostCover() {
                    return postCover;
                }

                public void setPostCover(String postCover) {
                    this.postCover = postCover;
                }

                public boolean isExist() {
                    return exist;
                }

                public void setExist(boolean exist) {
                    this.exist = exist;
                }
            }

            public static class ReplyInfoBean {
                /**
                 * Separate from the entry's own commentText; the two fields are not linked, and
                 * setting one leaves the other unchanged.
                 */
                private String commentText;
                private String postCover;
                private boolean exist;

                public String getCommentText() {
                    return commentText;
                }

                public void setCommentText(String commentText) {
                    this.commentText = commentText;
                }

                public String getPostCover() {
                    return postCover;
                }

                public void setPostCover(String postCover) {
                    this.postCover = postCover;
                }

                public boolean isExist() {
                    return exist;
                }

                public void setExist(boolean exist) {
                    this.exist = exist;
                }
            }
        }
    }
}

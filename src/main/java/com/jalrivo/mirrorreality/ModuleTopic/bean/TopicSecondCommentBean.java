/*
 * Holds the reply for one comment thread. data.firstComment is the parent first-level comment, and
 * data.secondCommentPage is one page of replies under it. FirstCommentBean is a smaller form of
 * TopicCommentBean's ContentBean, with no author id, no master or level-name fields, no authority
 * codes and no reply preview. Reply items carry a replyNickName and their own authority codes,
 * which TopicCommentBean's reply previews lack. Values are only stored; unset fields keep Java
 * defaults, so each level must be null-checked.
 */
package com.jalrivo.mirrorreality.ModuleTopic.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A first-level comment and one page of the replies under it.
 */
public class TopicSecondCommentBean extends BaseBean {
    /**
     * The whole payload; both the parent comment and the replies are reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private FirstCommentBean firstComment;
        /**
         * Only the content list is kept; no page number or total comes with it, so whether more
         * replies exist cannot be read from this bean.
         */
        private SecondCommentPageBean secondCommentPage;

        public FirstCommentBean getFirstComment() {
            return firstComment;
        }

        public void setFirstComment(FirstCommentBean firstComment) {
            this.firstComment = firstComment;
        }

        public SecondCommentPageBean getSecondCommentPage() {
            return secondCommentPage;
        }

        public void setSecondCommentPage(SecondCommentPageBean secondCommentPage) {
            this.secondCommentPage = secondCommentPage;
        }

        /**
         * The parent comment again, so the thread screen can show it without the first-level list.
         */
        public static class FirstCommentBean {
            private int postCommentId;
            private String customerImg;
            private String customerNickName;
            private int levelSort;
            private String commentText;
            /**
             * A list of picture address strings, the form CardShowAdapter takes; null when none
             * was set.
             */
            private List<String> commentUrl;
            private String commentTime;
            /**
             * likeCount and praise are independent fields, so a caller toggling a like must update
             * both.
             */
            private int likeCount;
            private boolean praise;

            public int getPostCommentId() {
                return postCommentId;
            }

            public void setPostCommentId(int postCommentId) {
                this.postCommentId = postCommentId;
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

            public int getLevelSort() {
                return levelSort;
            }

            public void setLevelSort(int levelSort) {
                this.levelSort = levelSort;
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
        }

        public static class SecondCommentPageBean {
            /**
             * Null when no replies were set, which callers must tell apart from an empty list.
             */
            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                // Stores the given list itself, not a copy, so the caller's later changes show
                // through getContent.
                this.content = content;
            }

            /**
             * One reply in the page. Unlike TopicCommentBean's reply preview, it has
             * postCommentId, replyNickName and authorityList, but no parentCommentId or level
             * name.
             */
            public static class ContentBean {
                /**
                 * postId, postCommentId and customerId are plain ints, so each reads 0 when not
                 * set.
                 */
                private int postId;
                private int postCommentId;
                private int customerId;
                private String customerImg;
                private String customerNickName;
                private int levelSort;
                /**
                 * A separate string; null when not set, so showing it needs a null check.
                 */
                private String replyNickName;
                private String commentText;
                /**
                 * The only time field here, kept as text and not parsed.
                 */
                private String commentTime;
                /**
                 * Action codes for this reply, in the same List<String> form
                 * FashionTopicListMorePopup takes.
                 */
                private List<String> authorityList;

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

                public int getLevelSort() {
                    return levelSort;
                }

                public void setLevelSort(int levelSort) {
                    this.levelSort = levelSort;
                }

                public String getReplyNickName() {
                    return replyNickName;
                }

                public void setReplyNickName(String replyNickName) {
                    this.replyNickName = replyNickName;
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

                public List<String> getAuthorityList() {
                    return authorityList;
                }

                public void setAuthorityList(List<String> authorityList) {
                    // Stores the given list itself, not a copy.
                    this.authorityList = authorityList;
                }
            }
        }
    }
}

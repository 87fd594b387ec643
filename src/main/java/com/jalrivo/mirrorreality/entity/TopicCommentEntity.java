/*
 * A page of activity on the user's posts is nested as data, then content, then one ContentBean per
 * item. Each item holds the writer's id, nickname, avatar and master flag, the text and time
 * written, and a type code. It also holds two nested beans. CommentInfoBean holds a post's id,
 * author nickname, title, cover and publish time. ReplyInfoBean holds a post id and cover with a
 * commenter's nickname, comment text and time. The type code is the only field that tells the two
 * kinds of item apart, since the beans carry no kind marker.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of comments and replies others left on the user's posts.
 */
public class TopicCommentEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * content is null until setContent runs, and it is returned as the same list.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private int customerId;
            private String customerNickName;
            private String customerImg;
            /**
             * ifMaster defaults to false when unset.
             */
            private boolean ifMaster;
            /**
             * commentText and commentTime here belong to the item itself. They are separate from
             * the same-named fields of ReplyInfoBean, and setting one pair never touches the
             * other.
             */
            private String commentText;
            private String commentTime;
            /**
             * "0" a comment on the post, otherwise a reply to a comment
             */
            private String commentType;
            /**
             * Both nested beans are plain references with no link to commentType. Either may be
             * null, and nothing here requires exactly one of them to be set.
             */
            private CommentInfoBean commentInfo;
            private ReplyInfoBean replyInfo;

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomerNickName() {
                return customerNickName;
            }

            public void setCustomerNickName(String customerNickName) {
                this.customerNickName = customerNickName;
            }

            public String getCustomerImg() {
                return customerImg;
            }

            public void setCustomerImg(String customerImg) {
                this.customerImg = customerImg;
            }

            public boolean isIfMaster() {
                return ifMaster;
            }

            public void setIfMaster(boolean ifMaster) {
                this.ifMaster = ifMaster;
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

            /**
             * The type is text. "0".equals(getCommentType()) picks the post-comment case, and by
             * that test every other value, null included, falls to the reply case.
             */
            public String getCommentType() {
                return commentType;
            }

            public void setCommentType(String commentType) {
                this.commentType = commentType;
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

                /**
                 * postId is an int, so an unset id reads as 0. The other post details are text
                 * kept as given.
                 */
                private int postId;
                private String authorNickName;
                private String postTitle;
                private String postCover;
                private String publishTime;

                public int getPostId() {
                    return postId;
                }

                public void setPostId(int postId) {
                    this.postId = postId;
                }

                public String getAuthorNickName() {
                    return authorNickName;
                }

                public void setAuthorNickName(String authorNickName) {
                    this.authorNickName = authorNickName;
                }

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

                public String getPublishTime() {
                    return publishTime;
                }

                public void setPublishTime(String publishTime) {
                    this.publishTime = publishTime;
                }
            }

            /**
             * The post id and cover here repeat the ones kept in CommentInfoBean, and the two
             * beans are not kept in step.
             */
            public static class ReplyInfoBean {

                private int postId;
                private String commentNickName;
                private String commentText;
                private String commentTime;
                /**
                 * postCover is a single string here, while SearchPostsEntity keeps post images as
                 * a list.
                 */
                private String postCover;

                public int getPostId() {
                    return postId;
                }

                public void setPostId(int postId) {
                    this.postId = postId;
                }

                public String getCommentNickName() {
                    return commentNickName;
                }

                public void setCommentNickName(String commentNickName) {
                    this.commentNickName = commentNickName;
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

                public String getPostCover() {
                    return postCover;
                }

                public void setPostCover(String postCover) {
                    this.postCover = postCover;
                }
            }
        }
    }
}

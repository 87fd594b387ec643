/*
 * Holds one page of like notifications: the outer bean wraps one DataBean, whose content list
 * holds one ContentBean per like, with the liker's id, avatar and nickname. What was liked comes
 * in one of two nested beans, PostInfoVoBean for a post and CommentInfoVoBean for a comment, each
 * with its own cover and exist flag. The entry has no type field, so which nested bean is non-null
 * is the only thing in this bean that tells the two cases apart.
 */
package com.jalrivo.mirrorreality.beta1_0_0.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * One page of likes I received: on a post (postInfoVo) or on a comment (commentInfoVo).
 */
public class PraiseListBean extends BaseBean {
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
            private int customerId;
            private String customerImg;
            private String customerNickName;
            /**
             * Null when the like was on a comment; check it before reading, since the getter
             * returns null without complaint.
             */
            private PostInfoVoBean postInfoVo;
            /**
             * Null when the like was on a post; read this one only after postInfoVo turned out
             * null, or check both.
             */
            private CommentInfoVoBean commentInfoVo;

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

            public PostInfoVoBean getPostInfoVo() {
                return postInfoVo;
            }

            public void setPostInfoVo(PostInfoVoBean postInfoVo) {
                this.postInfoVo = postInfoVo;
            }

            public CommentInfoVoBean getCommentInfoVo() {
                return commentInfoVo;
            }

            public void setCommentInfoVo(CommentInfoVoBean commentInfoVo) {
                this.commentInfoVo = commentInfoVo;
            }

            public static class PostInfoVoBean {
                /**
                 * An int that reads 0 when absent, so 0 does not identify a real post.
                 */
                private int postId;
                private String postTitle;
                private String postCover;
                /**
                 * Set independently of the other fields; a bean can still carry a title and cover
                 * while this flag is false.
                 */
                private boolean exist;

                public int getPostId() {
                    return postId;
                }

                public void setPostId(int postId) {
                    this.postId = postId;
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

                public boolean isExist() {
                    return exist;
                }

                public void setExist(boolean exist) {
                    this.exist = exist;
                }
            }

            public static class CommentInfoVoBean {
                /**
                 * Carries the post id as well, so a liked comment can still lead to its post; it
                 * reads 0 when absent.
                 */
                private int postId;
                /**
                 * postId and postCommentId together locate the liked comment; neither alone is
                 * enough.
                 */
                private int postCommentId;
                /**
                 * Text of the liked comment itself, not of the post.
                 */
                private String commentText;
                /**
                 * A single image address String, as in PostInfoVoBean.
                 */
                private String postCover;
                private boolean exist;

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

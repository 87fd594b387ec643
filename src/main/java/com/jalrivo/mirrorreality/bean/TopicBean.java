/*
 * A topic entry holding a category id, a topic id, a join count and a title. Each is exposed
 * through plain getters and setters.
 */
package com.jalrivo.mirrorreality.bean;

public class TopicBean extends Bean {
    /**
     * The int fields default to 0 when the source omits them, so a 0 id cannot be told apart from
     * a missing one.
     */
    private int topicCateId;
    private int topicId;
    private int topicJoin;
    private String topicTitle;

    public void setTopicCateId(int topicCateId) {
        this.topicCateId = topicCateId;
    }

    public int getTopicCateId() {
        return topicCateId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicJoin(int topicJoin) {
        this.topicJoin = topicJoin;
    }

    public int getTopicJoin() {
        return topicJoin;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicTitle() {
        return topicTitle;
    }
}

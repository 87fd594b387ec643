/*
 * Holds a list of activities in data. Each entry gives an activity's name, picture url and link,
 * with fields named after the reply's keys.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

/**
 * Activities offered in the pop-up on the main screen (banner/getActivities).
 */
public class ActivityTipBean extends BaseBean {
    /**
     * Null until set, so a reply without data leaves getData returning null rather than an empty
     * list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One activity in the list; its three fields are plain strings with no checking.
     */
    public static class DataBean {
        private String activityName;
        private String activityPicUrl;
        private String activityLink;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityPicUrl() {
            return activityPicUrl;
        }

        public void setActivityPicUrl(String activityPicUrl) {
            this.activityPicUrl = activityPicUrl;
        }

        public String getActivityLink() {
            return activityLink;
        }

        public void setActivityLink(String activityLink) {
            this.activityLink = activityLink;
        }
    }
}

/*
 * Holds the task page data: a daily task list and a service task list. Items in both lists have
 * the same five fields but separate classes, so either can change without touching the other.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * 任务页面的Entity
 */
public class TaskEntity extends BaseBean {

    private DataBean data;

    /**
     * Null until set, so callers must check before reading either list.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Either list may be null when nothing was set.
         */
        private List<EverydayTaskListBean> everydayTaskList;
        /**
         * taskContent : string
         * taskPoint : 0
         * taskCount : string
         * taskFinishCount : string
         * taskFinishStatus : true
         */

        private List<ServerTaskListBean> serverTaskList;

        /**
         * The list is handed out as it is, so changes through it show in this bean.
         */
        public List<EverydayTaskListBean> getEverydayTaskList() {
            return everydayTaskList;
        }

        public void setEverydayTaskList(List<EverydayTaskListBean> everydayTaskList) {
            this.everydayTaskList = everydayTaskList;
        }

        public List<ServerTaskListBean> getServerTaskList() {
            return serverTaskList;
        }

        public void setServerTaskList(List<ServerTaskListBean> serverTaskList) {
            this.serverTaskList = serverTaskList;
        }

        /**
         * Has the same fields as `ServerTaskListBean`, declared in a different order; they are
         * matched by name, not by position.
         */
        public static class EverydayTaskListBean {
            private String taskContent;
            /**
             * Text even though the sample shows 0, so totals of points need parsing.
             */
            private String taskPoint;
            /**
             * Both counts are text, so a progress figure needs parsing, for example "1" of "3"
             * gives one third.
             */
            private String taskCount;
            /**
             * A primitive boolean that reads false when never set, which looks the same as a task
             * not finished.
             */
            private boolean taskFinishStatus;
            private String taskFinishCount;

            public String getTaskContent() {
                return taskContent;
            }

            public void setTaskContent(String taskContent) {
                this.taskContent = taskContent;
            }

            public String getTaskPoint() {
                return taskPoint;
            }

            public void setTaskPoint(String taskPoint) {
                this.taskPoint = taskPoint;
            }

            public String getTaskCount() {
                return taskCount;
            }

            public void setTaskCount(String taskCount) {
                this.taskCount = taskCount;
            }

            public String getTaskFinishCount() {
                return taskFinishCount;
            }

            public void setTaskFinishCount(String taskFinishCount) {
                this.taskFinishCount = taskFinishCount;
            }

            public boolean isTaskFinishStatus() {
                return taskFinishStatus;
            }

            public void setTaskFinishStatus(boolean taskFinishStatus) {
                this.taskFinishStatus = taskFinishStatus;
            }
        }

        /**
         * Has the same five fields as the daily item, named the same, so any change to one shape
         * is likely to be needed in the other.
         */
        public static class ServerTaskListBean {
            private String taskContent;
            /**
             * Text, like the daily item's points, so sums need parsing.
             */
            private String taskPoint;
            private String taskCount;
            private String taskFinishCount;
            /**
             * Reads false when never set.
             */
            private boolean taskFinishStatus;

            public String getTaskContent() {
                return taskContent;
            }

            public void setTaskContent(String taskContent) {
                this.taskContent = taskContent;
            }

            public String getTaskPoint() {
                return taskPoint;
            }

            public void setTaskPoint(String taskPoint) {
                this.taskPoint = taskPoint;
            }

            public String getTaskCount() {
                return taskCount;
            }

            public void setTaskCount(String taskCount) {
                this.taskCount = taskCount;
            }

            public String getTaskFinishCount() {
                return taskFinishCount;
            }

            public void setTaskFinishCount(String taskFinishCount) {
                this.taskFinishCount = taskFinishCount;
            }

            public boolean isTaskFinishStatus() {
                return taskFinishStatus;
            }

            public void setTaskFinishStatus(boolean taskFinishStatus) {
                this.taskFinishStatus = taskFinishStatus;
            }
        }
    }
}

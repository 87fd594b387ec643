/*
 * Holds a search result made of an article count and two lists, matching users and matching
 * topics. Each list stays null until assigned.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

public class HomeSearchBean extends Bean {

    /**
     * customerInfoList : [{"customerId":105,"state":0},{"customerId":104,"state":0},{"customerId":103,"state":0}]
     * articleCount : 0
     * topicList : [{"articleCount":38,"topicId":70,"topicTitle":"333d3"},{"articleCount":3,"topicId":5,"topicTitle":"youhua"}]
     */

    public int articleCount;
    public List<UserInfo> customerInfoList;
    public List<TopicBean> topicList;


}

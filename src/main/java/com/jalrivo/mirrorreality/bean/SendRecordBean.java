/*
 * Pairs a paged list of FansBean records with a plain list of FansBean history entries.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

public class SendRecordBean extends Bean{
    public PagingBean<FansBean> customerFollowVoPage;

    public List<FansBean> historySearchVoList;

}

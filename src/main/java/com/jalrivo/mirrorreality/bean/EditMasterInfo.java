package com.jalrivo.mirrorreality.bean;

import java.util.List;

/**
 * A stylist's profile as edited and sent to master/editMasterInfo. masterWorkYear may stay null
 * and masterId 0 when not known; the picture and tag lists are sent one value per entry.
 */
public class EditMasterInfo extends Bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends Bean {
        public int customerId;
        public int masterId;
        public int masterHeight;
        public int masterWeight;
        public String masterIntroduction;
        public String masterWorkYear;
        public List<String> masterRealPics;
        public List<String> masterWorkPics;
        public List<String> customTags;
    }
}

/*
 * A response holder for a page of coupons, reached as data.content. Each ContentBean holds an int
 * id, several string fields and two flags. Per its note, the checked flag is local selection state
 * rather than server data. All the classes only store values, and nothing here converts the
 * strings or checks them against each other.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of the user's coupons.
 */
public class CouponListAllEntity extends BaseBean {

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

            /**
             * A primitive id, so 0 when absent.
             */
            private int couponLogId;
            private String couponName;
            /**
             * "0" an amount in yuan, otherwise a discount
             */
            private String couponType;
            /**
             * amount, discountPrice and minPoint are strings. Parse them before doing sums, and
             * expect null when a field is absent.
             */
            private String amount;
            private String discountPrice;
            private String minPoint;
            /**
             * Kept as a string; nothing here parses it into a date or compares it with useStatus.
             */
            private String endTime;
            /**
             * "0" usable, "1" used, "2" not started, "3" expired
             */
            private String useStatus;
            /**
             * A boolean separate from useStatus, and nothing here keeps the two consistent. For
             * example, useStatus "0" with ifUsable false can be stored.
             */
            private boolean ifUsable;
            /**
             * Not sent by the server: the coupon picked on the select page.
             */
            private boolean checked;

            public int getCouponLogId() {
                return couponLogId;
            }

            public void setCouponLogId(int couponLogId) {
                this.couponLogId = couponLogId;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getMinPoint() {
                return minPoint;
            }

            public void setMinPoint(String minPoint) {
                this.minPoint = minPoint;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getUseStatus() {
                return useStatus;
            }

            public void setUseStatus(String useStatus) {
                this.useStatus = useStatus;
            }

            public boolean isIfUsable() {
                return ifUsable;
            }

            public void setIfUsable(boolean ifUsable) {
                this.ifUsable = ifUsable;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * A plain setter: checking one coupon does not clear the others, so single selection
             * must be enforced by whoever calls it.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

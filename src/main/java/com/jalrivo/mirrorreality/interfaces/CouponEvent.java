package com.jalrivo.mirrorreality.interfaces;

/**
 * EventBus event: a coupon was chosen (type "0" takes amount off, otherwise amount is a
 * discount rate; discountPrice is the price after it), or, built without arguments, none is.
 */
public class CouponEvent {
    private String couponType;
    private String amount;
    private String discountPrice;
    private int couponLogId = -1;

    public CouponEvent() {
    }

    public CouponEvent(String couponType, String amount, String discountPrice, int couponLogId) {
        this.couponType = couponType;
        this.amount = amount;
        this.discountPrice = discountPrice;
        this.couponLogId = couponLogId;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getAmount() {
        return amount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public int getCouponLogId() {
        return couponLogId;
    }
}

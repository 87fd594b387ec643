// Stand-in for TUIKit (Tencent IM UI kit): told of IM connection events; subclasses override what they need.
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {

    /** The account logged in on another device. */
    public void onForceOffline() {
    }

}

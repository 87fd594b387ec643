// Stand-in for Aliyun number authentication: the app's hook on its own layout of the sign-in page, which never shows
// here, so the hook is never called and its layout has no views.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}

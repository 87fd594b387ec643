// Stand-in for XPopup's BasePopupView: inflates getImplLayoutId() into itself and shows itself over the
// screen in a transparent full-screen dialog, calling onCreate() once, then onShow()/onDismiss() each time.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    /** Set by XPopup.Builder#asCustom; a popup shown without the builder uses the defaults. */
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
        // Taps on the popup stay in it; only taps on the overlay around it close it.
        setClickable(true);
    }

    /** The layout shown in the popup; 0 shows an empty popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout has been inflated into the popup and before it first shows. */
    protected void onCreate() {
    }

    /** Called each time the popup has come on screen, before the builder's callback. */
    protected void onShow() {
    }

    /** Called each time the popup has left the screen, before the builder's callback. */
    protected void onDismiss() {
    }

    /** How the popup sits in the full-screen overlay. */
    FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Runs once after the layout is inflated, before onCreate(). */
    void initPopupContent() {
    }

    /** Runs after every layout pass of the overlay; attach popups move next to their anchor here. */
    void placePopup(View overlay) {
    }

    public BasePopupView show() {
        if (dialog != null) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            initPopupContent();
            onCreate();
        }
        FrameLayout overlay = new FrameLayout(getContext());
        if (popupInfo.hasShadowBg) {
            overlay.setBackgroundColor(SHADOW_COLOR);
        }
        overlay.setOnClickListener(v -> dismiss());
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        overlay.addView(this, createLayoutParams());
        overlay.getViewTreeObserver().addOnGlobalLayoutListener(() -> placePopup(overlay));

        Dialog d = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        d.setContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int adjust = popupInfo.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        window.setSoftInputMode(adjust | (popupInfo.autoOpenSoftInput
                ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : 0));
        // Back press (or anything else that closes the dialog) ends the popup like dismiss() does.
        d.setOnDismissListener(closed -> {
            if (dialog == closed) {
                dialog = null;
                afterDismiss();
            }
        });
        dialog = d;
        d.show();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        if (popupInfo.autoOpenSoftInput) {
            openSoftInput();
        }
        return this;
    }

    /** Closes the popup; onDismiss() and the builder's callback have run when this returns. */
    public void dismiss() {
        Dialog d = dialog;
        if (d == null) {
            return;
        }
        dialog = null;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        d.dismiss();
        afterDismiss();
    }

    private void afterDismiss() {
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    private void openSoftInput() {
        EditText edit = findFirstEditText(this);
        if (edit == null) {
            return;
        }
        edit.requestFocus();
        edit.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return view.isShown() ? (EditText) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

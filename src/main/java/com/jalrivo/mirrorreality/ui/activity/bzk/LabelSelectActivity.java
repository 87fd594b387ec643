/*
 * Lets the user type one label and add it to one of two shared lists on the FashionModuleInfo
 * singleton, chosen by the integer "type" extra: 1 for the article style labels, 2 for the article
 * labels. The type is read in beforeContentViewSet, initData builds two four-column label grids
 * from it, and the right menu action checks and stores the typed text. Each list is held to at
 * most three labels with no exact duplicates, and an empty field just closes the screen.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.LabelSelectAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.LabelSelectedAdapter;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.T;

/**
 * 添加标签
 */

public class LabelSelectActivity extends BaseActivity {

    @InjectView(R.id.rv_add_label)
    RecyclerView rv_add_label;
    @InjectView(R.id.rv_select_label)
    RecyclerView rv_select_label;
    @InjectView(R.id.et_title)
    EditText et_title;

    LabelSelectAdapter labelShowAdapter;
    LabelSelectedAdapter labelSelectAdapter;

    /**
     * Selects the target list from the "type" extra and is -1 when the extra is missing; with -1
     * the right action stores nothing.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        type = i.getIntExtra("type", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_select;
    }

    @Override
    protected void initData() {
        setTitle("添加标签");
        setRight(R.menu.menu_right_complete);

        RecyclerView.LayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        ((GridLayoutManager) layoutManager2).setAutoMeasureEnabled(true);
        rv_select_label.setLayoutManager(layoutManager2);
        // The selected-label adapter is built first because the add-label adapter below takes it
        // as a constructor argument; reversing the two would hand that adapter null.
        labelSelectAdapter = new LabelSelectedAdapter(this, type, true);
        rv_select_label.setAdapter(labelSelectAdapter);
        labelSelectAdapter.notifyDataSetChanged();

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        ((GridLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        rv_add_label.setLayoutManager(layoutManager);
        labelShowAdapter = new LabelSelectAdapter(this, type, labelSelectAdapter);
        rv_add_label.setAdapter(labelShowAdapter);
        labelShowAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rv_add_label})
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        Log.e("bzk=== ", "onRightText: " + et_title.getText().toString());

        // An empty field counts as cancel and finishes without touching either list.
        if (et_title.length() > 0) {
            // A type other than 1 or 2 matches no case, so non-empty text leaves the activity open
            // with nothing stored.
            switch (type) {
                case 1:
                    // The size limit is checked before the duplicate scan. Example: with "a" and
                    // "b" stored, typing "b" shows the duplicate toast and stays open, typing "c"
                    // adds it (size 3) and finishes, and any later attempt gets the three-label
                    // toast.
                    if (FashionModuleInfo.getInstance().getmArticleStyleLabel().size() < 3) {
                        int duplicate = 0;
                        // The loop does not stop at a match. duplicate only records whether the typed
                        // text is already in the list, and the comparison is exact and
                        // case-sensitive.
                        for (String title : FashionModuleInfo.getInstance().getmArticleStyleLabel()) {
                            if (title.equals(et_title.getText().toString())) {
                                duplicate = 1;
                                T.showToastInGravity(mContext, Gravity.CENTER, "不能添加重复标签");
                            }
                        }
                        if (duplicate == 0) {
                            FashionModuleInfo.getInstance().getmArticleStyleLabel().add(et_title.getText().toString());
                            finish();
                        }
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "最多添加三条标签");
                    }
                    break;
                // Same rules as case 1, applied to the article label list instead of the style
                // label list.
                case 2:
                    if (FashionModuleInfo.getInstance().getmArticleLabel().size() < 3) {
                        int duplicate = 0;
                        for (String title : FashionModuleInfo.getInstance().getmArticleLabel()) {
                            if (title.equals(et_title.getText().toString())) {
                                duplicate = 1;
                                T.showToastInGravity(mContext, Gravity.CENTER, "不能添加重复标签");
                            }
                        }
                        if (duplicate == 0) {
                            FashionModuleInfo.getInstance().getmArticleLabel().add(et_title.getText().toString());
                            finish();
                        }
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "最多添加三条标签");
                    }
                    break;
            }
        } else {
            finish();
        }
    }
}

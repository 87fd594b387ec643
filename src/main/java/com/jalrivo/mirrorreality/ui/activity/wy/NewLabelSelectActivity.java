/*
 * Collects a user's tag choices (sex, body-shape boxes, style boxes and a color) and hands them on
 * through the FashionModuleInfo singleton. Views arrive through the injector. initData then
 * registers this activity as the listener that recolors each option's text as it is checked, while
 * a nested listener toggles which body group is shown and records the choice in shapeState.
 * Tapping one of two rows attaches a fresh LabelSelectedAdapter to a horizontal list and opens
 * LabelSelectActivity, and its return refreshes that list. The right menu action copies the
 * current picks into the singleton and opens FashionDetailActivity; a result of 2 from it closes
 * this screen with the same result.
 */
package com.jalrivo.mirrorreality.ui.activity.wy;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.LabelSelectAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.LabelSelectedAdapter;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.LabelSelectActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

/**
 * Implements CompoundButton.OnCheckedChangeListener so that one callback serves all eighteen
 * option boxes. The sex group needs the separate RadioGroup listener declared below.
 */
public class NewLabelSelectActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.rv_selected_article)
    RecyclerView rv_selected_article;
    @InjectView(R.id.rv_selected_article2)
    RecyclerView rv_selected_article2;
    @InjectView(R.id.radiogroup_sex)
    RadioGroup rgSex;
    @InjectView(R.id.radioButton_male)
    RadioButton rbMale;
    @InjectView(R.id.radioButton_female)
    RadioButton rbFemale;
    /**
     * Visible only while male is chosen; SexRadioButtonListener swaps it with rgBodyFemale.
     */
    @InjectView(R.id.radiogroup_body_male)
    RadioGroup rgBodyMale;
    /**
     * A RadioGroup enforces a single choice only among RadioButton children, so these CheckBoxes
     * can be checked together and setArticleShape may store several shapes.
     */
    @InjectView(R.id.radioButton_body_male1)
    CheckBox rbBodyMale1;
    @InjectView(R.id.radioButton_body_male2)
    CheckBox rbBodyMale2;
    @InjectView(R.id.radioButton_body_male3)
    CheckBox rbBodyMale3;
    @InjectView(R.id.radioButton_body_male4)
    CheckBox rbBodyMale4;
    @InjectView(R.id.radioButton_body_male5)
    CheckBox rbBodyMale5;

    @InjectView(R.id.radiogroup_body_female)
    RadioGroup rgBodyFemale;
    @InjectView(R.id.radioButton_body_female1)
    CheckBox rbBodyFemale1;
    @InjectView(R.id.radioButton_body_female2)
    CheckBox rbBodyFemale2;
    @InjectView(R.id.radioButton_body_female3)
    CheckBox rbBodyFemale3;
    @InjectView(R.id.radioButton_body_female4)
    CheckBox rbBodyFemale4;
    @InjectView(R.id.radioButton_body_female5)
    CheckBox rbBodyFemale5;
    /**
     * setSelectState copies the text of each checked style box into the article style list, in
     * order from 1 to 8.
     */
    @InjectView(R.id.cb_style1)
    CheckBox cbStyle1;
    @InjectView(R.id.cb_style2)
    CheckBox cbStyle2;
    @InjectView(R.id.cb_style3)
    CheckBox cbStyle3;
    @InjectView(R.id.cb_style4)
    CheckBox cbStyle4;
    @InjectView(R.id.cb_style5)
    CheckBox cbStyle5;
    @InjectView(R.id.cb_style6)
    CheckBox cbStyle6;
    @InjectView(R.id.cb_style7)
    CheckBox cbStyle7;
    @InjectView(R.id.cb_style8)
    CheckBox cbStyle8;
    /**
     * Every child of this group must be a RadioButton, because setColorTemperature casts each
     * child without checking its type.
     */
    @InjectView(R.id.radiogroup_color)
    RadioGroup rgColor;
    /**
     * Read from the launching intent's "type" extra, and -1 when that extra is absent.
     */
    int type;
    /**
     * 0 makes setArticleShape read the male body boxes and 1 the female ones. It starts at 1, so
     * until the sex group reports a change the female boxes are read.
     */
    private int shapeState = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Switches the status bar to a dark font before the layout is applied.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        type = intent.getIntExtra("type", -1);
    }

    @Override
    protected int getLayoutId() {
        // Holds every id the injector looks up; if any is missing, binding fails.
        return R.layout.activity_label_select_new;
    }

    LabelSelectAdapter labelShowAdapter;
    LabelSelectedAdapter labelSelectAdapter;


    @Override
    protected void initData() {
        setTitle("添加标签");
        setRight(R.menu.menu_right_next);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setAutoMeasureEnabled(true);

        // The sex group gets its own listener type because RadioGroup reports the checked id, not
        // a CompoundButton.
        rgSex.setOnCheckedChangeListener(new SexRadioButtonListener());
        // All eight style boxes and ten body boxes share this activity's onCheckedChanged, which
        // tells them apart by view id.
        cbStyle1.setOnCheckedChangeListener(this);
        cbStyle2.setOnCheckedChangeListener(this);
        cbStyle3.setOnCheckedChangeListener(this);
        cbStyle4.setOnCheckedChangeListener(this);
        cbStyle5.setOnCheckedChangeListener(this);
        cbStyle6.setOnCheckedChangeListener(this);
        cbStyle7.setOnCheckedChangeListener(this);
        cbStyle8.setOnCheckedChangeListener(this);
        rbBodyMale1.setOnCheckedChangeListener(this);
        rbBodyMale2.setOnCheckedChangeListener(this);
        rbBodyMale3.setOnCheckedChangeListener(this);
        rbBodyMale4.setOnCheckedChangeListener(this);
        rbBodyMale5.setOnCheckedChangeListener(this);
        rbBodyFemale1.setOnCheckedChangeListener(this);
        rbBodyFemale2.setOnCheckedChangeListener(this);
        rbBodyFemale3.setOnCheckedChangeListener(this);
        rbBodyFemale4.setOnCheckedChangeListener(this);
        rbBodyFemale5.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // selectedArticleAdapter is assigned in onClick just before request 1 is started,
                // but it is null if this screen was recreated while the picker was open.
                if (selectedArticleAdapter != null) {
                    selectedArticleAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (selectedArticleAdapter2 != null) {
                    selectedArticleAdapter2.notifyDataSetChanged();
                }
                break;
            case 3:
                // Only result code 2 from FashionDetailActivity is passed on: this screen returns
                // 2 with an empty intent and closes. Any other code leaves the user on this
                // screen.
                if (resultCode == 2) {
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                }
        }
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        setSelectState();
        setArticleShape();
        setColorTemperature();
        Intent intent = new Intent(mContext, FashionDetailActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_style1:
                if (isChecked) {
                    cbStyle1.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    cbStyle1.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.cb_style2:
                if (isChecked) {
                    cbStyle2.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    cbStyle2.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.cb_style3:
                if (isChecked) {
                    cbStyle3.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    cbStyle3.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.cb_style4:
                if (isChecked) {
                    cbStyle4.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    cbStyle4.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.cb_style5:
                if (isChecked) {
                    cbStyle5.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    cbStyle5.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.cb_style6:
                if (isChecked) {
                    cbStyle6.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    cbStyle6.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.cb_style7:
                if (isChecked) {
                    cbStyle7.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    cbStyle7.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.cb_style8:
                if (isChecked) {
                    cbStyle8.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    cbStyle8.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.radioButton_body_male1:
                if (rbBodyMale1.isChecked()) {
                    rbBodyMale1.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    rbBodyMale1.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.radioButton_body_male2:
                if (rbBodyMale2.isChecked()) {
                    rbBodyMale2.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    rbBodyMale2.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.radioButton_body_male3:
                if (rbBodyMale3.isChecked()) {
                    rbBodyMale3.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    rbBodyMale3.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.radioButton_body_male4:
                if (rbBodyMale4.isChecked()) {
                    rbBodyMale4.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    rbBodyMale4.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.radioButton_body_male5:
                if (rbBodyMale5.isChecked()) {
                    rbBodyMale5.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    rbBodyMale5.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.radioButton_body_female1:
                if (rbBodyFemale1.isChecked()) {
                    rbBodyFemale1.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    rbBodyFemale1.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.radioButton_body_female2:
                if (rbBodyFemale2.isChecked()) {
                    rbBodyFemale2.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    rbBodyFemale2.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.radioButton_body_female3:
                if (rbBodyFemale3.isChecked()) {
                    rbBodyFemale3.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    rbBodyFemale3.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.radioButton_body_female4:
                if (rbBodyFemale4.isChecked()) {
                    rbBodyFemale4.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    rbBodyFemale4.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;
            case R.id.radioButton_body_female5:
                if (rbBodyFemale5.isChecked()) {
                    rbBodyFemale5.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    rbBodyFemale5.setTextColor(mContext.getResources().getColor(R.color.text_color_deep_black));
                }
                break;

        }
    }

    @Override
    @OnClick({R.id.rll_label, R.id.rll_labe2})
    public void onClick(View view) {
        int id = view.getId();
        // Passed as the third adapter argument for both rows and never changed within this method.
        Boolean flag = false;

        switch (id) {
            case R.id.rll_label:
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_selected_article.setLayoutManager(linearLayoutManager1);
                selectedArticleAdapter = new LabelSelectedAdapter(this, 1, flag);
                rv_selected_article.setAdapter(selectedArticleAdapter);
                selectedArticleAdapter.notifyDataSetChanged();
                Intent intent = new Intent(mContext, LabelSelectActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.rll_labe2:
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_selected_article2.setLayoutManager(linearLayoutManager2);
                selectedArticleAdapter2 = new LabelSelectedAdapter(this, 2, flag);
                rv_selected_article2.setAdapter(selectedArticleAdapter2);
                selectedArticleAdapter2.notifyDataSetChanged();
                Intent intent2 = new Intent(mContext, LabelSelectActivity.class);
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, 2);
                break;
        }
    }

    /**
     * Each stays null until its row is first tapped, which is why onActivityResult checks it
     * before refreshing.
     */
    private LabelSelectedAdapter selectedArticleAdapter;
    private LabelSelectedAdapter selectedArticleAdapter2;

    /**
     * Shows the body group for the chosen sex, hides the other and records the choice in
     * shapeState so setArticleShape reads the visible group. For example, choosing female makes
     * rgBodyFemale visible and sets shapeState to 1. Any other id leaves visibility and shapeState
     * unchanged.
     */
    private class SexRadioButtonListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radioButton_male:
                    rgBodyMale.setVisibility(View.VISIBLE);
                    rgBodyFemale.setVisibility(View.GONE);
                    shapeState = 0;
                    break;
                case R.id.radioButton_female:
                    rgBodyMale.setVisibility(View.GONE);
                    rgBodyFemale.setVisibility(View.VISIBLE);
                    shapeState = 1;
                    break;
            }
        }
    }

    /**
     * Stores the text of the first checked RadioButton in rgColor as the color temperature and
     * then stops. If none is checked, the singleton keeps the value it already held. For example,
     * with the third child checked, the loop visits children 0, 1 and 2 and writes the third
     * child's label.
     */
    private void setColorTemperature() {
        int count = rgColor.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton rb = (RadioButton) rgColor.getChildAt(i);
            if (rb.isChecked()) {
                FashionModuleInfo.getInstance().setColorTemperature(rb.getText().toString());
                break;
            }
        }
    }

    /**
     * Clears the singleton's shape list and refills it with the labels of the checked boxes in the
     * group chosen by shapeState, in order from 1 to 5. Boxes in the hidden group are ignored even
     * when checked. For example, shapeState 0 with male boxes 2 and 4 checked leaves a two-item
     * list holding their labels in that order.
     */
    private void setArticleShape() {

        if (shapeState == 0) {
            FashionModuleInfo.getInstance().getArticleShape().clear();
            if (rbBodyMale1.isChecked()) {
                FashionModuleInfo.getInstance().getArticleShape().add(rbBodyMale1.getText().toString());
            }
            if (rbBodyMale2.isChecked()) {
                FashionModuleInfo.getInstance().getArticleShape().add(rbBodyMale2.getText().toString());
            }
            if (rbBodyMale3.isChecked()) {
                FashionModuleInfo.getInstance().getArticleShape().add(rbBodyMale3.getText().toString());
            }
            if (rbBodyMale4.isChecked()) {
                FashionModuleInfo.getInstance().getArticleShape().add(rbBodyMale4.getText().toString());
            }
            if (rbBodyMale5.isChecked()) {
                FashionModuleInfo.getInstance().getArticleShape().add(rbBodyMale5.getText().toString());
            }
        } else {
            FashionModuleInfo.getInstance().getArticleShape().clear();
            if (rbBodyFemale1.isChecked()) {
                FashionModuleInfo.getInstance().getArticleShape().add(rbBodyFemale1.getText().toString());
            }
            if (rbBodyFemale2.isChecked()) {
                FashionModuleInfo.getInstance().getArticleShape().add(rbBodyFemale2.getText().toString());
            }
            if (rbBodyFemale3.isChecked()) {
                FashionModuleInfo.getInstance().getArticleShape().add(rbBodyFemale3.getText().toString());
            }
            if (rbBodyFemale4.isChecked()) {
                FashionModuleInfo.getInstance().getArticleShape().add(rbBodyFemale4.getText().toString());
            }
            if (rbBodyFemale5.isChecked()) {
                FashionModuleInfo.getInstance().getArticleShape().add(rbBodyFemale5.getText().toString());
            }
        }
    }

    /**
     * Clears the style list before refilling it, so pressing the next action again does not pile
     * up duplicates. With no box checked, the list ends up empty.
     */
    private void setSelectState() {
        FashionModuleInfo.getInstance().getArticleStyle().clear();
        if (cbStyle1.isChecked())
            FashionModuleInfo.getInstance().getArticleStyle().add(cbStyle1.getText().toString());
        if (cbStyle2.isChecked())
            FashionModuleInfo.getInstance().getArticleStyle().add(cbStyle2.getText().toString());
        if (cbStyle3.isChecked())
            FashionModuleInfo.getInstance().getArticleStyle().add(cbStyle3.getText().toString());
        if (cbStyle4.isChecked())
            FashionModuleInfo.getInstance().getArticleStyle().add(cbStyle4.getText().toString());
        if (cbStyle5.isChecked())
            FashionModuleInfo.getInstance().getArticleStyle().add(cbStyle5.getText().toString());
        if (cbStyle6.isChecked())
            FashionModuleInfo.getInstance().getArticleStyle().add(cbStyle6.getText().toString());
        if (cbStyle7.isChecked())
            FashionModuleInfo.getInstance().getArticleStyle().add(cbStyle7.getText().toString());
        if (cbStyle8.isChecked())
            FashionModuleInfo.getInstance().getArticleStyle().add(cbStyle8.getText().toString());
    }
}

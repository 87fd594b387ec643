/*
 * Implements a right-side drawer of search filters: four service-style checkboxes, two gender
 * checkboxes, and text fields for price and age ranges. On creation, initView binds the widgets
 * and the reset button, and initData fills them from a SearchInfo and an optional preselected
 * service name. Text watchers clear any price above 3000 or age above 150 as it is typed. The
 * confirm button has no handler here; callers get it through getBtn_search_ok and then call
 * getSearchData, which rebuilds the same SearchInfo instance from the current widget state.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.DrawerPopupView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.T;

import java.util.ArrayList;

public class RightSearchPopup extends DrawerPopupView implements
        CompoundButton.OnCheckedChangeListener {
    private TextView text;
    private Context mContext;
    private String serviceName;
    /**
     * Filter state shared with the caller; getSearchData overwrites this same object rather than
     * creating a new one, so a caller holding it sees each rebuild.
     */
    private SearchInfo info;

    public SearchInfo getInfo() {
        return info;
    }

    public void setInfo(SearchInfo info) {
        this.info = info;
    }

    public RightSearchPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * serviceName, if not empty, selects one style box in initData; info may be null and is then
     * replaced by a fresh SearchInfo.
     */
    public RightSearchPopup(@NonNull Context context, SearchInfo info, String serviceName) {
        super(context);
        this.mContext = context;
        this.serviceName = serviceName;
        this.info = info;
    }

    private EditText et_price_low,et_price_high,et_age_low,et_age_high;
    private CheckBox cb_style1,cb_style2,cb_style3,cb_style4,cb_gender1,cb_gender2;
    private Button btn_search_reset,btn_search_ok;

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_right_search;
    }

    @Override
    protected void onCreate() {
        // initView must run before initData, because initData checks boxes and sets text on the
        // views that initView looks up.
        super.onCreate();
        initView();
        initData();
    }

    /**
     * Only ever checks boxes and never unchecks them, so any box not named by serviceName or the
     * lists keeps its layout default.
     */
    private void initData() {
        if (info == null){
            info= new SearchInfo();
        }
        if (EmptyUtils.isNotEmpty(serviceName)){
            // Stays -1 for a name outside the four known strings, so the next switch matches no
            // case and nothing is checked.
            int checkServer=-1;
            switch (serviceName){
                case "单套个性穿搭":
                    checkServer= 0;
                    break;
                case "定制专属穿搭":
                    checkServer= 1;
                    break;
                case "整体形象设计":
                    checkServer= 2;
                    break;
                case "全年搭配顾问":
                    checkServer= 3;
                    break;
            }
            switch (checkServer){
                case 0:
                    cb_style1.setChecked(true);
                    break;
                case 1:
                    cb_style2.setChecked(true);
                    break;
                case 2:
                    cb_style3.setChecked(true);
                    break;
                case 3:
                    cb_style4.setChecked(true);
                    break;
            }
        }
        // Entries are compared with the four service names by exact string equality; getSearchData
        // stores each box's label text, so a round trip restores a box only if its label equals
        // one of these names.
        if (info.serverList.size()>0){
            for (String server : info.serverList) {
                if (server.equals("单套个性穿搭")){
                    cb_style1.setChecked(true);
                }else if (server.equals("定制专属穿搭")){
                    cb_style2.setChecked(true);
                }else if (server.equals("整体形象设计")){
                    cb_style3.setChecked(true);
                }else if (server.equals("全年搭配顾问")){
                    cb_style4.setChecked(true);
                }
            }
        }
        if (info.genderList.size()>0){
            for (String gender : info.genderList) {
                if (gender.equals("男")){
                    cb_gender1.setChecked(true);
                }else if (gender.equals("女")){
                    cb_gender2.setChecked(true);
                }
            }
        }
        // -1 is the unset marker from SearchInfo; null text leaves the field empty so its hint can
        // show.
        if (info.lowestPrice!=-1){
            et_price_low.setText(String.valueOf(info.lowestPrice));
        }else {
            et_price_low.setText(null);
        }
        if (info.highestPrice!=-1){
            et_price_high.setText(String.valueOf(info.highestPrice));
        }else {
            et_price_high.setText(null);
        }
        if (info.minAge!=-1){
            et_age_low.setText(String.valueOf(info.minAge));
        }else {
            et_age_low.setText(null);
        }
        if (info.maxAge!=-1){
            et_age_high.setText(String.valueOf(info.maxAge));
        }else {
            et_age_high.setText(null);
        }
        // setText(null) inside a watcher fires the watcher again with empty text, and the length
        // check stops that second pass before parsing. For example, typing 151 shows the centered
        // toast and clears the field, while 150 is kept.
        et_age_low.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_age_low.getText().toString().length()>0 && Integer.valueOf(et_age_low.getText().toString())>150 ){
                    T.showToastInGravity(mContext, Gravity.CENTER,"请输入0-150之间数值");
                    et_age_low.setText(null);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (et_age_low.getText().toString().length()>0 && Integer.valueOf(et_age_low.getText().toString())>150){
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入0-150之间数值");
                    et_age_low.setText(null);
                    return;
                }
            }
        });
        et_age_high.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_age_high.getText().toString().length()>0 && Integer.valueOf(et_age_high.getText().toString())>150){
                    T.showToastInGravity(mContext, Gravity.CENTER,"请输入0-150之间数值");
                    et_age_high.setText(null);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (et_age_high.getText().toString().length()>0 && Integer.valueOf(et_age_high.getText().toString())>150){
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入0-150之间数值");
                    et_age_high.setText(null);
                    return;
                }
            }
        });
        // Same pattern as the age watchers with a limit of 3000: 3000 stays, 3001 is cleared with
        // a toast.
        et_price_low.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_price_low.getText().toString().length()>0 && Integer.valueOf(et_price_low.getText().toString())>3000){
                    T.showToastInGravity(mContext, Gravity.CENTER,"请输入0-3000之间数值");
                    et_price_low.setText(null);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (et_price_low.getText().toString().length()>0 && Integer.valueOf(et_price_low.getText().toString())>3000){
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入0-3000之间数值");
                    et_price_low.setText(null);
                    return;
                }
            }
        });
        et_price_high.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_price_high.getText().toString().length()>0 && Integer.valueOf(et_price_high.getText().toString())>3000){
                    T.showToastInGravity(mContext, Gravity.CENTER,"请输入0-3000之间数值");
                    et_price_high.setText(null);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (et_price_high.getText().toString().length()>0 && Integer.valueOf(et_price_high.getText().toString())>3000){
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入0-3000之间数值");
                    et_price_high.setText(null);
                    return;
                }
            }
        });
    }

    /**
     * Looks up every widget in the inflated layout; all fields stay null until this runs from
     * onCreate.
     */
    private void initView() {
        et_price_low=findViewById(R.id.et_price_low);
        et_price_high=findViewById(R.id.et_price_high);
        et_age_low=findViewById(R.id.et_age_low);
        et_age_high=findViewById(R.id.et_age_high);

        cb_style1=findViewById(R.id.cb_style1);
        cb_style2=findViewById(R.id.cb_style2);
        cb_style3=findViewById(R.id.cb_style3);
        cb_style4=findViewById(R.id.cb_style4);
        cb_gender1=findViewById(R.id.cb_gender1);
        cb_gender2=findViewById(R.id.cb_gender2);

        btn_search_reset=findViewById(R.id.btn_search_reset);
        btn_search_ok=findViewById(R.id.btn_search_ok);

        cb_style1.setOnCheckedChangeListener(this);
        cb_style2.setOnCheckedChangeListener(this);
        cb_style3.setOnCheckedChangeListener(this);
        cb_style4.setOnCheckedChangeListener(this);
        cb_gender1.setOnCheckedChangeListener(this);
        cb_gender2.setOnCheckedChangeListener(this);
        // Clears both the shared SearchInfo and every widget, so a later getSearchData without new
        // input returns all fields unset and isSetting false.
        btn_search_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                info.clearData();
                cb_style1.setChecked(false);
                cb_style2.setChecked(false);
                cb_style3.setChecked(false);
                cb_style4.setChecked(false);
                cb_gender1.setChecked(false);
                cb_gender2.setChecked(false);
                et_price_low.setText(null);
                et_price_high.setText(null);
                et_age_low.setText(null);
                et_age_high.setText(null);
            }
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
         Log.e("tag", "RightSearchPopup onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
         Log.e("tag", "RightSearchPopup onDismiss");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }

    /**
     * The popup attaches no click handler to this button, so the caller adds one, typically
     * reading getSearchData and dismissing.
     */
    public Button getBtn_search_ok() {
        return btn_search_ok;
    }

    /**
     * Rebuilds info from widgets only; any list entries or values loaded earlier that have no
     * matching widget state are dropped by the initial clearData.
     */
    public SearchInfo getSearchData() {
        info.clearData();
        if (cb_style1.isChecked()){
            info.isSetting=true;
            // Stores the checkbox's displayed text, not an index, so the value depends on the
            // layout's label strings.
            info.serverList.add(cb_style1.getText().toString());
        }
        if (cb_style2.isChecked()) {
            info.isSetting = true;
            info.serverList.add(cb_style2.getText().toString());
        }
        if (cb_style3.isChecked()) {
            info.isSetting = true;
            info.serverList.add(cb_style3.getText().toString());
        }if (cb_style4.isChecked()) {
            info.isSetting = true;
            info.serverList.add(cb_style4.getText().toString());
        }
        if (cb_gender1.isChecked()) {
            info.isSetting = true;
            info.genderList.add(cb_gender1.getText().toString());
        }
        if (cb_gender2.isChecked()) {
            info.isSetting = true;
            info.genderList.add(cb_gender2.getText().toString());
        }
        // Any non-empty field marks isSetting even if the parsed value is later rejected, as
        // happens with an age of 0.
        if (et_price_low.getText()!=null && et_price_low.getText().length()>0) {
            info.isSetting = true;
            info.lowestPrice=Integer.valueOf(et_price_low.getText().toString());
        }
        if (et_price_high.getText()!=null && et_price_high.getText().length()>0) {
            info.isSetting = true;
            info.highestPrice=Integer.valueOf(et_price_high.getText().toString());
        }
        if (et_age_low.getText()!=null && et_age_low.getText().length()>0) {
            info.isSetting = true;
            // Age 0 passes the typing check, which only rejects values above 150, but is refused
            // here: 0 shows a toast and leaves minAge at -1, while 25 sets minAge to 25.
            if (Integer.valueOf(et_age_low.getText().toString())>0) {
               info.minAge=Integer.valueOf(et_age_low.getText().toString());
            }else{
                T.showToastInGravity(mContext,Gravity.CENTER,"请输入正确年龄");
            }
        }
        if (et_age_high.getText()!=null && et_age_high.getText().length()>0) {
            info.isSetting = true;
            // Max age must be 1 to 150 here, matching the typing check. A value of 0 shows the
            // toast and leaves maxAge at -1.
            if (Integer.valueOf(et_age_high.getText().toString())>0 && Integer.valueOf(et_age_high.getText().toString())<=150) {
               info.maxAge=Integer.valueOf(et_age_high.getText().toString());
            }else{
                T.showToastInGravity(mContext,Gravity.CENTER,"请输入正确年龄");
            }
        }
        return info;
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing RightSearchPopup; initData
     * creates one with this popup as that enclosing instance.
     */
    public class SearchInfo {
        public ArrayList<String> serverList =new ArrayList<>();
        public ArrayList<String> genderList =new ArrayList<>();
        /**
         * All four numbers use -1 for not set, which initData reads back as an empty field.
         */
        public int lowestPrice=-1;
        public int highestPrice=-1;
        public int minAge=-1;
        public int maxAge=-1;
        /**
         * True once getSearchData finds any checked box or any non-empty field, letting callers
         * tell an empty filter from a real one.
         */
        public boolean isSetting=false;
        /**
         * Resets to the same values as a new instance; the lists are emptied in place, so
         * references to them held elsewhere see the change.
         */
        public void clearData(){
            if (serverList.size()>0){
                serverList.clear();
            }
            if (genderList.size()>0){
                genderList.clear();
            }
            lowestPrice=-1;
            highestPrice=-1;
            minAge=-1;
            maxAge=-1;
            isSetting=false;
        }
    }
}

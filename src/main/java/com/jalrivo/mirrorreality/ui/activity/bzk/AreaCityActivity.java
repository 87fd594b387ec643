/*
 * Lets the user pick a city inside a given province. The province name arrives as the "name"
 * extra, and an asynchronous district search on it fills a RecyclerView through AreaAdapter. The
 * right menu item returns the adapter's chosen city name as the "city" result. Without a chosen
 * name it only shows a toast and the screen stays open.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.AreaAdapter;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

public class AreaCityActivity extends BaseActivity implements DistrictSearch.OnDistrictSearchListener {

    private AreaAdapter adapter;

    @InjectView(R.id.rv_area_city)
    RecyclerView rv_area_city;

    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Set by AreaProvinceActivity.startMyActivity; it is null if the extra is absent.
        city = i.getStringExtra("name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_city;
    }

    @Override
    protected void initData() {
        setTitle("设置地区");
        setRight(R.menu.menu_right_complete);
        //开始查询城市的行政区域
        DistrictSearch districtSearch = new DistrictSearch(this);
        districtSearch.setOnDistrictSearchListener(this);
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(city);
        districtSearch.setQuery(query);
        districtSearch.searchDistrictAsyn();
    }

    @Override
    public void onRightText(@NonNull MenuItem item) {
        super.onRightText(item);
        // adapter stays null until a search returns results, and an empty cityName counts as no
        // choice.
        if (adapter != null && adapter.cityName != null && !adapter.cityName.equals("")) {
            Log.d("bzk ==== ", "onRightText: " + adapter.cityName);
            Intent intent = new Intent();
            intent.putExtra("city", adapter.cityName);
            // AreaProvinceActivity reads this result in onActivityResult under request code 1.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "请选择城市");
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Only the first matching district is used, and its sub-districts become the rows; with no
        // match the list is never set up.
        if (districtResult.getDistrict().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setStackFromEnd(false);
            Log.d("bzk----- ", "onDistrictSearched: 222222");
            rv_area_city.setLayoutManager(linearLayoutManager);
            // The third argument is 2 here and 1 on the province screen; unlike that screen, no
            // start listener is passed.
            adapter = new AreaAdapter(this, districtResult.getDistrict().get(0).getSubDistrict(), 2);
            rv_area_city.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}

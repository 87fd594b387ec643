/*
 * Lets the user set an area either from the device's current position or by picking a province and
 * then a city. initData starts a district search keyed on the country, whose first match's
 * sub-districts fill the list, and starts an AMap location client. The first successful fix stores
 * the province and city, shows them and stops the client. The right menu item returns the located
 * pair only when the select toggle is on. Tapping a province instead opens AreaCityActivity, and
 * when that screen returns a city, this screen finishes with that province and city.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.AreaAdapter;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AreaProvinceActivity extends BaseActivity implements DistrictSearch.OnDistrictSearchListener, AreaAdapter.OnStartActivityListener , AMapLocationListener {

    @InjectView(R.id.rv_area_province)
    RecyclerView rv_area_province;
    @InjectView(R.id.tv_location)
    TextView tv_location;

    @InjectView(R.id.iv_select)
    ImageView iv_select;

    /**
     * Holds 0 or 1 and is flipped by taps on iv_select; 1 means confirm with the located province
     * and city.
     */
    private int selectState = 0;

    private AreaAdapter adapter;

    /**
     * The location_* fields come from the location fix; provinceName and cityName come from the
     * province tap and the city screen's result.
     */
    private String location_province;
    private String location_city;
    private String provinceName;
    private String cityName;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = null;

    private List<DistrictItem> provinceList = new ArrayList<>();
    private List<DistrictItem> cityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_province;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client, unless it was already released after a fix.
        deactivate();
    }

    @Override
    protected void initData() {
        setTitle("设置地区");
        setRight(R.menu.menu_right_complete);

        // Runs the same asynchronous district search as the city screen, keyed on the country
        // name, so the list starts with the country's sub-districts.
        DistrictSearch districtSearch = new DistrictSearch(this);
        districtSearch.setOnDistrictSearchListener(this);
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords("中国");
        districtSearch.setQuery(query);
        districtSearch.searchDistrictAsyn();

        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onRightText(@NonNull MenuItem item) {
        super.onRightText(item);
        // Needs the toggle on and a successful fix; before the fix arrives, or after a failed one,
        // a tap only shows the toast.
        if (selectState == 1 && location_province != null && location_city != null) {
            Intent intent = new Intent();
            intent.putExtra("city", location_city);
            intent.putExtra("province", location_province);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "请选择城市");
        }
    }

    @OnClick({R.id.iv_select})
    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.iv_select) {
            // The toggle works even before any fix; onRightText checks the location values
            // separately.
            if (selectState == 0) {
                selectState = 1;
                iv_select.setImageResource(R.mipmap.ic_gender_checked);
            } else {
                selectState = 0;
                iv_select.setImageResource(R.mipmap.ic_gender_unchecked);
            }
        }
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        if (districtResult.getDistrict().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setStackFromEnd(false);
            rv_area_province.setLayoutManager(linearLayoutManager);
            // Registers this activity as the adapter's OnStartActivityListener, whose
            // startMyActivity opens the city screen.
            adapter = new AreaAdapter(this, districtResult.getDistrict().get(0).getSubDistrict(), 1, this);
            rv_area_province.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startMyActivity(String name) {
        // Kept so that onActivityResult can return it together with the city chosen on the next
        // screen.
        provinceName = name;
        Intent intent = new Intent(this, AreaCityActivity.class);
        intent.putExtra("name", name);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled city screen leaves this one open; a RESULT_OK with null data still finishes,
        // returning whatever cityName held before.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                cityName = data.getStringExtra("city");
            }
            Intent intent = new Intent();
            intent.putExtra("city", cityName);
            intent.putExtra("province", provinceName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // With the 2000 ms interval set in initData, the client keeps reporting until deactivate
        // runs.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                aMapLocation.getAddress();//地址
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码

                Log.e("bzk====", "onLocationChanged: " + aMapLocation.toString());
                location_province = aMapLocation.getProvince();
                location_city = aMapLocation.getCity();
                // Stopping after the first good fix means later position changes are not shown.
                deactivate();
                tv_location.setText(location_province + " " + location_city);
            } else {
                //定位失败，记录错误码和错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // On error the client is left running, so a later attempt may still replace this
                // text with a location.
                tv_location.setText("定位失败");
                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "定位失败");
            }

        }
    }

    /**
     * Nulls mLocationClient after destroying it, so the call from onDestroy after a successful fix
     * finds nothing to stop.
     */
    public void deactivate() {
        mLocationListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

}

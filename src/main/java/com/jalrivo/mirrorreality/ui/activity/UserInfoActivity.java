/*
 * Lets the signed-in user edit a profile: avatar, nickname, gender, birthday, a personal note, a
 * province/city/county address and a separate province/city area. beforeContentViewSet takes the
 * UserInfo passed as the "user" extra, initData installs the nickname length filter, and setData
 * copies that object into the rows, then getRegion fetches the region tree and fills the parallel
 * name and ID lists that ShowPickerView reads. Every tap arrives in onClick; a new avatar from
 * pickImage becomes selectFile at once, while camera and request 188 images reach it through
 * handlerUploadImage's single worker thread and the main-thread handler. The commit button sends
 * updateInfo when selectFile is set and updateInfoNoCir otherwise, and on success stores the
 * gender, returns RESULT_OK, posts an EventBus event and finishes.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lvfq.pickerview.OptionsPickerView;
import com.lvfq.pickerview.TimePickerView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.jalrivo.mirrorreality.AppConfig;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CityBean;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.CountyBean;
import com.jalrivo.mirrorreality.bean.HouseImageExtend;
import com.jalrivo.mirrorreality.bean.ProvinceBean;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.bean.UserViewInfo;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.style.CustomImgPickerPresenter;
import com.jalrivo.mirrorreality.ui.activity.bzk.AreaProvinceActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.ImageUtils;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.PathHelper;
import com.jalrivo.mirrorreality.util.PermissionsUtils;
import com.jalrivo.mirrorreality.util.PickViewUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.TestImageLoader;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {
    /**
     * Filled by the view injector before use and set back to null by its reset.
     */
    @InjectView(R.id.rl_top)
    RelativeLayout rl_top;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.rl_edit_cir)
    RelativeLayout rl_edit_cir;
    @InjectView(R.id.cir_view)
    CircleImageView cir_view;
    @InjectView(R.id.rl_name)
    RelativeLayout rl_name;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @InjectView(R.id.tv_gender)
    TextView tv_gender;
    @InjectView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @InjectView(R.id.tv_birthday)
    TextView tv_birthday;
    @InjectView(R.id.rl_message)
    RelativeLayout rl_message;
    @InjectView(R.id.tv_message)
    TextView tv_message;
    @InjectView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.rl_address)
    RelativeLayout rl_address;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_right)
    TextView tv_right;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.rl_address_order)
    RelativeLayout rl_address_order;
    @InjectView(R.id.tv_area)
    TextView tv_area;

    /**
     * Set to this in onCreate; the rest of the class uses mContext instead.
     */
    private Context context;
    /**
     * Loaded from SPUtil in initData; btn_commit sends nothing while it is null, and both upload
     * methods parse it as an integer, so a non-numeric value ends in the failed-save toast.
     */
    private String customerId;
    private UserInfo userInfo;

    /**
     * Kept in a field so the cancel listener built inside the iv_back branch can dismiss the same
     * dialog it belongs to.
     */
    private DeleteRecordDialog deleteRecordDialog;

    /**
     * Gender code sent on commit: setData copies userInfo.infoGender, the gender wheel sets only
     * "1" or "2", and it stays null when neither has run.
     */
    private String gender;
    /**
     * Holds either the camera target created by takePic or the last file from request code 188.
     * The REQUEST_TAKE_PHOTO result reads it back.
     */
    private File photoFile;
    private int themeId;


    /**
     * Request code passed to requestPermissions in initPermiss.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    /**
     * Request code for PersonalInfoActivity; onActivityResult reads the edited note back under it.
     */
    private final int FROM_PERSONALINFO = 101;

    private int selectMax = 1; //最多选择数量
    /**
     * Appended to by the request 188 result, then reduced to the single compressed or original
     * file each time a handlerUploadImage task finishes.
     */
    private List<LocalMedia> selectLists = new ArrayList<>(); //选择的图片集合
    private int chooseMode = PictureMimeType.ofImage(); //选择样式

    private ArrayList<String> photoWays = new ArrayList<>();
    /**
     * Gender wheel labels; the wheel callback maps a choice to a code by comparing the label text,
     * so renaming a label here breaks that mapping.
     */
    private ArrayList<String> genderWays = new ArrayList<>();
    /**
     * Images for the avatar preview; setData and pickImage clear it before adding, so it holds at
     * most one entry.
     */
    ArrayList<UserViewInfo> userViewInfos = new ArrayList<>();


    /**
     * Parallel lists filled by getRegion: at index i, options1Items holds province i's name and
     * options1ItemIds its ID, the options2 lists hold that province's cities and the options3
     * lists its cities' counties. ShowPickerView reads names and IDs at the same indexes, so each
     * name list and its ID list must be filled in lockstep.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<String> options1ItemIds = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemIds = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemIds = new ArrayList<>();

    /**
     * Start as the IDs in userInfo and are replaced by the address picker; both upload methods
     * send them.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    /**
     * Set from the AreaProvinceActivity result; that branch also writes them into userInfo, whose
     * names are what the uploads send.
     */
    private String cityName;
    private String provinceName;
    /**
     * Region tree from getRegion; null until that request succeeds, and the rl_address tap opens
     * no picker until then.
     */
    private List<ProvinceBean> pbs;
    /**
     * Created with the activity on the main thread, so runnables posted from the worker thread run
     * there and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * One thread, so image tasks from handlerUploadImage run one at a time in submission order and
     * the last one submitted sets selectFile last.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(1);
    private LocalMedia localMedia;
    UserViewInfo userViewInfo;

    /**
     * Avatar file to upload; null makes commit call upNoCirData, non-null makes it call upData.
     */
    private File selectFile;

    /**
     * Items from the last pickImage result, with crop paths swapped in.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeId = R.style.picture_default_style;
        context = this;
        // From Lollipop on, the layout extends under a transparent status bar; LAYOUT_STABLE keeps
        // the insets the same when system bars show or hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);

        setStatusBar();
        // goPhoto compares its argument against the first label here to choose the camera over the
        // album picker.
        photoWays.add("拍照");
        photoWays.add("进入相册");
        genderWays.add("男");
        genderWays.add("女");
        tv_title.setText("编辑个人信息");
        // The preview opened from cir_view loads its images through this loader, so it has to be
        // set before that tap can happen.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
    }



    /**
     * Acts only from API 23, where a light status bar with dark icons is available; on older
     * versions this method does nothing.
     */
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 状态栏透明且黑色字体
            StatusBarUtil.transparencyBar(UserInfoActivity.this);
            StatusBarUtil.setLightStatusBar(UserInfoActivity.this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        // Runs before the layout is set; a missing extra leaves userInfo null, so setData fills
        // nothing and no region data is fetched.
        userInfo = (UserInfo) i.getSerializableExtra("user");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initData() {
        customerId = SPUtil.getUserId(mContext);
        // Caps the nickname at a weight of 12 as counted by getTextLength, trimming typed or
        // pasted text that would go over.
        et_name.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                try {
                    // Worked example: dest "a" weighs 1 and source "中中中中中中" weighs 12, so 13 > 12;
                    // 1 is odd, so the source is cut to 6 - (0 + 1) = 5 characters, "中中中中中", for a
                    // total weight of 11.
                    if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 12) {
                        if (getTextLength(dest.toString()) >= 12) {
                            return "";
                        } else {
                            // With an empty field, an over-long source is cut to its first six
                            // characters; six two-weight characters weigh exactly 12.
                            if (getTextLength(dest.toString()) == 0) {
                                return source.toString().substring(0, 6);
                            } else {
                                // The cut length assumes two-weight characters: the room left, 12
                                // minus dest's weight, is halved and rounded down, e.g. dest
                                // weight 8 leaves 6 - 4 = 2 characters and dest weight 7 leaves 6
                                // - (3 + 1) = 2.
                                if (getTextLength(dest.toString()) % 2 == 0) {
                                    return source.toString().substring(0, 6 - getTextLength(dest.toString()) / 2);
                                } else {
                                    return source.toString().substring(0, 6 - (getTextLength(dest.toString()) / 2 + 1));
                                }
                            }
                        }
                    } else {
                        // Returning null keeps the source text as typed.
                        return null;
                    }
                } catch (Exception e) {
                }
                // Any exception thrown above ends here and also returns null, so the source is
                // accepted unchanged.
                return null;
            }
        }});
        setData();
    }

    // 计算字符长度（中文汉字算两个字符，英文或数字算一个字符）
    public static int getTextLength(String text) {
        // Weighted length: each char above 255 counts 2 and every other char 1, e.g. "ab中" gives 1
        // + 1 + 2 = 4. It counts UTF-16 chars, so a character stored as a surrogate pair weighs 4;
        // an empty string gives 0.
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            if ((int) text.charAt(i) > 255) {
                length += 2;
            } else {
                length++;
            }
        }
        return length;

    }

    /**
     * Requests the region tree and converts it into the six parallel picker lists, then fills
     * tv_address from the stored IDs. The lists are appended to, not cleared first.
     */
    private void getRegion() {
        PXSJApi.getRegion(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getRegion.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // If paseCommonBean throws CodeNotZeroException, only its stack trace is
                    // printed and the lists and pbs stay as they were.
                    if (result.code != null && result.code == 0) {
                        pbs = JsonCommon.PaseTArrayBean(t, ProvinceBean.class);
                        for (ProvinceBean pb : pbs) {
                            options1Items.add(pb.name);
                            options1ItemIds.add(pb.id + "");
                            /**
                             * 添加城市数据
                             */
                            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                            ArrayList<String> CityIdList = new ArrayList<>();//该省的城市列表（第二级）

                            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
                            ArrayList<ArrayList<String>> Province_AreaIdList = new ArrayList<>();//该省的所有地区列表（第三极）

                            // A province with no cities still gets one empty city name and ID, but
                            // no county list is added for it, so its options3 entry is an empty
                            // list.
                            if (pb.regionList != null && pb.regionList.size() != 0) {
                                for (CityBean cb : pb.regionList) {

                                    if (pb.regionList != null && cb != null) {
                                        CityList.add(cb.name);//添加城市
                                        CityIdList.add(cb.id + "");//添加城市
                                    }

                                    ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                                    ArrayList<String> City_AreaIdList = new ArrayList<>();//该城市的所有地区列表

                                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                                    if (cb.regionList == null || cb.regionList.size() == 0) {
                                        City_AreaList.add("");
                                        City_AreaIdList.add("");
                                    } else {
                                        for (CountyBean ct : cb.regionList) {
                                            City_AreaList.add(ct.name);
                                            City_AreaIdList.add(ct.id + "");
                                        }
                                    }
                                    Province_AreaList.add(City_AreaList);
                                    Province_AreaIdList.add(City_AreaIdList);
                                }
                            } else {
                                CityList.add("");
                                CityIdList.add("");
                            }


                            // Each province adds exactly one entry to each of the six lists, which
                            // keeps index i pointing at the same province in all of them.
                            options2Items.add(CityList);
                            options2ItemIds.add(CityIdList);
                            options3Items.add(Province_AreaList);
                            options3ItemIds.add(Province_AreaIdList);
                        }
                        // Called only after the lists are built and pbs is set, since it resolves
                        // the stored IDs against pbs.
                        setAddressData();
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies userInfo into the rows, leaving a row's existing text wherever the field is null, and
     * then starts the region request; nothing happens when userInfo is null.
     */
    private void setData() {
        if (userInfo != null) {
            if (userInfo.customerImg != null) {
                GlideUtil.loadCirImage(mContext, userInfo.customerImg, cir_view);
                userViewInfo = new UserViewInfo(userInfo.customerImg);
                Rect bounds = new Rect();
                // The view's current on-screen rectangle is stored with the image for the preview
                // opened from cir_view.
                cir_view.getGlobalVisibleRect(bounds);
                userViewInfo.setBounds(bounds);
                userViewInfos.clear();
                userViewInfos.add(userViewInfo);
            }
            if (userInfo.infoSuggest != null) {
                tv_message.setText(userInfo.infoSuggest);
            }
            if (userInfo.customerNickName != null) {
                tv_name.setText(userInfo.customerNickName);
                et_name.setText(userInfo.customerNickName);
            }
            if (userInfo.infoBirthday != null) {
                tv_birthday.setText(userInfo.infoBirthday);
            }
            if (userInfo.infoGender != null) {
                // Codes "0", "1" and "2" show 保密, 男 and 女; any other value leaves tv_gender
                // unchanged but is still kept in gender and sent back on commit.
                if (userInfo.infoGender.equals("0")) {
                    tv_gender.setText("保密");
                } else if (userInfo.infoGender.equals("1")) {
                    tv_gender.setText("男");
                } else if (userInfo.infoGender.equals("2")) {
                    tv_gender.setText("女");
                }
                gender = userInfo.infoGender;
            }
            if (userInfo.infoMobile != null) {
                tv_phone.setText(userInfo.infoMobile);
            }
            if (userInfo.infoProvinceName != null) {
                // tv_area shows the province name, one space, then the city name, the same form
                // the request 1 result writes.
                tv_area.setText(userInfo.infoProvinceName + " " + userInfo.infoCityName);
            }

            // Copied so a commit that never used the address picker sends the stored IDs
            // unchanged.
            provinceId = userInfo.infoProvince;
            cityId = userInfo.infoCity;
            countyId = userInfo.infoCounty;
            getRegion();
        }


    }

    /**
     * Resolves userInfo's province, city and county IDs to names by scanning every level of pbs
     * and comparing each bean's id as a string. The scan does not stop at a match, so a later bean
     * with the same ID wins. With all three found, the row shows the three names joined by single
     * spaces; with none found it shows two spaces, since the empty names are still joined.
     */
    private void setAddressData() {
        String province = "";
        String city = "";
        String county = "";

        if (pbs != null && pbs.size() > 0) {
            for (ProvinceBean pb : pbs) {
                if ((pb.id + "").equals(userInfo.infoProvince)) {
                    province = pb.name;
                }
                if (pb.regionList != null && pb.regionList.size() > 0) {
                    for (CityBean cb : pb.regionList) {
                        if ((cb.id + "").equals(userInfo.infoCity)) {
                            city = cb.name;
                        }
                        if (cb.regionList != null && cb.regionList.size() > 0) {
                            for (CountyBean ctb : cb.regionList) {
                                if ((ctb.id + "").equals(userInfo.infoCounty)) {
                                    county = ctb.name;
                                }
                            }
                        }
                    }
                }


            }
        }
        tv_address.setText(province + " " + city + " " + county);
    }

    /**
     * 动态权限
     */
    private void initPermiss() {
        // On Android 7.0 and later, collects whichever of the phone state, storage and camera
        // permissions are not yet granted and requests them under REQUEST_PHONE_PERMISSIONS; every
        // branch then calls takePic straight away.
        List<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 在Android 7.0及以上，动态获取权限
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (permissionsList.size() == 0) {
                takePic();
            } else {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PHONE_PERMISSIONS);
                takePic();
            }
        } else {
            takePic();
        }
    }

    /**
     * One handler for all eleven bound views, chosen by view ID. The address, note, birthday,
     * gender and avatar branches end nickname editing by copying et_name into tv_name and hiding
     * et_name, so the edited name stays on screen; rl_name does the reverse.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.rl_edit_cir, R.id.cir_view, R.id.rl_name, R.id.rl_gender,
            R.id.rl_birthday, R.id.btn_commit, R.id.rl_message, R.id.rl_address, R.id.rl_address_order, R.id.rl_area})
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 1; onActivityResult reads the chosen province and city names back under
            // it.
            case R.id.rl_area:
                Intent intent = new Intent(mContext, AreaProvinceActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.iv_back:
                // Confirm finishes without saving, dropping every edit; cancel only closes the
                // dialog.
                deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("退出后编辑的信息即将丢失 确认退出吗？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRecordDialog.dismiss();
                            }
                        });
                deleteRecordDialog.show();
                break;
            case R.id.btn_commit:
                // Nothing is sent while customerId is null; otherwise the buried point is logged
                // even when the nickname check below fails.
                if (customerId != null) {
                    // selectFile decides whether the request carries an avatar file; both branches
                    // first need a non-empty nickname.
                    if (selectFile != null) {
                        if (!StringUtils.isEmpty(et_name.getText().toString()) && !et_name.getText().toString().equals("")) {
                            upData();
                        } else {
                            T.showToastInGravity(mContext, Gravity.CENTER, "昵称不能为空");
                        }
                    } else {
                        if (!StringUtils.isEmpty(et_name.getText().toString()) && !et_name.getText().toString().equals("")) {
                            upNoCirData();
                        } else {
                            T.showToastInGravity(mContext, Gravity.CENTER, "昵称不能为空");
                        }

                    }

                    BuriedPointUtil.goBuriedPointThing("update:info");
                }
                break;
            case R.id.rl_address:
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(et_name.getText().toString());
                et_name.setVisibility(View.GONE);
                // No picker opens until getRegion has filled pbs.
                if (pbs != null && pbs.size() > 0) {
                    ShowPickerView();
                }
                break;
            case R.id.rl_address_order:
                Intent intent1 = new Intent(mContext, OrderAddressActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_message:
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(et_name.getText().toString());
                et_name.setVisibility(View.GONE);
                if (userInfo != null) {
                    Intent i = new Intent(mContext, PersonalInfoActivity.class);
                    // The current note is passed only when the loaded profile had one; otherwise
                    // PersonalInfoActivity starts without a content extra.
                    if (userInfo.infoSuggest != null) {
                        i.putExtra("content", EmptyUtils.isNotEmpty(tv_message.getText().toString()) ? tv_message.getText().toString() : "");
                    }
                    startActivityForResult(i, FROM_PERSONALINFO);
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "未获取到个人信息");
                }
                break;
            case R.id.rl_birthday:
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(et_name.getText().toString());
                et_name.setVisibility(View.GONE);
                // The chosen date string goes straight into tv_birthday, which both uploads read.
                PickViewUtil.alertTimerPicker(mContext, TimePickerView.Type.YEAR_MONTH_DAY,
                        "yyyy-MM-dd", new PickViewUtil.TimerPickerCallBack() {
                            @Override
                            public void onTimeSelect(String date) {
                                if (date != null) {
                                    tv_birthday.setText(date);
                                }
                            }
                        });
                break;
            case R.id.rl_name:
                // Switches the name row into edit mode, seeding et_name with the displayed name.
                tv_name.setVisibility(View.GONE);
                et_name.setText(tv_name.getText().toString());
                et_name.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_gender:
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(et_name.getText().toString());
                et_name.setVisibility(View.GONE);
                PickViewUtil.alertBottomWheelOption(this, genderWays, new PickViewUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        // Matches by label, so only "1" or "2" can be set here; "0" only ever
                        // comes from the loaded profile.
                        if (genderWays.get(postion).equals("男")) {
                            gender = "1";
                        } else if (genderWays.get(postion).equals("女")) {
                            gender = "2";
                        }
                        tv_gender.setText(genderWays.get(postion));
                    }
                });
                break;
            case R.id.rl_edit_cir:
                // The cropped result becomes selectFile directly, without the size check that
                // handlerUploadImage applies.
                pickImage();
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(et_name.getText().toString());
                et_name.setVisibility(View.GONE);
                break;
            case R.id.cir_view:
                // The preview needs at least one image, either from the loaded profile or from a
                // pick.
                if (userViewInfos.size() > 0) {
                    GPreviewBuilder.from(this)
                            .to(CustomImageActivity.class)
                            .setData(userViewInfos)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "暂无头像");
                }
                break;

        }
    }

    // 无头像上传
    private void upNoCirData() {
        // Sends the profile without an image: nickname from et_name, birthday, phone and note from
        // their rows, the gender code, the three address IDs and the area names held in userInfo.
        // Any exception while building the call, such as a non-numeric customerId or a null
        // userInfo, is caught below and reported as a failed save.
        showLoadingDialog("保存中···");
        String name = et_name.getText().toString();
        String birthday = tv_birthday.getText().toString();
        String mobile = tv_phone.getText().toString();
        String content = tv_message.getText().toString();
        try {
            PXSJApi.updateInfoNoCir(Integer.parseInt(customerId), name, birthday, gender, mobile, content,
                    provinceId, cityId, countyId, userInfo.infoProvinceName, userInfo.infoCityName, new HttpCallback() {
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            try {
                                CommonBean result = JsonCommon.paseCommonBean(t);
                                // On success the order is: close the loading dialog, toast, store
                                // the gender locally, set RESULT_OK, post the update event and
                                // finish; setResult comes before finish so the caller receives it.
                                if (result.code != null && result.code == 0) {
                                    dismissLoadingDialog();
                                    T.showToastInGravity(mContext, Gravity.CENTER, "保存成功");
                                    SPUtil.saveGender(mContext, gender);
                                    UserInfoActivity.this.setResult(RESULT_OK);
                                    postUpdataEvent();
                                    UserInfoActivity.this.finish();
                                } else {
                                    dismissLoadingDialog();
                                    T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                                }
                            } catch (CodeNotZeroException e) {
                                e.printStackTrace();
                                dismissLoadingDialog();
                                T.showToastInGravity(mContext, Gravity.CENTER, "保存失败");
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            dismissLoadingDialog();
                            T.showToastInGravity(mContext, Gravity.CENTER, "保存失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
            T.showToastInGravity(mContext, Gravity.CENTER, "保存失败");
        }
    }

    /**
     * Sends the same fields as upNoCirData plus selectFile as the avatar; btn_commit calls it only
     * when selectFile is set, and its success path shows no toast.
     */
    private void upData() {
        showLoadingDialog("保存中···");
        String name = et_name.getText().toString();
        String birthday = tv_birthday.getText().toString();
        String mobile = tv_phone.getText().toString();
        String content = tv_message.getText().toString();
        // Runs before the try block, so it relies on btn_commit's non-null check of selectFile.
        L.i("selectFile.size=" + selectFile.length() + "customerId=" + customerId);
        try {
            PXSJApi.updateInfo(Integer.valueOf(customerId), selectFile, name, birthday, gender, mobile, content,
                    provinceId, cityId, countyId, userInfo.infoProvinceName, userInfo.infoCityName, new HttpCallback() {
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            try {
                                CommonBean result = JsonCommon.paseCommonBean(t);
                                if (result.code != null && result.code == 0) {
                                    SPUtil.saveGender(mContext, gender);
                                    dismissLoadingDialog();
                                    UserInfoActivity.this.setResult(RESULT_OK);
                                    postUpdataEvent();

                                    UserInfoActivity.this.finish();

                                } else {
                                    dismissLoadingDialog();
                                    T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                                }
                            } catch (CodeNotZeroException e) {
                                e.printStackTrace();
                                dismissLoadingDialog();
                                T.showToastInGravity(mContext, Gravity.CENTER, "保存失败");
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            dismissLoadingDialog();
                            T.showToastInGravity(mContext, Gravity.CENTER, "保存失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
            T.showToastInGravity(mContext, Gravity.CENTER, "保存失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches by request code; codes 1, FROM_PERSONALINFO, 188 and
        // PathHelper.REQUEST_TAKE_PHOTO update the matching rows or the avatar, and any other code
        // is ignored.
        switch (requestCode) {
            case 1:
                // The area names go both into tv_area and into userInfo, because the upload
                // methods send userInfo's names, not the text view.
                if (resultCode == RESULT_OK && data != null) {
                    cityName = data.getStringExtra("city");
                    provinceName = data.getStringExtra("province");
                    tv_area.setText(provinceName + " " + cityName);
                    if (userInfo != null) {
                        userInfo.infoCityName = cityName;
                        userInfo.infoProvinceName = provinceName;
                    }
                }
                break;
            case FROM_PERSONALINFO:
                if (resultCode == RESULT_OK) {
                    String content = data.getStringExtra("content");
                    // An empty or missing note clears the row.
                    if (content != null && !content.equals("")) {
                        tv_message.setText(content);
                    } else {
                        tv_message.setText("");
                    }
                }
                break;
            case 188:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Each selected file is queued through initPhoto; because the worker runs
                    // tasks in order, the last file ends up as selectFile, and photoFile is left
                    // on it too.
                    for (int i = 0; i < selectList.size(); i++) {
                        selectLists.add(selectList.get(i));
                        photoFile = new File(selectList.get(i).getPath());
                        initPhoto(photoFile.getAbsolutePath(), photoFile);
                    }


                }
                break;
            case PathHelper.REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // photoFile must still point at the file given to PathHelper.takePicture; any later
                    // assignment would redirect this read.
                    if (photoFile != null && photoFile.exists()) {
                        initPhoto(photoFile.getAbsolutePath(), photoFile);
                    }
                } else {
                    // Any non-OK result, including a cancelled camera, shows the cancel toast and
                    // keeps the current avatar.
                    T.showToastShort(mContext, "取消拍摄照片");
                }
                break;
        }
    }

    /**
     * Reads the image's rotation with ImageUtils.getBitmapDegree; if it is non-zero, a rotated
     * copy is saved and queued for upload, otherwise the original file is queued untouched. The
     * decode here runs on the calling thread.
     */
    private void initPhoto(String path, File normalFile) {
        int degree = ImageUtils.getBitmapDegree(path);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inSampleSize 4 decodes at a quarter of the width and height, 1/16 of the pixels, e.g.
        // 4000 x 3000 becomes 1000 x 750, so only the rotated copy is downscaled.
        opts.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (degree != 0) {
            Bitmap bp = ImageUtils.rotateBitmapByDegree(bitmap, degree);
            //将bp转成file
            File file = ImageUtils.saveBitmapFile(bp);
            //上传
            handlerUploadImage(file);
        } else {
            handlerUploadImage(normalFile);
        }


    }

    /**
     * 对图片压缩(缩放)尺寸
     *
     * @param originalBitmap
     * @param newWidth       缩放后图片的宽度
     * @param newHeight      缩放后图片的高度
     * @return
     */
    public static Bitmap resizeImage(Bitmap originalBitmap, int newWidth,
                                     int newHeight) {
        // 记录图片的宽度和高度
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        // 计算宽度和高度的缩放比例
        float scanleWidth = (float) newWidth / width;
        // Width and height are scaled separately, so the aspect ratio changes whenever the two
        // ratios differ: 800 x 600 to 400 x 400 gives factors 0.5 and about 0.667. The filter flag
        // in createBitmap smooths the scaled pixels.
        float scanleHeight = (float) newHeight / height;
        // 创建矩阵对象
        Matrix matrix = new Matrix();
        // 设置缩放比例
        matrix.postScale(scanleWidth, scanleHeight);
        // 创建一个bitmap对象（新图片）
        Bitmap resizedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width,
                height, matrix, true);
        return resizedBitmap;

    }

    /**
     * The 拍照 label asks PermissionsUtils for camera, phone state and storage and reaches takePic
     * through permissionsResult once they pass; any other text opens pickImage.
     */
    private void goPhoto(String text) {
        if (text.equals("拍照")) {
            String permission[] = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsUtils.getInstance().chekPermissions(this, permission, permissionsResult);

        } else {
            pickImage();
        }
    }

    /**
     * Names the capture file by the current time in milliseconds under the external storage root
     * and starts the camera on it; without mounted storage only a toast is shown and the camera is
     * not started.
     */
    public void takePic() {
        //调用相机拍照
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            photoFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            PathHelper.takePicture(this, photoFile);

        } else {
            T.showToastShort(mContext, "请插入内存卡");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to PermissionsUtils, the helper that goPhoto handed permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // The camera only starts once all three requested permissions pass.
            takePic();
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(UserInfoActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shows three linked wheels over the region lists; the selected indexes pick the names for
     * tv_address and the IDs at the same positions for provinceId, cityId and countyId, which the
     * uploads send.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pickerView = new OptionsPickerView(mContext);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = options1Items.get(options1) + " "
                        + options2Items.get(options1).get(option2) + " "
                        + options3Items.get(options1).get(option2).get(options3);
                provinceId = options1ItemIds.get(options1);
                cityId = options2ItemIds.get(options1).get(option2);
                countyId = options3ItemIds.get(options1).get(option2).get(options3);
                tv_address.setText(tx);
            }
        });
        pickerView.setTitle("城市选择");
        pickerView.setPicker(options1Items, options2Items, options3Items, true);
        // None of the three wheels wraps around.
        pickerView.setCyclic(false, false, false);
        pickerView.setTextSize(15);
        pickerView.show();
    }

    /**
     * 处理耗时操作：压缩并显示图片
     *
     * @param orgFile
     */
    private void handlerUploadImage(final File orgFile) {
        // Moves the size check and any compression to the single worker thread, then posts back to
        // the main thread to set selectFile, reset selectLists to that one file and show it in
        // cir_view. Until the posted runnable runs, selectFile still holds the previous value, so
        // a commit in between sends that one.
        HouseImageExtend hix = new HouseImageExtend();
        hix.orgFile = orgFile;
        hix.state = HouseImageExtend.STATE_UPLOADING;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                L.i("file.length=" + orgFile.length());
                // Files over 1 MiB (1,048,576 bytes) are recompressed: a 1.5 MB photo is written
                // to a new millisecond-named .jpg in the default image folder, while a 900 KB one
                // is used as it is.
                if (orgFile.length() > 1024 * 1024) {
                    final String fileName = System.currentTimeMillis() + ".jpg";
                    final File file = new File(AppConfig.getDefaultPath(AppConfig.DEFAULT_SAVE_IMAGE_PATH), fileName);
                    // The target folder is created first so the compressed file can be written
                    // into it.
                    if (!file.getParentFile().exists()) {//如果文件夹不存在
                        file.getParentFile().mkdirs();//创建文件夹
                    }
                    try {
                        ImageUtils.saveSmallBitmap(orgFile.getAbsolutePath(), file.getAbsolutePath());
                        //如果成功返回
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hix.file = file;
                                L.i("file.handler.length=" + file.length());
                                try {
                                    localMedia = new LocalMedia();
                                    localMedia.setPath(file.getAbsolutePath());
                                    selectLists.clear();
                                    selectLists.add(localMedia);
                                    selectFile = file;
                                    GlideUtil.loadImage(mContext, new File(selectLists.get(0).getPath()), cir_view, R.drawable.cir_default_white);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (FileNotFoundException e) {
                        // If the compressed file cannot be written, only a toast is posted and
                        // selectFile keeps its previous value.
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                T.showToastShort(mContext, "图片获取失败");
                            }
                        });
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hix.file = orgFile;
                            L.i("图片大小为" + orgFile.length());
                            try {
                                localMedia = new LocalMedia();
                                localMedia.setPath(orgFile.getAbsolutePath());
                                selectLists.clear();
                                selectLists.add(localMedia);
                                selectFile = orgFile;
                                GlideUtil.loadImage(mContext, new File(selectLists.get(0).getPath()), cir_view, R.drawable.cir_default_white);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        };
        fixedThreadPool.execute(task);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks but lets a running or queued one finish, so its posted update
        // can still reach the handler after the activity is gone.
        fixedThreadPool.shutdown();
    }

    /**
     * Posts an AnyEvent with id 105 and an empty bundle on the default bus; which screens react
     * depends on their subscribers.
     */
    private void postUpdataEvent() {
        AnyEvent anyEvent = new AnyEvent(105);
        Bundle bundle = new Bundle();
        anyEvent.bundle = bundle;
        EventBus.getDefault().post(anyEvent);
    }

    /**
     * Opens a single-image picker with camera and cropping. Where a crop path exists it replaces
     * the item's path, and the first item becomes selectFile and the only preview image; the file
     * is shown in cir_view as it is, with no rotation or size handling.
     */
    private void pickImage() {
        ImagePicker.withMulti(new CustomImgPickerPresenter())//指定presenter
                .setMaxCount(1)//最大选择图片数量
                .showCamera(true) //显示拍照按钮
                .setColumnCount(4) //每行显示个数
                .mimeTypes(getMimeTypes()) //自定义支持类型
                .setOriginal(false) //原图按钮
                .setVideoSinglePick(true) //设置视频只能单选
                .cropRectMinMargin(100) //裁剪框最小边距与画布之间的间距
                .crop(UserInfoActivity.this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        for (ImageItem item : items) {
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0)
                                item.path = item.getCropUrl();
                        }
                        picList.clear();
                        picList.addAll(items);
                        if (picList.size() > 0) {
                            selectFile = new File(picList.get(0).path);
                        }

                        GlideUtil.loadImage(mContext, selectFile, cir_view);
                        userViewInfo = new UserViewInfo(selectFile.getPath());
                        userViewInfos.clear();
                        userViewInfos.add(userViewInfo);
                    }

                    @Override
                    public void onPickFailed(PickerError error) {

                    }
                });
    }

    /**
     * Only JPEG, PNG, BMP and WEBP are offered by the picker.
     */
    private Set<MimeType> getMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.WEBP);
        return mimeTypes;
    }
}

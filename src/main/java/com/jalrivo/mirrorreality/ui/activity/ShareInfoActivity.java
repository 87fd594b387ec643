/*
 * Shows a shareable card of a user's profile and body measurements, then turns it into an image.
 * The caller passes the measurement data, user data and a share type in the intent;
 * beforeContentViewSet reads them before the layout is set, and initData fills the views through
 * setData. Once the window gains focus, the scroll view is drawn into a bitmap that is either
 * written to the gallery (share type 2, after which the screen closes) or passed to WxShareUtils.
 * getUserInfo can also fetch the profile from the server and refresh the card through setData.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.MeasureInfo;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.WxShareUtils;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Views below are bound by the matching ViewInjector, so each field keeps package visibility and
 * its id must exist in activity_share_info.
 */
public class ShareInfoActivity extends BaseActivity{

	@InjectView(R.id.sv_share_info)
	ScrollView sv_share_info;
	@InjectView(R.id.ll_share_info)
	LinearLayout ll_share_info;

	@InjectView(R.id.share_info_civ_icon)
	CircleImageView share_info_civ_icon;
	@InjectView(R.id.share_info_iv_gender)
	ImageView share_info_iv_gender;
	@InjectView(R.id.share_info_height_value)
	TextView share_info_height_value;
	@InjectView(R.id.share_info_weight_value)
	TextView share_info_weight_value;
	@InjectView(R.id.share_info_momo_id)
	TextView share_info_momo_id;
	@InjectView(R.id.share_info_nickname)
	TextView share_info_nickname;

	@InjectView(R.id.iv_model)
	ImageView iv_model;

	@InjectView(R.id.tv_img_shoulder)
	TextView tv_img_shoulder;
	@InjectView(R.id.tv_img_sleeve)
	TextView tv_img_sleeve;
	@InjectView(R.id.tv_img_legLength)
	TextView tv_img_legLength;
	@InjectView(R.id.tv_img_chestCircumference)
	TextView tv_img_chestCircumference;
	@InjectView(R.id.tv_img_waistline)
	TextView tv_img_waistline;
	@InjectView(R.id.tv_img_hipCircumference)
	TextView tv_img_hipCircumference;
	@InjectView(R.id.tv_img_bodyLength)
	TextView tv_img_bodyLength;


	@InjectView(R.id.share_info_qrcode)
	ImageView share_info_qrcode;


	@InjectView(R.id.share_info_measure_desc)
	TextView share_info_measure_desc;

	/**
	 * 要去获取用户信息，（个人身份等等）
	 */
	private UserInfoBean uib;
	/**
	 * Supplies the avatar, id number and nickname; null leaves those header views as the layout
	 * defines them.
	 */
	private UserInfo userInfo;

	/**
	 * 2 means save the snapshot to the gallery; any other value, including the default 0, is
	 * forwarded to WxShareUtils.shareBitMap.
	 */
	private int shareType;

	/**
	 * Source of gender, height, weight, the per-part measurements and the size code; null skips
	 * all of them in setData.
	 */
	private MeasureInfo measureInfo;
	/**
	 * User id read from SPUtil in initData and sent by getUserInfo.
	 */
	private String customerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void beforeContentViewSet(Intent intent) {
		// Read before the content view is set, so both objects are ready by the time initData
		// calls setData.
		measureInfo = (MeasureInfo) intent.getSerializableExtra("measureInfo");
		userInfo = (UserInfo) intent.getSerializableExtra("userInfo");
		shareType = intent.getIntExtra("shareType",0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_share_info;
	}

	@Override
	protected void initData() {

		// Stored for getUserInfo; setData works only from the intent data.
		customerId = SPUtil.getUserId(mContext);

		//直接使用userInfo
		setData();

	}

	private void getUserInfo() {
		// The dialog is dismissed in both callbacks before any further handling.
		showLoadingDialog("加载中···");

		PXSJApi.getUserInfo(customerId, new HttpCallback() {

			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					dismissLoadingDialog();
					CommonBean commonBean = JsonCommon.paseCommonBean(response);
					// Only code 0 counts as success; the body is then parsed again as UserInfoBean
					// and its customerInfo replaces the intent's userInfo before the views are
					// refreshed.
					if(commonBean.code!=null&&commonBean.code.intValue()==0){
						uib = JsonCommon.PaseTBean(response, UserInfoBean.class);
						userInfo = uib.customerInfo;
						setData();
					}else{
						// Code 100403 sends the user to login; any other non-zero code shows the
						// server's message.
						if(commonBean.code!=null&&commonBean.code.intValue()==100403){
							AppTokenUpdateUtils.startToLogin();
						}else{
							T.showToastInGravity(mContext, Gravity.CENTER,commonBean.message);
						}
					}
				} catch (CodeNotZeroException e) {
					// A parse that raises CodeNotZeroException ends in a generic failure toast.
					e.printStackTrace();
					T.showToastInGravity(mContext, Gravity.CENTER,"获取信息失败");
				}

			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				dismissLoadingDialog();
				T.showToastInGravity(mContext, Gravity.CENTER,"获取信息失败");
			}
		});
	}


	/**
	 * Fills the card in place; each group is guarded separately, so missing user data still lets
	 * the measurements show and the reverse.
	 */
	public void setData() {

		if (userInfo!=null){
			share_info_momo_id.setText("  喵喵号："+userInfo.infoIdNumber+"  ");
			share_info_nickname.setText(userInfo.customerNickName);
		}




		if (measureInfo !=null){

			if (measureInfo.gender !=null){
				// Gender "1" picks the male avatar, model and gender icon, "2" the female ones;
				// any other value leaves those three views untouched.
				if (measureInfo.gender.equals("1")) {//男性
					L.i("ShareInfoActivity.customerImg=" + (userInfo != null ? userInfo.customerImg : null));
					if (userInfo != null && userInfo.customerImg != null) {
						// The gender avatar is passed as the fallback image for the remote avatar
						// and used directly when no image URL exists.
						GlideUtil.loadCirImageDra(mContext, userInfo.customerImg, share_info_civ_icon, R.drawable.share_icon_boy);
					} else {
						share_info_civ_icon.setImageResource(R.drawable.share_icon_boy);
					}
					iv_model.setBackgroundResource(R.drawable.iv_model_boy_v1);
					share_info_iv_gender.setImageResource(R.drawable.img_sub_boy);

				} else if (measureInfo.gender.equals("2")) {//女性
					if (userInfo != null && userInfo.customerImg != null) {
						GlideUtil.loadCirImageDra(mContext, userInfo.customerImg, share_info_civ_icon, R.drawable.share_icon_girl);
					} else {
						share_info_civ_icon.setImageResource(R.drawable.share_icon_girl);
					}
					share_info_iv_gender.setImageResource(R.drawable.img_sub_girl);
					iv_model.setBackgroundResource(R.drawable.iv_model_girl_v1);
				}

			}

			share_info_height_value.setText(measureInfo.height+"cm");
			share_info_weight_value.setText(measureInfo.weight+"kg");

			// Each measurement shows its string as is, or 未知 when it is null or empty, so a stale
			// value never stays from the layout.
			if (measureInfo.shoulder!=null&&!measureInfo.shoulder.isEmpty()){
				tv_img_shoulder.setText(""+measureInfo.shoulder);
			}else {
				tv_img_shoulder.setText("未知");
			}

			if (measureInfo.sleeve!=null&&!measureInfo.sleeve.isEmpty()){
				tv_img_sleeve.setText(""+measureInfo.sleeve);
			}else {
				tv_img_sleeve.setText("未知");
			}

			if (measureInfo.legLength!=null&&!measureInfo.legLength.isEmpty()){
				tv_img_legLength.setText(""+measureInfo.legLength);
			}else {
				tv_img_legLength.setText("未知");
			}

			if (measureInfo.chestCircumference!=null&&!measureInfo.chestCircumference.isEmpty()){
				tv_img_chestCircumference.setText(""+measureInfo.chestCircumference);
			}else {
				tv_img_chestCircumference.setText("未知");
			}

			if (measureInfo.waistline!=null&&!measureInfo.waistline.isEmpty()){
				tv_img_waistline.setText(""+measureInfo.waistline);
			}else {
				tv_img_waistline.setText("未知");
			}

			if (measureInfo.hipCircumference!=null&&!measureInfo.hipCircumference.isEmpty()){
				tv_img_hipCircumference.setText(""+measureInfo.hipCircumference);
			}else {
				tv_img_hipCircumference.setText("未知");
			}

			if (measureInfo.bodyLength!=null&&!measureInfo.bodyLength.isEmpty()){
				tv_img_bodyLength.setText(""+measureInfo.bodyLength);
			}else {
				tv_img_bodyLength.setText("未知");
			}


			// The size code picks one description; for every code, gender "1" gets the male
			// wording and any other gender, including null, gets the female wording. An unknown
			// code leaves the text unchanged.
			if (measureInfo.size !=null){

				if (measureInfo.size.equals("H")){//H（腰果型 / 香蕉型）
					if ("1".equals(measureInfo.gender)) {
						share_info_measure_desc.setText("经分析，您属于腰果型身材，具有肩腰臀尺寸相近的特点。");
					}else {
						share_info_measure_desc.setText("经分析，您属于香蕉型身材，三围曲线变化不明显，属于典型的筒型身材、条型身材。");
					}

				}else if (measureInfo.size.equals("O")){//O（苹果型  Apple shape）
					if ("1".equals(measureInfo.gender)) {
						share_info_measure_desc.setText("经分析，您属于核桃型身材，具有肩、臀尺寸相近，但腰围大于肩部和臀部的特点。");
					}else {
						share_info_measure_desc.setText("经分析，您属于苹果型身材，具有腰围略大于胸围和臀围的特点。");
					}

				}else if (measureInfo.size.equals("X")){//X（沙漏型  Hourglass）
					if ("1".equals(measureInfo.gender)) {
						share_info_measure_desc.setText("经分析，您属于板栗型身材，肩腰臀宽比呈完美的倒梯形，比例标准匀称。");
					}else {
						share_info_measure_desc.setText("经分析，您属于沙漏型身材，具有胸丰，腰细，臀宽，大腿丰满的特点，是拥有曼妙腰胯线的完美身材。");
					}

				}else if (measureInfo.size.equals("A")){//A（梨型  Pear shape）
					if ("1".equals(measureInfo.gender)) {
						share_info_measure_desc.setText("经分析，您属于瓜子型身材，肩宽＜腰宽＜臀宽，呈黄金正三角身形。");
					}else {
						share_info_measure_desc.setText("经分析，您属于梨型身材，具有肩窄、腰细、臀宽、大腿丰满的特点。");
					}

				}else if (measureInfo.size.equals("Y")){//Y（倒三角形  Inverted triangle shape）
					if ("1".equals(measureInfo.gender)) {
						share_info_measure_desc.setText("经分析，您属于松子型身材，拥有倒三角的健美身形，具有肩宽臀窄腿细的特点。");
					}else {
						share_info_measure_desc.setText("经分析，您属于草莓型身材，具有肩宽、臀窄，腿纤细的特点。");
					}

				}

			}

		}



	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Only the gain of focus triggers capture; losing focus does nothing.
		if (hasFocus){
			// The Handler belongs to the calling main thread, so the capture runs there 50 ms
			// later, after the focus change has been handled.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Bitmap screenShotImg = getBitmapByScrollView(sv_share_info);
					// Saving finishes the activity immediately; sharing leaves it open and records
					// a "share" point.
					if (shareType == 2){
						if (saveImageToGallery(mContext,screenShotImg)) {
							T.showToastInGravity(mContext, Gravity.CENTER,"已保存到相册");
						}
						finish();
					}else {
						WxShareUtils.shareBitMap(mContext, "YOUR_WECHAT_APP_ID", screenShotImg, shareType);
						BuriedPointUtil.goBuriedPointThing("share");
					}
				}
			}, 50);
		}


	}

	//获取ScrollView快照
	public static Bitmap getBitmapByScrollView(ScrollView scrollView) {
		// Bitmap height is the sum of the children's heights, not the visible height; for example
		// one 2400 px child in a 1080 px wide view gives a 1080 x 2400 ARGB_8888 bitmap of about
		// 10.4 MB.
		int h = 0;
		Bitmap bitmap;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
			// Each child is painted white first so the drawn image has an opaque background.
			scrollView.getChildAt(i).setBackgroundColor(
					Color.parseColor("#ffffff"));
		}
		// createBitmap rejects a width or height of 0, so this must run after layout, which the
		// focus-triggered call ensures.
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen after it was stopped closes it; otherwise the regained focus
		// would trigger another capture and share.
		finish();
	}

	public static boolean saveImageToGallery(Context context, Bitmap bmp) {
		// 首先保存图片
		File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// The current time in milliseconds names the file, so successive saves get distinct names.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		// A write error is logged and ends the save before the gallery insert and the media scan.
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Writes at full JPEG quality (100); the file is closed in the finally block whether
			// or not the write succeeded.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// 其次把文件插入到系统图库
		try {
			// A failure to insert into MediaStore is only logged; the file stays on disk and the
			// method still returns true.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 最后通知图库更新
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		return true;
	}

}

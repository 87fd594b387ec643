/*
 * Binds the views of ShareInfoActivity's layout to its fields and clears them again. inject looks
 * up each view id in the source, checks it exists and matches the field's type, then assigns it to
 * the activity; reset nulls the same fields so the activity no longer holds those views.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CircleImageView;

/**
 * View injection for {@link ShareInfoActivity}.
*/
public class ShareInfoActivity$$ViewInjector<T extends
		ShareInfoActivity> implements ButterKnife.Injector<T> {


	/**
	 * Runs a find-then-cast pair for every field, each reusing the same local view reference; the
	 * quoted description is the text used in the error when that id or type does not match.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {




		View view;
		// findRequiredView fails rather than returning null when the id is absent from the source,
		// so a missing id in the layout stops injection here.
		view = finder.findRequiredView(source,R.id.sv_share_info,"field 'sv_share_info'");
		// castView converts the found View to the field's declared type (ScrollView here),
		// inferred from the assignment target.
		target.sv_share_info=finder.castView(view, R.id.sv_share_info, "field 'sv_share_info'");




		// The LinearLayout inside the scroll view; both the scroll view and this layout are bound
		// so the snapshot code can reach the shared content.
		view = finder.findRequiredView(source,R.id.ll_share_info,"field 'll_share_info'");
		target.ll_share_info=finder.castView(view, R.id.ll_share_info, "field 'll_share_info'");




		// Avatar and gender icon, filled later from the user and measurement data.
		view = finder.findRequiredView(source,R.id.share_info_civ_icon,"field 'share_info_civ_icon'");
		target.share_info_civ_icon=finder.castView(view, R.id.share_info_civ_icon, "field 'share_info_civ_icon'");

		view = finder.findRequiredView(source,R.id.share_info_iv_gender,"field 'share_info_iv_gender'");
		target.share_info_iv_gender=finder.castView(view, R.id.share_info_iv_gender, "field 'share_info_iv_gender'");

		view = finder.findRequiredView(source,R.id.share_info_height_value,"field 'share_info_height_value'");
		target.share_info_height_value=finder.castView(view, R.id.share_info_height_value, "field 'share_info_height_value'");

		view = finder.findRequiredView(source,R.id.share_info_weight_value,"field 'share_info_weight_value'");
		target.share_info_weight_value=finder.castView(view, R.id.share_info_weight_value, "field 'share_info_weight_value'");

		view = finder.findRequiredView(source,R.id.share_info_momo_id,"field 'share_info_momo_id'");
		target.share_info_momo_id=finder.castView(view, R.id.share_info_momo_id, "field 'share_info_momo_id'");

		view = finder.findRequiredView(source,R.id.share_info_nickname,"field 'share_info_nickname'");
		target.share_info_nickname=finder.castView(view, R.id.share_info_nickname, "field 'share_info_nickname'");

		// Body model image whose background is switched per gender after binding.
		view = finder.findRequiredView(source,R.id.iv_model,"field 'iv_model'");
		target.iv_model=finder.castView(view, R.id.iv_model, "field 'iv_model'");

		// Measurement text views, from shoulder down to body length, each later showing a value or
		// a placeholder.
		view = finder.findRequiredView(source,R.id.tv_img_shoulder,"field 'tv_img_shoulder'");
		target.tv_img_shoulder=finder.castView(view, R.id.tv_img_shoulder, "field 'tv_img_shoulder'");

		view = finder.findRequiredView(source,R.id.tv_img_sleeve,"field 'tv_img_sleeve'");
		target.tv_img_sleeve=finder.castView(view, R.id.tv_img_sleeve, "field 'tv_img_sleeve'");

		view = finder.findRequiredView(source,R.id.tv_img_legLength,"field 'tv_img_legLength'");
		target.tv_img_legLength=finder.castView(view, R.id.tv_img_legLength, "field 'tv_img_legLength'");

		view = finder.findRequiredView(source,R.id.tv_img_chestCircumference,"field 'tv_img_chestCircumference'");
		target.tv_img_chestCircumference=finder.castView(view, R.id.tv_img_chestCircumference, "field 'tv_img_chestCircumference'");

		view = finder.findRequiredView(source,R.id.tv_img_waistline,"field 'tv_img_waistline'");
		target.tv_img_waistline=finder.castView(view, R.id.tv_img_waistline, "field 'tv_img_waistline'");

		view = finder.findRequiredView(source,R.id.tv_img_hipCircumference,"field 'tv_img_hipCircumference'");
		target.tv_img_hipCircumference=finder.castView(view, R.id.tv_img_hipCircumference, "field 'tv_img_hipCircumference'");

		view = finder.findRequiredView(source,R.id.tv_img_bodyLength,"field 'tv_img_bodyLength'");
		target.tv_img_bodyLength=finder.castView(view, R.id.tv_img_bodyLength, "field 'tv_img_bodyLength'");

		// Body-shape description text, chosen from the size code and gender.
		view = finder.findRequiredView(source,R.id.share_info_measure_desc,"field 'share_info_measure_desc'");
		target.share_info_measure_desc=finder.castView(view, R.id.share_info_measure_desc, "field 'share_info_measure_desc'");

		// Last binding; injection ends once this field is assigned.
		view = finder.findRequiredView(source,R.id.share_info_qrcode,"field 'share_info_qrcode'");
		target.share_info_qrcode=finder.castView(view, R.id.share_info_qrcode, "field 'share_info_qrcode'");



	}	
	
	/**
	 * Clears every field inject set, in the same order, so none of them keep a reference to a view
	 * after reset.
	 */
	@Override
	public void reset(T target) {

		target.sv_share_info=null;

		target.ll_share_info=null;

		target.share_info_civ_icon=null;

		target.share_info_iv_gender=null;

		target.share_info_height_value=null;

		target.share_info_weight_value=null;

		target.share_info_momo_id=null;

		target.share_info_nickname=null;

		target.iv_model=null;

		target.tv_img_shoulder=null;

		target.tv_img_sleeve=null;

		target.tv_img_legLength=null;

		target.tv_img_chestCircumference=null;

		target.tv_img_waistline=null;

		target.tv_img_hipCircumference=null;

		target.tv_img_bodyLength=null;

		target.share_info_measure_desc=null;

		target.share_info_qrcode=null;

	}

}

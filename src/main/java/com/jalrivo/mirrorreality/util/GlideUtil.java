/*
 * Loads images into ImageViews through two libraries. Most methods pass a URL or a local file to
 * the shared Universal Image Loader, with display options from UILUtil or built inline. The grade
 * methods and the Context-taking loadCirImage use Glide, and the grade methods map an integer
 * grade to a bundled mipmap. The UIL overloads that take a Context do not use it.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.jalrivo.mirrorreality.R;

import java.io.File;

public class GlideUtil {

	/**
	 * Shared by every UIL method here. The library requires this singleton to be initialised with
	 * a configuration before displayImage is called; otherwise the call throws.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	public static void loadImage(String url, ImageView iv, int failImg, boolean cache) {
		imageLoader.displayImage(url, iv, UILUtil.getDisplayImageOption(failImg, cache));
	}

	/**
	 * Behaves like loadImage(url, iv, failImg, true), so list images always request caching.
	 */
	public static void loadImageInImageList(String url, ImageView iv, int failImg) {
		imageLoader.displayImage(url, iv, UILUtil.getDisplayImageOption(failImg, true));
	}

	public static void loadImage(Context mContext, String url, ImageView iv, int failImg) {
		imageLoader.displayImage(url, iv, UILUtil.getDisplayImageOption(failImg, true));
	}

	public static void loadImage(Context mContext, File file, ImageView iv, int failImg) {
		// A null file is skipped silently and the view keeps its current image. Otherwise the
		// absolute path is wrapped in the loader's file scheme so it is read from local storage.
		if (file != null) {
			imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()), iv,
					UILUtil.getDisplayImageOption(failImg, true));
		}
	}

	public static void loadImage(Context mContext, String url, ImageView iv) {
		imageLoader.displayImage(url, iv, UILUtil.getDisplayImageOption(true));
	}

	public static void loadImage(String url, ImageView iv) {
		imageLoader.displayImage(url, iv, UILUtil.getDisplayImageOption(true));
	}

	/**
	 * 教师等级头像
	 */
	public static void loadTeacherImage(Context mContext, int grade, ImageView iv) {
		Drawable dra ;
		// Grades 2 to 4 each pick their own icon. Grade 1 and any other value, such as 0 or 5,
		// fall through to the level-1 icon.
		switch (grade) {
			case 2:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_level_2);
				break;
			case 3:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_level_3);
				break;
			case 4:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_level_4);
				break;
			case 1:
			default:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_level_1);
				break;
		}
		// The drawable is already loaded from resources, so disk caching is turned off.
		Glide.with(mContext).load(dra).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
	}

	/**
	 * 教师等级头像
	 */
	public static void loadTeacherLevelImage(Context mContext, int grade, ImageView iv) {
		Drawable dra ;
		// Draws from the ic_teacher_N set with the same rule: any grade outside 2 to 4 shows the
		// first icon.
		switch (grade) {
			case 2:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_2);
				break;
			case 3:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_3);
				break;
			case 4:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_4);
				break;
			case 1:
			default:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_1);
				break;
		}
		Glide.with(mContext).load(dra).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
	}

	/**
	 * 教师等级头像
	 */
	public static void loadTeacherImageNew(Context mContext, int grade, ImageView iv) {
		Drawable dra ;
		switch (grade) {
			case 2:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_2);
				break;
			case 3:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_3);
				break;
			case 4:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_4);
				break;
			case 1:
			default:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_1);
				break;
		}
		Glide.with(mContext).load(dra).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
	}

	/**
	 * 教师等级头像
	 */
	public static void loadTeacherImageNewIcon(Context mContext, int grade, ImageView iv) {
		Drawable dra ;
		// Draws from the ic_teacher_new_N icons, again falling back to the first one for grades
		// outside 2 to 4.
		switch (grade) {
			case 2:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_new_2);
				break;
			case 3:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_new_3);
				break;
			case 4:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_new_4);
				break;
			case 1:
			default:
				dra = mContext.getDrawable(R.mipmap.ic_teacher_new_1);
				break;
		}
		Glide.with(mContext).load(dra).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
	}


	/**
	 * 加载圆形图片
	 */
	public static void loadCirImage(Context mContext, String url, ImageView iv) {
		// The default avatar is both the placeholder while loading and the error image, which also
		// covers a null url. centerCrop fills the view, and dontAnimate shows the result without a
		// transition.
		RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_user_default_v2).centerCrop().error(R.mipmap.img_user_default_v2).dontAnimate();
		Glide.with(mContext).load(url).apply(options).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
	}

	/**
	 * 加载圆形图片
	 */
	public static void loadCirImage(String url, ImageView iv) {
		// Shows the default avatar while loading, for an empty URI and on failure. The bitmap is
		// kept in memory but not on disk, and RGB_565 decoding uses two bytes per pixel instead of
		// four and drops alpha.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.img_user_default_v2)
				.showImageForEmptyUri(R.mipmap.img_user_default_v2)
				.showImageOnFail(R.mipmap.img_user_default_v2).cacheInMemory(true)
				.cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565).build();

		imageLoader.displayImage(url, iv, options);
	}

	/**
	 * 加载圆形图片
	 */
	public static void loadCirImageDra(Context mContext, String url, ImageView iv, int failImg) {
		// Uses the caller's failImg for all three states. Memory caching stays at the builder
		// default, which is off, and nothing is written to disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(failImg)
				.showImageForEmptyUri(failImg)
				.showImageOnFail(failImg)
				.cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565).build();

		imageLoader.displayImage(url, iv, options);
	}

	public static void loadImage(Context mContext, File file, ImageView iv) {
		if (file != null) {
			imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()), iv,
					UILUtil.getDisplayImageOption(true));
		}
	}

	/**
	 * Uses UILUtil's clear option set with a false flag, instead of the
	 * getDisplayImageOption(true) used by the other file overloads.
	 */
	public static void loadImageClear(Context mContext, File file, ImageView iv) {
		if (file != null) {
			imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()), iv,
					UILUtil.getClearDisplayImageOption(false));
		}

	}

	public static String getDrawableUrl(String imgRes){
		return "drawable://"+imgRes;
	}

}

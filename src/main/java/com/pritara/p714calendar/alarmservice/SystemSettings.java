/*
 * Static holder for the screen size and scale factors, plus helpers that report the device, API
 * level and locale. setCurrentWH stores the pixel size and recomputes both zoom factors, which
 * also flags isHD for tall screens. The getters only return stored values.
 */
package com.pritara.p714calendar.alarmservice;

import android.os.Build;

import java.util.Locale;

/**
 * Calendar 系統設定
 * 1.語系
 * 2.版號
 * 3.螢幕號制size設定
 */

public class SystemSettings {

	//顯示大小
	static final float baseWidth = 480f;
	static final float baseHeight = 800f;

	static final float large_baseWidth = 800f;
	static final float large_baseHeight = 1280f;

	static float currentWidth = baseWidth;
	static float currentHeight = baseHeight;

	static float zoomXSize = 1; //X軸方向縮放比例
	static float zoomYSize = 1;//Y軸方向縮放比例

	static float stickerBaseWidth = 320f;
	static float stickerBaseHeight = 480f;

	public static boolean isHD = false;

	//加入尺寸
	public static void setCurrentWH(float w,float h){
		currentWidth = w;
		currentHeight = h;
		SystemSettings.setZoomSize();
	}

	public static void setZoomSize(){
		setZoomXSize();
		setZoomYSize();
	}

	public static void setZoomXSize(){
		// Heights above 1024 use the 800x1280 base, so 720x1280 gives zoomX 0.9 and zoomY 1.0,
		// while 480x800 gives 1.0 for both. isHD is only ever set to true, never back to false.
		if(currentHeight>1024){
			isHD = true;
			zoomXSize = currentWidth/large_baseWidth;
		}else{
			zoomXSize = currentWidth/baseWidth;
		}
	}

	public static void setZoomYSize(){
		if(currentHeight>1024){
			isHD = true;
			zoomYSize = currentHeight/large_baseHeight;
		}else{
			zoomYSize = currentHeight/baseHeight;
		}
	}

	public static float getZoomXSize(){
		return zoomXSize;
	}

	public static float getZoomYSize(){
		return zoomYSize;
	}

	public static float getstickerW(){
		return stickerBaseWidth;
	}

	public static float getstickerH(){
		return stickerBaseHeight;
	}

	public static float getW(){
		return currentWidth;
	}

	public static float getH(){
		return currentHeight;
	}


	//取得機型以及版本
	public static String getDevice(){
		return Build.MANUFACTURER + "_" + Build.MODEL;
	}

	public static String getVersion(){
		return Build.VERSION.SDK;
	}

	public static String getLocale(){
		String locale = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();
		// Joins the language and country codes, for example en_US.
		return String.format("%s_%s", locale, country);
	}
}

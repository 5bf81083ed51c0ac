/*
 * Builds the two GalleryFinal settings objects the picker uses. One is a pink-titled theme; the
 * other is a function config that allows multi-select with preview only. Both methods are static
 * and build a new object on every call, so callers share no state.
 */
package com.teldanex.flower.custom.galleryfinal;

import android.graphics.Color;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.teldanex.flower.R;

/**
 * Custom Theme
 * 
 */

public class GalleryFinalConfig {
	
	/**
	 * 设置GalleryFinal主题
	 */
	public static ThemeConfig getGalleryFinalTheme() {
		ThemeConfig theme = new ThemeConfig.Builder()
        .setTitleBarTextColor(Color.rgb(255, 255,255))
        .setTitleBarBgColor(Color.rgb(255, 20, 147))
        .setCheckNornalColor(Color.argb(0, 255, 204, 0))
        .setCheckSelectedColor(Color.rgb(255, 20, 147))
        .setFabNornalColor(Color.rgb(255, 20, 147))
        .setFabPressedColor(Color.rgb(255, 20, 147))
        .setIconCheck(R.drawable.touming)
        .build();
		return theme;
	}

	/**
	 * 设置功能选项
	 */
	public static FunctionConfig getGalleryFinalConfig(int limit_num) {
		FunctionConfig functionConfig = new FunctionConfig.Builder()
				.setMutiSelectMaxSize(limit_num)	//设置要选择的图片数目
				.setEnableEdit(false)                //编辑功能
				.setEnableCrop(false)				//剪切功能
				.setEnableRotate(false)			//旋转功能
				.setEnableCamera(false)			//判断是否开启拍照功能 
				.setEnablePreview(true)	//预览功能
				.build();
		
		return functionConfig;
	}
}

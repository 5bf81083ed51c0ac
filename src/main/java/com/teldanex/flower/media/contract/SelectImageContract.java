/*
 * Pairs a picker View, which is told whether camera access was denied or the camera opened, with
 * an Operator that requests storage and camera access, handles back, and exposes the picker's
 * Config and Callback.
 */
package com.teldanex.flower.media.contract;

import com.teldanex.flower.media.SelectImageActivity;

public interface SelectImageContract {
	interface View{
		void onCameraPermissionDenied();
		void onOpenCameraSuccess();
	}
	interface Operator{
		void setDataView(View view);
		void requestExternalStorage();
		void requestCamera();

		void onBack();

		SelectImageActivity.Config getConfig();
		SelectImageActivity.Callback getCallback();
	}
}

/*
 * Splits share publishing into a View that holds the title, content and image paths, and an
 * Operator that loads data into that View, saves and restores state through a Bundle, and
 * publishes. Each side can reach the other through getOperator and setDataView.
 */
package com.teldanex.flower.media.contract;

import android.content.Context;
import android.os.Bundle;

public interface SharePublishContract {

	interface View {
		String getTitle();

		String getContent();

		String[] getImages();

		void setContent(String content);

		void setImages(String[] images);

		Context getContext();

		void finish();

		void onBackPress();

		Operator getOperator();
	}

	interface Operator {

		void setDataView(View dataView, String data);

		void loadXmlData();
		
		void onSaveInstanceState(Bundle outState);

		void onRestoreInstanceState(Bundle savedInstanceState);
		void onBack();
		void publish();
	}

}

// Stand-in for Banner 1.4's DefaultTransformer (com.youth.banner.transformer): the plain slide of a
// ViewPager, each page drawn where it lies, unscaled and opaque.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setAlpha(1);
    }
}

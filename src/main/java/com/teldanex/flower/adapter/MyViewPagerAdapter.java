/*
 * Builds one center-cropped ImageView per URL as a ViewPager page and loads it with Glide. Tapping
 * a page starts ImageBrowserActivity with the whole list and the tapped index. Each page view is
 * also its own key object, and isViewFromObject and destroyItem rely on that.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldanex.flower.view.activity.ImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per picture URL. Tapping a page opens the pictures full screen at that page.
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> images;

    public MyViewPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new view is made for each page. Pages are not recycled; destroyItem just removes them
        // from the container.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(images.get(position)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageBrowserActivity.class);
                // putStringArrayListExtra needs an ArrayList, so the list is copied into one. The
                // index sent is the tapped page's position, captured as a final parameter.
                intent.putStringArrayListExtra("images", new ArrayList<>(images));
                intent.putExtra("index", position);
                context.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

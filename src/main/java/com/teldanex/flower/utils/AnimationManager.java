/*
 * Static helpers that load an animation resource, swap its interpolator for a linear one so the
 * motion runs at a constant rate, and start it on a view; stopAnim clears whatever animation the
 * view is running.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.teldanex.flower.R;

public class AnimationManager {
    public static void startAnim(Context context,View view){
        Animation mAnimation = AnimationUtils.loadAnimation(context,R.anim.net_loading_circle);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
        view.startAnimation(mAnimation);
    }

    public static void startRotate45Anim(Context context,View view){
        Animation mAnimation = AnimationUtils.loadAnimation(context,R.anim.anim_rotate_45);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
        view.startAnimation(mAnimation);
    }

    public static void stopAnim(Context context,View view){
        // Clearing needs only the view and is a no-op when the view has no animation.
        view.clearAnimation();
    }

    public static void startScaleAnim(Context context,View view){
        Animation mAnimation = AnimationUtils.loadAnimation(context,R.anim.anim_scale);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
        view.startAnimation(mAnimation);
    }

}

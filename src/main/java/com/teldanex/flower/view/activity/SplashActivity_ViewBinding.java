package com.teldanex.flower.view.activity;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

/**
 * Assigns SplashActivity's advertisement image, guide stub and countdown text. The ViewStub is
 * bound before it is inflated, so the layout must still hold it under vs_guide.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivSplashAd = finder.findRequiredViewAsType(source, R.id.iv_splash_ad, "field 'ivSplashAd'", ImageView.class);
    target.vsGuide = finder.findRequiredViewAsType(source, R.id.vs_guide, "field 'vsGuide'", ViewStub.class);
    target.tvAdCountdown = finder.findRequiredViewAsType(source, R.id.tv_ad_countdown, "field 'tvAdCountdown'", TextView.class);
  }

  /**
   * Clears the fields so the views can be released. A second call throws because target is already
   * null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSplashAd = null;
    target.vsGuide = null;
    target.tvAdCountdown = null;

    this.target = null;
  }
}

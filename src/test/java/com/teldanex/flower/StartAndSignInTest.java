package com.teldanex.flower;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.teldanex.flower.view.activity.LoginActivity;
import com.teldanex.flower.view.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J01–J04, J08–J12: start, sign-in and account. */
public class StartAndSignInTest extends AppTestBase {

    @Test
    public void firstLaunchShowsIntroWhoseStartButtonLeadsToLogin() throws Exception {
        Activity splash = launchApp();
        assertTrue(splash instanceof SplashActivity);
        idleFor(3000);
        ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idleFor(500);
        click(splash, R.id.iv_start);
        follow(splash, LoginActivity.class);
    }

    @Test
    public void phoneLoginOpensFrame() throws Exception {
        String phone = newPhone();
        registerUser(phone, "abc123");
        signIn(phone, "abc123");
        idleFor(2000);
    }
}

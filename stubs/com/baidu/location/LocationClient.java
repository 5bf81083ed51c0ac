/*
 * Stand-in for the Baidu location SDK's LocationClient, with no positioning: the device location
 * is the system property standin.location ("lat,lng"), read at each fix, or a campus in Haidian,
 * Beijing when unset. After start() or requestLocation() a fix goes to the registered listeners on
 * the main looper, then again every scan span (if 1000 ms or more) until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String LOCATION_PROPERTY = "standin.location";
    private static final String DEFAULT_LOCATION = "39.9925,116.3105";
    private static final int MIN_SCAN_SPAN = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fixTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            int span = option.getScanSpan();
            if (started && span >= MIN_SCAN_SPAN) {
                scheduleFix(span);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            scheduleFix(0);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(fixTask);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * 请求一次定位；与尚未送出的定位合并为一次
     *
     * @return 0 已请求，1 定位服务没有启动
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        scheduleFix(0);
        return 0;
    }

    private void scheduleFix(long delayMillis) {
        mainHandler.removeCallbacks(fixTask);
        mainHandler.postDelayed(fixTask, delayMillis);
    }

    private static BDLocation currentLocation() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }
}

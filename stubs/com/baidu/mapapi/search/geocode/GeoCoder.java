/*
 * Stand-in for the Baidu search SDK's GeoCoder, with no network: reverse geocoding answers, on the
 * main looper, the stand-in places within 1 km of the point, nearest first, at most 10.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * reverseGeoCode here never uses the network and answers with only an error code and a list of
 * places from StandInPlaces, whereas Baidu's reverse geocoding result also carries an address.
 */
public class GeoCoder {

    private static final int NEARBY_RADIUS = 1000;
    private static final int MAX_POIS = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        SDKInitializer.checkInitialized();
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed) {
            throw new IllegalStateException("GeoCoder is destroyed");
        }
        final ReverseGeoCodeResult result;
        if (option == null || option.location == null) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            List<PoiInfo> nearby = StandInPlaces.find(option.location, null, NEARBY_RADIUS, true);
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
                    new ArrayList<>(nearby.subList(0, Math.min(MAX_POIS, nearby.size()))));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

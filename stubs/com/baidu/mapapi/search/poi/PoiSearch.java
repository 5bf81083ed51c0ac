/*
 * Stand-in for the Baidu search SDK's PoiSearch, with no network: a nearby search filters the
 * stand-in place list by keyword (in name or category) and radius, in real distance, and answers
 * one page of 10 on the main looper, RESULT_NOT_FOUND when the page is empty.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * searchNearby builds its page at once from StandInPlaces, posts only the listener call to the
 * main looper, and returns true on every call it doesn't throw.
 */
public class PoiSearch {

    private static final int PAGE_SIZE = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        SDKInitializer.checkInitialized();
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed) {
            throw new IllegalStateException("PoiSearch is destroyed");
        }
        final PoiResult result = search(option);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        if (option == null || option.location == null || TextUtils.isEmpty(option.keyword)) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, 0);
        }
        List<PoiInfo> found = StandInPlaces.find(option.location, option.keyword, option.radius,
                option.sortType == PoiSortType.distance_from_near_to_far);
        // 页码从1开始；未设置(0)时为第一页
        int from = (Math.max(option.pageNum, 1) - 1) * PAGE_SIZE;
        // Baidu numbers pages from 0, but here page 1 is the first, so pageNum 2 starts at index
        // 10.
        if (from >= found.size()) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, found.size());
        }
        List<PoiInfo> page = new ArrayList<>(found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, page, found.size());
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

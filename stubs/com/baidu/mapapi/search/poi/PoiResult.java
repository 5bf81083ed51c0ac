/*
 * Stand-in for the Baidu search SDK's PoiResult: one page of places and the number of places
 * found on all pages.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> allPoi;
    private final int totalPoiNum;

    PoiResult(ERRORNO error, List<PoiInfo> allPoi, int totalPoiNum) {
        this.error = error;
        this.allPoi = allPoi;
        this.totalPoiNum = totalPoiNum;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}

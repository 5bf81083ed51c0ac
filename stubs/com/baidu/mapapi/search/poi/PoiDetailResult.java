/*
 * Stand-in for the Baidu search SDK's PoiDetailResult: a type of the listener only; the stand-in
 * makes no detail searches.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}

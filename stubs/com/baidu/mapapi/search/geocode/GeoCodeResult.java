/*
 * Stand-in for the Baidu search SDK's GeoCodeResult: a type of the listener only; the stand-in
 * does no forward geocoding.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

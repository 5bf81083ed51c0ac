/*
 * Lets the user pick a place near their current position and hands it back to the calling screen.
 * On start, a Baidu location fix sets ptCenter and triggers a reverse geocode whose POI list fills
 * both locationList (kept as the nearby default) and showList (what the ListView shows). Typing in
 * the search view schedules mSearchRunnable on flSearchView, which runs a keyword nearby search
 * around ptCenter; its results replace showList and stop the location client. Tapping a row
 * returns that POI's name and coordinates to the caller, and the close button restores the default
 * nearby list.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class LocationSearchActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.sv_view_searcher)
    SearchView svViewSearcher;
    @BindView(R.id.lv_locations)
    ListView lvLocations;
    @BindView(R.id.tv_empty_search)
    TextView tvEmptySearch;
    @BindView(R.id.loading)
    Loading loading;
    @BindView(R.id.fl_search_view)
    FrameLayout flSearchView;
    @BindView(R.id.search_src_text)
    EditText mViewSearchEditor;
    @BindView(R.id.search_close_btn)
    ImageView ivClose;

    /**
     * locationList holds the reverse-geocode POIs and is never touched by keyword searches, so the
     * close button can restore it; showList is the only list the adapter draws from and is
     * replaced by either callback.
     */
    private List<PoiInfo> locationList;
    private List<PoiInfo> showList;
    private LocationAdapter adapter;

    private LocationClient locationClient = null;
    private LocationClientOption option = new LocationClientOption();

    GeoCoder geocode = null;

    /**
     * Set on every location fix and used as the centre of each keyword search.
     */
    private LatLng ptCenter;
    /**
     * Read when the runnable fires, not when it was posted, so a delayed run always searches the
     * latest trimmed text.
     */
    private String mSearchText;
    /**
     * Radius handed to the nearby search; with the distance sort, the closest matches come first.
     */
    private static final int MAX_RADIUS = 100000;

    /**
     * Text that is empty after trimming in doSearch skips the search, so clearing the box leaves
     * the list as it is.
     */
    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(mSearchText)) {
                loading.setVisibility(View.VISIBLE);
                nearbySearch(1, ptCenter);
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        ButterKnife.bind(this);

        // Order matters: init creates the lists and adapter before initLocation starts fixes whose
        // callbacks write into them.
        init();
        initLocation();
        initLisenter();
    }

    private void init() {
        tvTitle.setText("我在这里");
        tvBack.setVisibility(View.GONE);
        mViewSearchEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mViewSearchEditor.setHintTextColor(ContextCompat.getColor(this, R.color.color_b7b7b7));

        locationList = new ArrayList<>();
        showList = new ArrayList<>();

        adapter = new LocationAdapter();
        lvLocations.setAdapter(adapter);
    }

    private void initLocation() {

        // The geocoder and its listener are set up before the client starts, so the first fix can
        // already be reverse geocoded.
        geocode = GeoCoder.newInstance();
        geocode.setOnGetGeoCodeResultListener(this);
//      百度定位服务
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(mBdLocationListener);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);


        // A client that is already running is stopped; otherwise it is started and asked for an
        // immediate fix.
        if(null != locationClient){
            if(locationClient.isStarted())locationClient.stop();
            else{
                locationClient.start();
                locationClient.requestLocation();
            }

            //设定定位规则
            option = new LocationClientOption();

            // GPS on, detailed address, gcj02 coordinates and a fix every 5000 ms; each fix leads
            // to another reverse geocode until a keyword result stops the client.
            option.setOpenGps(true);
            //设置定位结果包含地址信息
            option.setAddrType("detail");
            //使用gcj02坐标系
            option.setCoorType("gcj02");
            // 设置发起定位请求时间间隔
            option.setScanSpan(5000);
            //与定位客户端设置定位规则
            locationClient.setLocOption(option);
        }
    }

    private void initLisenter() {
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });

        // Returning true consumes the close event, so SearchView's own close handling does not
        // run; clearing is done by ivClose instead.
        svViewSearcher.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });

        ivClose.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Restores the nearby list; setting the editor to empty fires onQueryTextChange
                // with an empty string, whose delayed run then does nothing.
                showList.clear();
                showList.addAll(locationList);
                tvEmptySearch.setVisibility(View.GONE);
                mViewSearchEditor.setText("");
                adapter.notifyDataSetChanged();
            }
        });

        // Submit and every keystroke both go through doSearch; only the delay differs.
        svViewSearcher.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return doSearch(query, false);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return doSearch(newText, true);
            }
        });

        lvLocations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //把选取的坐标返回到活动
                Intent intent = new Intent();
                // position indexes showList, the same list the adapter draws, so the tapped row is
                // the POI returned; the caller reads result code 1 and these three extra keys.
                intent.putExtra("location", showList.get(position).name);
                intent.putExtra("location_lat", showList.get(position).location.latitude);
                intent.putExtra("location_lon", showList.get(position).location.longitude);
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops a pending search before teardown so it cannot run after the activity is gone.
        flSearchView.removeCallbacks(mSearchRunnable);
        // Unregisters and stops the client so no more fixes arrive, then releases the search and
        // geocoder objects.
        locationClient.unRegisterLocationListener(mBdLocationListener);
        if (locationClient.isStarted()) locationClient.stop();
        // 释放检索对象
        poiSearch.destroy();
        geocode.destroy();
        locationList = null;
        showList = null;
        super.onDestroy();
    }

    //百度定位结果回调，按当前位置进行逆向地址解析
    BDLocationListener mBdLocationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix moves the search centre and asks for a reverse geocode, whose result
            // arrives in onGetReverseGeoCodeResult.
            ptCenter = new LatLng(location.getLatitude(),location.getLongitude());
            geocode.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        }
    };

    private boolean doSearch(String query, boolean fromTextChange) {
        mSearchText = query.trim();

        // 输入时延迟检索，只保留最后一次
        flSearchView.removeCallbacks(mSearchRunnable);
        // Any pending run is removed first so only the last survives: typing a and then ab within
        // 500 ms cancels the first run and searches ab once, while a submit runs at once with
        // delay 0. Returning true tells SearchView the event is handled.
        flSearchView.postDelayed(mSearchRunnable, fromTextChange ? 500 : 0);
        return true;
    }

    private PoiSearch poiSearch;

    private void nearbySearch(int searchMode, LatLng ptCenter) {
        // Builds a keyword search around the given centre, sorted near to far within MAX_RADIUS
        // and asking for page searchMode; results arrive asynchronously in poiSearchListener.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(ptCenter);
        nearbySearchOption.keyword(mSearchText);
        nearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
        nearbySearchOption.radius(MAX_RADIUS);
        nearbySearchOption.pageNum(searchMode);

        try {
            poiSearch.searchNearby(nearbySearchOption);
        } catch (java.lang.IllegalStateException e) {
            init();
            poiSearch.searchNearby(nearbySearchOption);
        }
    }

//    百度地点POI信息的模糊搜索
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // 获取POI检索结果
            loading.setVisibility(View.GONE);
            // Loading is hidden whatever the outcome; a null or not-found result leaves the
            // current list on screen.
            if (poiResult == null) {
            } else if (poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            } else {

                try {
                    // Stopping the client halts the 5000 ms fixes, whose reverse geocodes would
                    // otherwise overwrite showList with the nearby POIs again.
                    if(locationClient.isStarted())locationClient.stop();

                    // An empty result page keeps the previous list rather than blanking it.
                    if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                        showList.clear();
                        showList.addAll(poiResult.getAllPoi());
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };



    /**
     * Only reverse geocoding is requested, so forward geocode results are ignored.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    //    百度逆向地址解析的回调
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Only a successful result replaces the lists, and both get the same POIs so locationList
        // can later restore showList.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            locationList.clear();
            showList.clear();
            locationList.addAll(result.getPoiList());
            showList.addAll(result.getPoiList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads showList directly, so every change to that list must be followed by
     * notifyDataSetChanged to appear.
     */
    class LocationAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return showList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index, not the PoiInfo; code that needs the POI reads showList by
            // position, as the item click does.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // A new row is inflated once and its text views are cached in a ViewHolder tag;
            // recycled rows reuse those cached views.
            if (null == convertView) {
                convertView = View.inflate(BaseApplication.getContext(), R.layout.item_location, null);
                viewHolder = new ViewHolder();
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_location_name);
                viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_location_address);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvName.setText(showList.get(position).name);
            viewHolder.tvAddress.setText(showList.get(position).address);

            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            TextView tvAddress;
        }
    }

}

/*
 * Lets the user pick a school. On start it loads a school list from a bundled JSON asset, gets a
 * location fix from the Baidu location client, and runs a nearby POI search whose result names are
 * matched against that list to collect up to five nearby schools. Typing in the search view sends
 * the query to the presenter instead, and showUniversity replaces the shown list with its answer.
 * Tapping a row records its position and asks the presenter to add that school; handleAddSchool
 * later reads the same row back from showList. All three lists are shared by these callbacks and
 * by the adapter, which draws showList directly.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.PersonalInfo;
import com.teldanex.flower.module.bean.University;
import com.teldanex.flower.module.loginCache.LoginInfo;
import com.teldanex.flower.presenter.ChooseUniversityPresenter;
import com.teldanex.flower.utils.EncryUtils;
import com.teldanex.flower.utils.LogUtil;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.view.IChooseUniversityView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class ChooseUniversityActivity extends BaseActivity implements IChooseUniversityView {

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
    @BindView(R.id.text_search)
    TextView textSearch;
    @BindView(R.id.search_src_text)
    EditText mViewSearchEditor;
    @BindView(R.id.lv_universsities)
    ListView lvUniverssities;
    @BindView(R.id.tv_empty_search)
    TextView tvEmptySearch;
    @BindView(R.id.fl_search_view)
    FrameLayout flSearch;
    @BindView(R.id.ll_universities_nearby)
    LinearLayout llUniversitiesNearby;
    @BindView(R.id.search_close_btn)
    ImageView ivClose;
    /*代表离线查询的结果*/
    private List<University> localList;
    /*代表百度地图查询出来的结果*/
    private List<University> mapList;
    /*真正显示的结果*/
    private List<University> showList;

    /**
     * Built in init with this activity as its view; getUniversities and addSchool are the two
     * calls made on it.
     */
    private ChooseUniversityPresenter pressenter;
    /**
     * Cap on mapList; onGetPoiResult stops collecting once this many matched schools are held.
     */
    private static final int MAX_SHOW_UNIVERSITIES = 5;
    @BindView(R.id.loading)
    Loading loading;
    private String mSearchText;
    /*百度定位客户端*/
    private LocationClient locationClient = null;
    /*设置相关参数*/
    LocationClientOption option = new LocationClientOption();
    /**
     * Keyword sent with every nearby POI search.
     */
    private static final String KEY_DORD = "大学";
    /**
     * 当前点击的item位置
     */
    private int currentPos = 0;

    private PoiSearch poiSearch;

    /**
     * Search radius in metres, so 100 km around the location fix.
     */
    private static final int MAX_RADIUS = 100000;
    private UniversityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_university);
        ButterKnife.bind(this);
        // init has to run first, because it creates the lists and the adapter that the location
        // and search callbacks use.
        init();
        initLocation();
        initLisenter();
        // Replaces the empty list made in init with the asset data; this is null if reading the
        // asset fails.
        localList = getUniversityDataSet();
    }

    private void initLisenter() {
        //拦截搜索框的关闭事件
        svViewSearcher.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true consumes the close event, so the SearchView does not clear or
                // collapse itself; the close-button listener below does the resetting.
                return true;
            }
        });
        //点击关闭按钮恢复原来状态
        ivClose.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Puts the nearby suggestions from mapList back as the shown list and hides the
                // empty hint. Clearing the editor text also fires onQueryTextChange with an empty
                // string, which makes the nearby panel visible again.
                showList.clear();
                showList.addAll(mapList);
                tvEmptySearch.setVisibility(View.GONE);
                mViewSearchEditor.setText("");
                adapter.notifyDataSetChanged();
            }
        });
        svViewSearcher.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting searches without delay, while each text change waits 500 ms; see
                // doSearch.
                return doSearch(query, false);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return doSearch(newText, true);
            }
        });
        lvUniverssities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position so that handleAddSchool can read the same school from
                // showList once the presenter answers; parseInt throws NumberFormatException
                // unless the school id is a decimal integer.
                currentPos = position;
                pressenter.addSchool(Integer.parseInt(showList.get(position).getSchool_id()));
            }
        });
    }

    private void initLocation() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(mBdLocationListener);
        //构造检索对象。
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        if (locationClient != null) {
            //未启动则启动定位，已启动则停止
            if (locationClient.isStarted())
                locationClient.stop();
            else {
                // On the first call the client is not yet started, so this branch starts it and
                // asks for a fix, which arrives in mBdLocationListener.
                locationClient.start();
                locationClient.requestLocation();
            }
            // The options are applied after start. With a 5000 ms scan span the client keeps
            // reporting fixes until onGetPoiResult stops it.
            option = new LocationClientOption();
            //打开GPS
            option.setOpenGps(true);
            option.setAddrType("detail");
            //可选，设置坐标类型，默认gcj02，gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.setCoorType("gcj02");
            //可选，设置发起定位请求的间隔。int类型，单位ms
            option.setScanSpan(5000);
            locationClient.setLocOption(option);
        }
    }

    private void init() {
        tvTitle.setText("选择学校");
        rlBack.setVisibility(View.GONE);
        // Styles the SearchView's inner text field, which is bound through its framework id
        // search_src_text.
        mViewSearchEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mViewSearchEditor.setHintTextColor(
                ContextCompat.getColor(this, R.color.color_b7b7b7));
        pressenter = new ChooseUniversityPresenter(this);
        mapList = new ArrayList<>();
        localList = new ArrayList<>();
        showList = new ArrayList<>();
        adapter = new UniversityAdapter();
        lvUniverssities.setAdapter(adapter);

    }

    /*百度定位lisenter*/
    BDLocationListener mBdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Each fix starts a first-page nearby search centred on it, so fixes that keep
            // arriving every scan span repeat the search until a usable result stops the client.
            nearbySearch(1, bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    };

    /*百度地图查詢。*/
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            try {
                // A missing result, a not-found result or a null POI list returns before the
                // client is stopped, so the next fix searches again.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
                        || poiResult.getAllPoi() == null) {
                    return;
                }
                // A usable result ends location updates.
                if (locationClient.isStarted()) {
                    locationClient.stop();
                }
                for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                    List<PoiInfo> poiInfoList = poiResult.getAllPoi();
                    String name = poiInfoList.get(i).name;
                    // The key is the first three characters of the POI name, or the whole name if
                    // it is shorter: a 7-character name gives its first 3 characters, and a
                    // 2-character name gives both. Every local school whose name contains the key
                    // is taken.
                    String key = name.substring(0, Math.min(3, name.length()));
                    Log.e("---address name", name + "-" + key);
                    for (int j = 0; j < localList.size(); j++) {
                        if (localList.get(j).getSchool_name().contains(key)) {
                            // When five schools are already held, the next match publishes them
                            // and returns, so mapList never exceeds MAX_SHOW_UNIVERSITIES. For
                            // example, with six matching schools the sixth match causes the
                            // return.
                            if (mapList.size() >= MAX_SHOW_UNIVERSITIES) {
                                showList.addAll(mapList);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            Log.e("add----name successful", name);
                            mapList.add(localList.get(j));
                        }
                    }
                }
                // Reached when the loop ends without a sixth match; whatever was collected is
                // appended to showList.
                showList.addAll(mapList);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception is only printed, leaving showList with whatever it held before.
                e.printStackTrace();
            }
        }

        // Detail and indoor results are not used.
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * json数据读取调用。
     */
    public List<University> getUniversityDataSet() {
        List<University> resultList;
        try {
            // Reads the whole asset into memory in 1 KB chunks, decodes it as UTF-8 and parses it
            // with Gson as a JSON array of University.
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            InputStream is = this.getResources().getAssets().open("xh_school_info.json");
            // read returns -1 at the end of the stream, and only the first len bytes of each chunk
            // are valid, so only those are written.
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            is.close();
            String json = new String(baos.toByteArray(), "UTF-8");
            Gson gson = new Gson();
            resultList = gson.fromJson(json, new TypeToken<ArrayList<University>>() {
            }.getType());
            return resultList;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so callers get null rather than an empty list.
        return null;
    }

    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // mSearchText is read when the runnable runs, not when it is posted, so a delayed run
            // searches the latest text, and text that is empty by then does nothing.
            if (!TextUtils.isEmpty(mSearchText)) {
                loading.setVisibility(View.VISIBLE);
                pressenter.getUniversities(mSearchText);
            }
        }
    };

    private boolean doSearch(String query, boolean isLoading) {
        mSearchText = query.trim();
        // Blank input shows the nearby panel and returns false, which leaves the event to the
        // SearchView's default handling.
        if (TextUtils.isEmpty(mSearchText)) {
            llUniversitiesNearby.setVisibility(View.VISIBLE);
            return false;
        } else {
            llUniversitiesNearby.setVisibility(View.GONE);
            flSearch.setVisibility(View.VISIBLE);
            // A text change delays the search by 500 ms and a submit runs it at once; the same
            // runnable instance is posted each time.
            flSearch.postDelayed(mSearchRunnable, isLoading ? 500 : 0);
            return true;
        }
    }

    /**
     * 百度地图周边检索
     *
     * @param page 查找页数
     */
    private void nearbySearch(int page, double x, double y) {
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        // x is used as latitude and y as longitude, matching the order in which the location
        // listener passes them.
        option.location(new LatLng(x, y));
        option.sortType(PoiSortType.distance_from_near_to_far);
        option.keyword(KEY_DORD);//搜索结果的关键词。
        option.radius(MAX_RADIUS);//检索半径，单位米。
        option.pageNum(page);
        try {
            poiSearch.searchNearby(option);
        } catch (IllegalStateException e) {
            // If searchNearby throws IllegalStateException, the search object is rebuilt with the
            // same listener and the search is tried once more; a second failure propagates.
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
            poiSearch.searchNearby(option);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and releases the POI search object before dropping the three
        // lists.
        locationClient.unRegisterLocationListener(mBdLocationListener);
        locationClient.stop();
        //释放检索对象
        poiSearch.destroy();
        localList = null;
        mapList = null;
        showList = null;
        super.onDestroy();
    }

    @Override
    public void showUniversity(List<University> universityList) {
        // Replaces the shown list with the presenter's result rather than appending to it. A null
        // result counts as empty and shows the empty hint, and the spinner shown by
        // mSearchRunnable is hidden here.
        showList.clear();
        if (universityList != null) {
            showList.addAll(universityList);
        }
        if (showList.isEmpty()) {
            tvEmptySearch.setVisibility(View.VISIBLE);
        } else {
            tvEmptySearch.setVisibility(View.GONE);
        }
        loading.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleAddSchool(CompleteInfoBackInfo data) {
        // The body runs only when the package manager resolves no activity for the component name
        // set on intent1, and only for status 0. Any exception, including a currentPos outside
        // showList, finishes this activity.
        try {
            Intent intent1 = new Intent();
            intent1.setClassName("com.teldanex.flower.view.activity", "FrameAcitivity");
            if (getPackageManager().resolveActivity(intent1, 0) == null) {
                if (data.getStatus() == 0) {
                    Repository.setPersonInfo(data.getPersonalInfo());
                    // The year is the first dash-separated part of TimeUtils' current date string
                    // and is saved as edu_year.
                    String year = TimeUtils.getCurrentDate().split("-")[0];
                    // With an info extra, the stored profile, just replaced by the server's, gets
                    // the chosen school. With a user_id extra, a new profile and a login record
                    // are built from the intent's extras, and the password is stored as its MD5
                    // hash.
                    if (getIntent().hasExtra("info")) {
                        PersonalInfo personalInfo = Repository.getPersonInfo();
                        personalInfo.setSchool_name(showList.get(currentPos).getSchool_name());
                        personalInfo.setSchool_id(showList.get(currentPos).getSchool_id());
                        personalInfo.setEdu_year(year);
                        LogUtil.info(ChooseUniversityActivity.class,personalInfo.getUserId());
                        Repository.setPersonInfo(personalInfo);
                    } else if (getIntent().hasExtra("user_id")) {
                        PersonalInfo personalInfo = new PersonalInfo();
                        personalInfo.setUserId(getIntent().getStringExtra("user_id"));
                        personalInfo.setSex(2);
                        personalInfo.setSchool_name(showList.get(currentPos).getSchool_name());
                        personalInfo.setSchool_id(showList.get(currentPos).getSchool_id());
                        personalInfo.setEdu_year(year);
                        Repository.setPersonInfo(personalInfo);
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.type = 0;
                        loginInfo.account = getIntent().getStringExtra("account");
                        loginInfo.password = EncryUtils.md5Encode(getIntent().getStringExtra("password"));
                        Repository.setLoginInfo(loginInfo);
                    }
                    // Marks profile completion as done and opens FrameActivity; this activity does
                    // not finish itself here.
                    Repository.setNeedCompeleteInfo(false);
                    startActivity(new Intent().setClass(ChooseUniversityActivity.this, FrameActivity.class));
                }
            }
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }

    }

    /**
     * Reads showList directly, so every change to that list has to be followed by
     * notifyDataSetChanged, as the callbacks above do.
     */
    class UniversityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return showList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the University at that position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is offered and keeps its text view in the
            // tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(BaseApplication.getContext(), R.layout.item_university, null);
                viewHolder = new ViewHolder();
                viewHolder.tvSchoolName = (TextView) convertView.findViewById(R.id.tv_item_university);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvSchoolName.setText(showList.get(i).getSchool_name());
            return convertView;
        }

        class ViewHolder {
            TextView tvSchoolName;
        }
    }
}

/*
 * Opens a goods detail screen that only hosts a fragment. It reads the goods uuid from the
 * launching intent, asks the server for that item's details, and then places a hot or a discount
 * fragment into fl_goods_detail according to the returned type. Both fragments receive the uuid
 * and the whole data object in their arguments bundle. A non-zero status shows the server's
 * message, a request failure shows a fixed notice, and either one closes the activity.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;
import com.teldanex.flower.module.retrofit.RetrofitFactory;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.Fragment.GoodsDiscountFragment;
import com.teldanex.flower.view.Fragment.GoodsHotFragmrnt;

import retrofit2.Call;

/**
 * 商品详情页(分发)
 */
public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.fl_goods_detail)
    FrameLayout flGoodsDetail;
    private String uuid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // The caller has to put the uuid under the key "good_uuid"; it is kept in a field so the
        // fragment bundle can pass the same value on.
        uuid = getIntent().getStringExtra("good_uuid");//获取商品id
        Call<GoodsDetailBean> call = RetrofitFactory.getServerAPIInstance().reqGoodsDetail(uuid);//请求网络
        new Request<GoodsDetailBean>(this).requestServer(call, new IResponseCallback<GoodsDetailBean>() {
            @Override
            public void onSuccess(GoodsDetailBean data) {//请求网络成功后的回调方法
                if (data != null){
                    if (data.getStatus() == 0){//请求成功后处理业务
                        String type = data.getData().getGoods_info().getType();//类型1为打折，2为热门
                        Bundle bundle = new Bundle();
                        bundle.putString("good_uuid", uuid);
                        // The detail object is stored with putSerializable, so it goes into the
                        // fragment's arguments as a Serializable.
                        bundle.putSerializable("goods_detail",data.getData());
                        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                        // Only the strings "2" and "1" pick a fragment; for any other type the
                        // transaction is committed with nothing replaced.
                        if (type.equals("2")){//2为热门
                            GoodsHotFragmrnt hotFragmrnt = new GoodsHotFragmrnt();
                            hotFragmrnt.setArguments(bundle);
                            trans.replace(R.id.fl_goods_detail,hotFragmrnt);
                        }else if (type.equals("1")){//1为打折
                            GoodsDiscountFragment discountFragment = new GoodsDiscountFragment();
                            discountFragment.setArguments(bundle);
                            trans.replace(R.id.fl_goods_detail,discountFragment);
                        }
                        trans.commit();
                    }else {//请求失败后处理
                        // The toast uses the application context, so it does not depend on this
                        // activity, which finishes on the next line.
                        ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                        GoodsDetailActivity.this.finish();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {//请求失败后的处理方法
                ToastUtils.showShort(BaseApplication.getContext(),"获取数据失败，请检查网络连接！");
                GoodsDetailActivity.this.finish();
            }
        });

    }
}

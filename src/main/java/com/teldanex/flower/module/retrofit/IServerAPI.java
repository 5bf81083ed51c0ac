/*
 * Declares the app's HTTP endpoints as a Retrofit service interface; a Retrofit instance turns
 * each method into a request, and the returned Call runs it. Most methods use absolute URLs on the
 * campus API host, each choosing its server action through the "r" query parameter. A few call the
 * WeChat or Weibo open APIs, and downloadAPK takes its whole URL from the caller through @Url.
 * POST methods marked @FormUrlEncoded send @Field or @FieldMap values as a form body; GET methods
 * add @Query values to the URL. Each response is converted to the bean type in the Call, and the
 * ResponseBody calls hand back the raw body.
 */
package com.teldanex.flower.module.retrofit;

import com.teldanex.flower.module.bean.AddComments1BackInfo;
import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.Advertisement;
import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.BanterBackInfo;
import com.teldanex.flower.module.bean.BindTelBackInfo;
import com.teldanex.flower.module.bean.ChangePswInfo;
import com.teldanex.flower.module.bean.ChipBackInfo;
import com.teldanex.flower.module.bean.CollectBackInfo;
import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.ConcernBackInfo;
import com.teldanex.flower.module.bean.ConcernShare;
import com.teldanex.flower.module.bean.ContrabuteBackInfo;
import com.teldanex.flower.module.bean.DeliveryAddressList;
import com.teldanex.flower.module.bean.EaseMobBackInfo;
import com.teldanex.flower.module.bean.EncounterBean;
import com.teldanex.flower.module.bean.EncounterLoveBean;
import com.teldanex.flower.module.bean.EncounterUserBean;
import com.teldanex.flower.module.bean.FeedBackNumBackInfo;
import com.teldanex.flower.module.bean.FeedbackInfo;
import com.teldanex.flower.module.bean.FuzzySearchBackInfo;
import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.bean.GoodsInfoList;
import com.teldanex.flower.module.bean.InterestShare;
import com.teldanex.flower.module.bean.MessageBackInfo;
import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.MyEncounterBean;
import com.teldanex.flower.module.bean.MyInfoPage;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.OpenBoxBackInfo;
import com.teldanex.flower.module.bean.OrderList;
import com.teldanex.flower.module.bean.PersonalPage;
import com.teldanex.flower.module.bean.QiNiuToken;
import com.teldanex.flower.module.bean.RegisterBackInfo;
import com.teldanex.flower.module.bean.ReleaseShareBackInfo;
import com.teldanex.flower.module.bean.SMS;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.ShareDetailPrise;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.SysMessageBackInfo;
import com.teldanex.flower.module.bean.TokenBean;
import com.teldanex.flower.module.bean.UserSearchBean;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.bean.VisitorBackInfo;
import com.teldanex.flower.module.bean.WechatToken;
import com.teldanex.flower.module.bean.WechatUserInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 服务端接口定义
 */

public interface IServerAPI {

    // 获取token
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=identity/gettoken")
    Call<TokenBean> reqToken(@Field("account") String account,
                             @Field("passwd") String passwd,
                             @Field("open_id") String open_id,
                             @Field("login_type") int login_type,
                             @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=identity/gettoken")
    Call<TokenBean> reqToken(@Field("account") String account,
                             @Field("passwd") String passwd,
                             @Field("login_type") int login_type,
                             @Field("deviceId") String deviceId);

    /**
     * Third overload of reqToken for a login that carries open_id plus profile data (head_img,
     * sex, nickname) in place of account and passwd. All three overloads post to the same URL and
     * differ only in which fields the form body holds, so the server gets no other sign of which
     * one was used. Because sex is an int it is always sent, even when the caller has no value and
     * passes 0. A null head_img or nickname is dropped from the body rather than sent as an empty
     * string.
     */
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=identity/gettoken")
    Call<TokenBean> reqToken(@Field("open_id") String open_id,
                             @Field("login_type") int login_type,
                             @Field("deviceId") String deviceId,
                             @Field("head_img") String head_img,
                             @Field("sex") int sex,
                             @Field("nickname") String nickname);

    // 请求七牛上传凭证
    @POST("https://api.campus.example/index.php?r=identity/getqiniutoken")
    Call<QiNiuToken> reqQiNiuToken();

    // 注册 发送短信
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=identity/sendsms")
    Call<SMS> regSendSMS(@Field("mobile") String mobile,
                         @Field("sms_type") String sms_type);

    // 注册
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=identity/regist")
    Call<RegisterBackInfo> register(@FieldMap Map<String, String> params);

    // 搜索学校
    @GET("https://api.campus.example/index.php?r=index/school")
    Call<FuzzySearchBackInfo> reqUniversity(@Query("school") String school);

    // 完善信息
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=index/personinfo")
    Call<CompleteInfoBackInfo> reqCompleteInfo(@Field("head_img") String head_img,
                                               @Field("nickname") String nickname,
                                               @Field("sex") int sex,
                                               @Field("school_id") int school_id,
                                               @Field("edu_year") String edu_year,
                                               @Field("type") int type,
                                               @Field("invite_code") String invite_code);

    // 请求个人页数据
    @GET("https://api.campus.example/index.php?r=share/getmypage")
    Call<PersonalPage> reqPersonalPage(@Query("user_id") String user_id, @Query("last_id") String last_id);

    // 请求分享详情
    @GET("https://api.campus.example/index.php?r=share/sharedetail")
    Call<ShareDetail> reqShareDetail(@Query("share_id") String share_id, @Query("reply_id") String reply_id);

    // 分享详情点赞列表
    @GET("https://api.campus.example/index.php?r=share/likelist")
    Call<ShareDetailPrise> reqShareDetailPrise(@Query("share_id") String share_id);

    // 发布分享
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/pubshare")
    Call<ReleaseShareBackInfo> publishShare(@Field("pic") String pic,
                                            @Field("w") int w,
                                            @Field("h") int h,
                                            @Field("title") String title,
                                            @Field("content") String content,
                                            @Field("pic_arr") String pic_arr,
                                            @Field("share_type") int share_type,
                                            @Field("location") String location,
                                            @Field("location_time") String location_time,
                                            @Field("lat") String lat,
                                            @Field("lon") String lon,
                                            @Field("is_public") String is_public,
                                            @Field("classify") int classify,
                                            @Field("activity_type") int activity_type
    );

    // 活跃榜
    @GET("https://api.campus.example/index.php?r=hot/interest")
    Call<InterestShare> reqInterestShare(@Query("share_id") String share_id, @Query("type") String type,
                                         @Query("last_id") String last_id, @Query("last_time") String last_time);

    // 按标签获取分享列表
    @GET("https://api.campus.example/index.php?r=hot/labellist")
    Call<ConcernShare> getOtherShare(@Query("share_id") String share_id, @Query("label") int label, @Query("type") String type);

    @GET("https://api.campus.example/index.php?r=hot/nearby")
    Call<ConcernShare> getRoundShare(@Query("share_id") String share_id);


    // 获取微信 token
    @FormUrlEncoded
    @POST("https://api.weixin.qq.com/sns/oauth2/access_token")
    Call<WechatToken> wechat_access_token(@Field("appid") String appid,
                                          @Field("secret") String secret,
                                          @Field("code") String code,
                                          @Field("grant_type") String grant_type);

    // 获取微信用户信息
    @FormUrlEncoded
    @POST("https://api.weixin.qq.com/sns/userinfo")
    Call<WechatUserInfo> wechat_userinfo(@Field("access_token") String access_token,
                                         @Field("openid") String openid);

    // 获取微博用户信息
    @GET("https://api.weibo.com/2/users/show.json")
    Call<ResponseBody> weibo_users_show(@Query("access_token") String access_token,
                                        @Query("uid") long uid);

    // 请求热门分享数据
    @GET("https://api.campus.example/index.php?r=hot/hotlist")
    Call<NewestShare> reqHotShare(@Query("last_time") int last_time,
                                  @Query("type") String type);

    // 请求最新分享数据
    @GET("https://api.campus.example/index.php?r=hot/newest")
    Call<NewestShare> reqNewestShare(@Query("share_id") String share_id);

    // 反馈数量
    @POST("https://api.campus.example/index.php?r=suggest/isfeedback")
    Call<FeedBackNumBackInfo> reqFeedBackNum();

    // 配置列表 消息中心
    @POST("https://api.campus.example/index.php?r=message/msglist")
    Call<MessageBackInfo> reqMessages();

    // 消息未读数量
    @POST("https://api.campus.example/index.php?r=message/msgcount")
    Call<MessageNumBackInfo> reqMessageNum();

    // 反馈标记已读
    @POST("https://api.campus.example/index.php?r=suggest/markread")
    Call<Object> markFeedBackRead();

    // 消息历史记录
    @GET("https://api.campus.example/index.php?r=message/gethistorymsg")
    Call<MessageBackInfo> reqHistoryMessages(@Query("mid") String mid);

    // 消息标记已读
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=message/markread")
    Call<SimpleBackInfo> reqMarkRead(@Field("mid") String mid);

    // 反馈列表
    @POST("https://api.campus.example/index.php?r=suggest/suggestlist")
    Call<FeedbackInfo> reqFeedback();

    // 获赞贡献榜
    @GET("https://api.campus.example/index.php?r=list/bylikelist")
    Call<ContrabuteBackInfo> getContrabute(@Query("user_id") String user_id,
                                           @Query("last_id") int last_id);

    // 通讯录聊天列表
    @GET("https://api.campus.example/index.php?r=message/banterlist")
    Call<BanterBackInfo> getBanterList(@Query("last_id") String last_id);

    //获取我的收藏列表
    @GET("https://api.campus.example/index.php?r=collect/mycollect")
    Call<CollectBackInfo> reqMyCollect(@Query("last_id") String last_id);

    // 新版本信息
    @POST("https://api.campus.example/index.php?r=identity/checkanversion")
    Call<VersionInfo> reqVersionInfo();

    // 下载apk
    @GET
    Call<ResponseBody> downloadAPK(@Url String apkUrl);

    // 我的界面数据
    @GET("https://api.campus.example/index.php?r=user/myinfo")
    Call<MyInfoPage> reqMyPage(@Query("last_id") String last_id);

    // 查看关注列表
    @GET("https://api.campus.example/index.php?r=list/attentionlist")
    Call<ConcernBackInfo> reqConcernData(@Query("user_id") String user_id, @Query("last_id") String last_id);

    // 新鲜事
    @GET("https://api.campus.example/index.php?r=share/attentionpage")
    Call<ConcernShare> reqConcernShare(@Query("share_id") String share_id);

    // 添加关注
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/addattention")
    Call<SimpleBackInfo> addConcern(@Field("userId") String userId);

    // 取消关注
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/cancleattent")
    Call<SimpleBackInfo> cancleConcern(@Field("userId") String userId);

    // 保存个性签名
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=index/signature")
    Call<SimpleBackInfo> savePersonalSing(@Field("content") String content);

    // 请求修改密码
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=index/changepass")
    Call<ChangePswInfo> reqChangePsw(@Field("oldpwd") String oldpwd,
                                     @Field("newpwd") String newpwd);

    // 查看粉丝列表
    @GET("https://api.campus.example/index.php?r=list/fanslist")
    Call<ConcernBackInfo> reqFansData(@Query("user_id") String user_id,
                                      @Query("last_id") String last_id);

    // 评论列表发表评论
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=main/addretp")
    Call<AddComments1BackInfo> send1Comments(@Field("topicId") String topicId,
                                             @Field("content") String content,
                                             @Field("reply_img") String reply_img);

    //添加邀请码
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=index/invitecode")
    Call<SimpleBackInfo> addInviteCode(@Field("invite_code") String invite_code);

    // 注册环信账号
    @POST("https://api.campus.example/index.php?r=encounter/chat/hxregister")
    Call<EaseMobBackInfo> registerEaseMob();

    // 修改分享
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/editshare")
    Call<SimpleBackInfo> editShare(@Field("share_id") String share_id,
                                   @Field("pic") String pic,
                                   @Field("w") int w,
                                   @Field("h") int h,
                                   @Field("title") String title,
                                   @Field("content") String content,
                                   @Field("pic_arr") String pic_arr,
                                   @Field("share_type") int share_type,
                                   @Field("location") String location,
                                   @Field("location_time") String location_time,
                                   @Field("lat") String lat,
                                   @Field("lon") String lon,
                                   @Field("is_public") String is_public,
                                   @Field("classify") int classify
    );

    // 修改分享权限
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/changefoottype")
    Call<SimpleBackInfo> changeFootType(@Field("is_public") String is_public,
                                        @Field("share_id") String share_id);

    // 重置环信密码
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=encounter/default/ResetPass")
    Call<SimpleBackInfo> resetHXPsw(@Field("user_id") String user_id);

    // 获取邦邦列表
    @GET("https://api.campus.example/index.php?r=encounter/index/list")
    Call<EncounterBean> getEncounter(@Query("user_id") String user_id,
                                     @Query("lat") float lat,
                                     @Query("lng") float lng,
                                     @Query("last_id") String last_id,
                                     @Query("extra") String extra);

    // 设置邦邦
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=encounter/index/setup")
    Call<SimpleBackInfo> setEncounter(@Field("gender") int gender,
                                      @Field("distance") int distance);

    // 邦邦 获取单人的所有图片
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=encounter/index/onepersonimg")
    Call<EncounterUserBean> getAllImgsOfPerson(@Field("user_id") String user_id);

    // 邦邦 喜欢和不喜欢
    // 0 不喜欢
    // 1 喜欢
    // user_id_minor为邂逅人的user_id
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=encounter/index/likeandunlike")
    Call<EncounterLoveBean> likeOrUnlikeEncounter(@Field("user_id_minor") String user_id_minor,
                                                  @Field("encounter_id") String encounter_id,
                                                  @Field("type") int type);

    // 邦邦上传图片
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=encounter/index/addencounter")
    Call<SimpleBackInfo> addEncounter(@Field("img_url") String img_url,
                                      @Field("img_desc") String img_desc,
                                      @Field("lat") String lat,
                                      @Field("lng") String lng);

    // 获取自己的邦邦
    @GET("https://api.campus.example/index.php?r=encounter/index/getimg")
    Call<MyEncounterBean> getMyEncounter(@Query("user_id") String user_id);

    // 删除单个邦邦
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=user/delencounter")
    Call<SimpleBackInfo> delEncounter(@Field("related_id") String related_id);

    // 重新绑定手机号
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=index/bindmobile")
    Call<BindTelBackInfo> bindTel(@Field("account") String account,
                                  @Field("passwd") String passwd,
                                  @Field("verify") String verify);

    // 游客登陆
    @POST("https://api.campus.example/index.php?r=identity/visitor")
    Call<VisitorBackInfo> visitorLogin();

    // 邦邦 发起聊天
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=encounter/chat/banter")
    Call<SimpleBackInfo> encounterChat(@Field("content") String content,
                                       @Field("to_user_id") String to_user_id);

    // 标记所有邦邦已读
    @POST("https://api.campus.example/index.php?r=message/markallbanter")
    Call<SimpleBackInfo> markAllBanterAsRead();

    // 消息中心标记所有已读
    @POST("https://api.campus.example/index.php?r=message/markread")
    Call<SimpleBackInfo> markAllRead();

    // 标记单个邦邦已读
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=message/marksinglebanter")
    Call<SimpleBackInfo> markBanterAsRead(@Field("uuid") String uuid);

    // 删除联系人
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=message/unfriend")
    Call<SimpleBackInfo> deleteContact(@Field("user_id_one") String user_id_one,
                                       @Field("user_id_two") String user_id_two);

    // 回复邦邦列表
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=message/replybanter")
    Call<SimpleBackInfo> replyBanter(@Field("from_user_id") String from_user_id,
                                     @Field("to_user_id") String to_user_id);

    // 分享点赞
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/addlike")
    Call<SimpleBackInfo> addShareLike(@Field("share_id") String share_id);

    // 分享评论点赞
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/commentlike")
    Call<SimpleBackInfo> addCommentLike(@Field("reply_id") String reply_id);

    // 添加分享评论
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/addcomment")
    Call<AddShareCommentBackInfo> addShareComment(@Field("share_id") String share_id,
                                                  @Field("content") String content);

    // 添加分享评论回复
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/addreply")
    Call<AddShareReplyBackInfo> addShareReply(@Field("reply_id") String reply_id,
                                              @Field("pid") String pid,
                                              @Field("content") String content);

    // 删除分享评论
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/delcomment")
    Call<SimpleBackInfo> deleteComment(@Field("reply_id") String reply_id);

    // 删除分享回复
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/delreply")
    Call<SimpleBackInfo> deleteReply(@Field("reply_id") String reply_id);

    // 添加收藏
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=collect/add")
    Call<SimpleBackInfo> addCollection(@Field("share_id") String share_id);

    // 删除收藏
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=collect/cancel")
    Call<SimpleBackInfo> deleteCollection(@Field("share_id") String share_id);

    // 按收藏id删除收藏
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=collect/delete")
    Call<SimpleBackInfo> reqDelateCollect(@Field("collect_id") String collect_id);

    // 举报分享
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=report/add")
    Call<SimpleBackInfo> addReport(@Field("share_id") String share_id, @Field("report_id") String report_id);

    // 提交反馈
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=suggest/addsuggest")
    Call<SimpleBackInfo> commitFeedback(@Field("content") String content);

    // 删除分享
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=share/delshare")
    Call<SimpleBackInfo> deleteShare(@Field("share_id") String share_id);

    // 统计各个模块的使用时间
    // type
    // 模块名
    // duration 时长
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=statistics/moduleduration")
    Call<SimpleBackInfo> countModuleDuration(@Field("type") String type,
                                             @Field("duration") String duration);

    // 获取收货地址列表
    @POST("https://api.campus.example/index.php?r=address/show")
    Call<DeliveryAddressList> reqDeliveryAddressList();

    // 添加收货地址
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=address/add")
    Call<SimpleBackInfo> addDeliveryAddress(@Field("receiver") String receiver,
                                            @Field("receive_tel") String receive_tel,
                                            @Field("receive_address") String receive_address
    );

    // 添加奖品收货地址
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=activity/collectionPictures/address")
    Call<SimpleBackInfo> addPrizeDeliveryAddress(@Field("receiver") String receiver,
                                                 @Field("receive_tel") String receive_tel,
                                                 @Field("receive_address") String receive_address
    );

    // 删除收货地址
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=address/delete")
    Call<SimpleBackInfo> deleteDeliveryAddress(@Field("uuid") String uuid);

    // 编辑收货地址
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=address/edit")
    Call<SimpleBackInfo> editDeliveryAddress(@Field("uuid") String uuid,
                                             @Field("receiver") String receiver,
                                             @Field("receive_tel") String receive_tel,
                                             @Field("receive_address") String receive_address
    );

    // 请求首页轮播信息
    @POST("https://api.campus.example/index.php?r=index/bannerinfo")
    Call<Banner> reqBannerInfo();

    // 请求首页广告信息
    @POST("https://api.campus.example/index.php?r=advert/getadvertan")
    Call<Advertisement> reqAdvertisementInfo();

    // 请求商品列表
    @GET("https://api.campus.example/index.php?r=goods/list")
    Call<GoodsInfoList> reqGoodsList(@Query("goods_id") String goods_id);

    // 搜索商品列表
    @GET("https://api.campus.example/index.php?r=search/searchlist")
    Call<GoodsInfoList> reqGoodsSearchList(@Query("keyword") String keyword,
                                           @Query("type") int type,
                                           @Query("last_id") String last_id);

    // 搜索用户列表
    @GET("https://api.campus.example/index.php?r=search/searchlist")
    Call<UserSearchBean> reqUserSearchList(@Query("keyword") String keyword,
                                           @Query("type") int type,
                                           @Query("last_id") String last_id);

    // 搜索分享列表
    @GET("https://api.campus.example/index.php?r=search/searchlist")
    Call<NewestShare> reqShareSearchList(@Query("keyword") String keyword,
                                         @Query("type") int type,
                                         @Query("last_id") String last_id);

    // 获取商品的详细评论信息
    @GET("https://api.campus.example/index.php?r=goods/goodscomment")
    Call<GoodsCommentBean> reqGoodsComments(@Query("goods_id") String goods_id);

    // 根据商品id获取商品的信息
    @GET("https://api.campus.example/index.php?r=goods/detail")
    Call<GoodsDetailBean> reqGoodsDetail(@Query("uuid") String uuid);

    // 添加订单
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=order/add")
    Call<SimpleBackInfo> reqAddOrder(@Field("order_address_id") String order_address_id,
                                     @Field("order_money") float order_money,
                                     @Field("goods_type") int goods_type,
                                     @Field("merchant_id") String merchant_id,
                                     @Field("goods_id") String goods_id,
                                     @Field("num") int num,
                                     @Field("now_price") float now_price);

    // 获取订单列表
    @GET("https://api.campus.example/index.php?r=order/list")
    Call<OrderList> reqOrders(@Query("type") int type, @Query("last_order_id") String last_order_id);

    // 删除订单
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=order/del")
    Call<SimpleBackInfo> delOrder(@Field("order_id") String order_id, @Field("goods_id") String goods_id);

    // 评价订单
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=order/comment")
    Call<SimpleBackInfo> evaluateOrder(@Field("order_id") String order_id,
                                       @Field("goods_id") String goods_id,
                                       @Field("content") String content);

    // 获取系统消息列表
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=message/notificationmsglist")
    Call<SysMessageBackInfo> reqSysMessage(@Field("last_id") String last_id);

    // 请求APP消息记录
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=message/version4msg")
    Call<AppMessagesBackInfo> getAppMessages(@Field("last_id") String last_id);

    // 忘记密码
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=identity/forgetpwd")
    Call<SimpleBackInfo> findPsw(@FieldMap Map<String, String> params);

    // 添加学校
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=index/addschool")
    Call<CompleteInfoBackInfo> addSchool(@Field("school_id") int school_id);

    // 碎片收集 获取碎片类型列表
    @POST("https://api.campus.example/index.php?r=activity/collectionPictures/getchips")
    Call<ChipBackInfo> getChip();

    // 碎片收集 打开礼盒
    @FormUrlEncoded
    @POST("https://api.campus.example/index.php?r=activity/collectionPictures/openbox")
    Call<OpenBoxBackInfo> openBox(@Field("box_id") int box_id);
}

/*
 * Describes the app's HTTP endpoints as a Retrofit service interface. Each abstract method maps to
 * one server path, and Retrofit builds the request from that method's annotations when an
 * implementation created from this interface is called. Form methods send their @Field or
 * @FieldMap values as a url-encoded POST body. @Query values go into the URL, and the upload
 * methods send multipart or raw bodies. Most replies are decoded into BaseEntity<T>, and paged
 * lists are nested as BaseEntity<BaseListEntity<T>>. With the RxJava 2 call adapter that these
 * return types need, a request is sent on subscription, and each new subscription sends it again.
 */
package com.torvero.xueweile.retrofit;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.AddrBean;
import com.torvero.xueweile.bean.BannerBean;
import com.torvero.xueweile.bean.CancelOrderBean;
import com.torvero.xueweile.bean.ClassBean;
import com.torvero.xueweile.bean.ClassListBean;
import com.torvero.xueweile.bean.CommentBean;
import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.bean.CourseCategoryBean;
import com.torvero.xueweile.bean.DynamicBean;
import com.torvero.xueweile.bean.DynamicBean2;
import com.torvero.xueweile.bean.FamousBean;
import com.torvero.xueweile.bean.FollowBean;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.bean.GoodsDetailsBean;
import com.torvero.xueweile.bean.GoodsHomeBean;
import com.torvero.xueweile.bean.GoodsOrderBean;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.bean.LevelBean;
import com.torvero.xueweile.bean.LogisticsBean;
import com.torvero.xueweile.bean.MsgBean;
import com.torvero.xueweile.bean.OrderBean;
import com.torvero.xueweile.bean.OrgPropertyIndexBean;
import com.torvero.xueweile.bean.OrgPropertyTypesBean;
import com.torvero.xueweile.bean.OrganizationBean;
import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.bean.OrganizationTypeBean;
import com.torvero.xueweile.bean.ProjectBean;
import com.torvero.xueweile.bean.SalesBean;
import com.torvero.xueweile.bean.ThemeBean;
import com.torvero.xueweile.bean.response.CommentResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    //正式地址
    public static final String BASE_URL_IMAGE = "https://app.example/";
    /**
     * Interface fields are implicitly static and final, so these modifiers only restate that.
     * BASE_URL ends with a slash, which Retrofit requires of a base URL, and the relative paths
     * below have no leading slash. So when this value is the base, each path is appended after the
     * api segment; admin_root/user/login, for example, becomes this base followed by
     * admin_root/user/login. A path starting with a slash would instead resolve from the host root
     * and drop the api segment. BASE_URL_IMAGE is the same host root without that segment.
     */
    public static final  String BASE_URL = "https://app.example/api/";

    //登录
    @FormUrlEncoded
    @POST("admin_root/user/login")
    Flowable<BaseEntity<JSONObject>> login(@FieldMap HashMap<String,String> map);

    //注册
    @FormUrlEncoded
    @POST("admin_root/user/add")
    Flowable<BaseEntity<JSONObject>> register(@Field("phone") String phone,
                                              @Field("code") String code,
                                              @Field("password") String password,
                                              @Field("type") int type);

    //发送验证码
    @FormUrlEncoded
    @POST("common/check_code/getcode")
    Flowable<BaseEntity<JSONObject>> sendSMS(@Field("phone") String phone,
                                             @Field("type") int type);

    //重置密码
    @FormUrlEncoded
    @POST("admin_root/user/edit_password")
    Flowable<BaseEntity<JSONObject>> forget(@FieldMap HashMap<String,String> map);

    //针对扫码登陆页面返回数据获取接口
    @FormUrlEncoded
    @POST("admin_root/scan/finds")
    Flowable<BaseEntity<JSONObject>> scan_finds(@Field("keys") String keys);

    //扫面登录
    @FormUrlEncoded
    @POST("admin_root/scan/login")
    Flowable<BaseEntity<JSONObject>> scan_login(@Field("keys") String keys,
                                                @Field("uid") String uid);

    //第三方绑定
    @FormUrlEncoded
    @POST("admin_root/user/binding")
    Flowable<BaseEntity<JSONObject>> binding(@Field("phone") String phone,
                                             @Field("password") String password,
                                             @Field("uid") String uid,
                                             @Field("code") String code);

    //获取首页轮播图
    @FormUrlEncoded
    @POST("admin_root/banner/index")
    Flowable<BaseEntity<List<BannerBean>>> banner_index(@Field("type") String tyoe);

    //首页分类
    @POST("admin_root/org_property/index")
    Flowable<BaseEntity<List<OrgPropertyIndexBean>>> org_property_index();

    //机构分类
    @FormUrlEncoded
    @POST("admin_root/org_type/index")
    Flowable<BaseEntity<BaseListEntity<OrganizationListBean>>> org_type_index(@FieldMap HashMap<String,String> hashMap);

    //机构分类详情
    @FormUrlEncoded
    @POST("admin_root/org_type/detail")
    Flowable<BaseEntity<OrganizationBean>> org_type_detail(@Field("id") String id,
                                                       @Field("uid") String uid);

    //机构分类类型
    @FormUrlEncoded
    @POST("admin_root/org_type/types")
    Flowable<BaseEntity<List<OrganizationTypeBean>>> org_type_types(@Field("type") String type);

    //周边机构
    @FormUrlEncoded
    @POST("admin_root/org_type/periphery")
    Flowable<BaseEntity<List<OrganizationListBean>>> periphery(@Field("limit") int limit,
                                                            @Field("longitude") String longitude,
                                                            @Field("latitude") String latitude);

    //查询机构分类
    @FormUrlEncoded
    @POST("admin_root/org_type/search")
    Flowable<BaseEntity<BaseListEntity<OrganizationListBean>>> org_type_search(@Field("uid") String uid,
                                                                               @Field("keywords") String keywords,
                                                                               @Field("page") String page);

    //关注机构
    @FormUrlEncoded
    @POST("admin_root/user/myattention")
    Flowable<BaseEntity<BaseListEntity<FollowBean>>> myattention(@Field("uid") String uid,
                                                                 @Field("page") int page);

    //机构物品属性分类
    @POST("admin_root/org_property/types")
    Flowable<BaseEntity<List<OrgPropertyTypesBean>>> org_property_types();

    //物品属性兴趣选择
    @FormUrlEncoded
    @POST("admin_root/org_property/interests")
    Flowable<BaseEntity<JSONObject>> org_property_interests(@Field("uid") String uid);

    //课程分类首页
    @FormUrlEncoded
    @POST("admin_root/course_category/index")
    Flowable<BaseEntity<List<CourseCategoryBean>>> course_category(@Field("uid") String uid);

    //课程通知列表
    @FormUrlEncoded
    @POST("admin_root/course/tables")
    Flowable<BaseEntity<BaseListEntity<ClassListBean>>> course_tables(@Field("uid") String uid,
                                                                       @Field("id") String id,
                                                                       @Field("page") String page);

    //课程首页
    @FormUrlEncoded
    @POST("admin_root/course/index")
    Flowable<BaseEntity<BaseListEntity<CourseBean>>> course_index(@FieldMap HashMap<String,String> hashMap);

    //课程搜索
    @FormUrlEncoded
    @POST("admin_root/course/search")
    Flowable<BaseEntity<BaseListEntity<CourseBean>>> course_search(@FieldMap HashMap<String,String> hashMap);

    //教授列表
    @FormUrlEncoded
    @POST("admin_root/course/famous")
    Flowable<BaseEntity<BaseListEntity<FamousBean>>> course_famous(@Field("page") String page,
                                                                    @Field("page_size") String page_size);

    //课程详情
    @FormUrlEncoded
    @POST("admin_root/course/detail")
    Flowable<BaseEntity<ClassBean>> course_detail(@Field("uid") String uid,
                                                   @Field("id") String id);


    //我的课程
    @FormUrlEncoded
    @POST("admin_root/course/my_index")
    Flowable<BaseEntity<BaseListEntity<CourseBean>>> my_index(@Field("uid") String uid,
                                                              @Field("cat") String cat,
                                                              @Field("page") int page);

    //频道分类
    @FormUrlEncoded
    @POST("admin_root/content_cate/channel")
    Flowable<BaseEntity<List<HomeCateBean>>> courseChannel(@Field("uid") String uid);

    //文章列表分类
    @FormUrlEncoded
    @POST("admin_root/content_cate/index")
    Flowable<BaseEntity<List<HomeCateBean>>> content_cate_index(@FieldMap HashMap<String,String> hashMap);



    //生活首页
    @FormUrlEncoded
    @POST("admin_root/life/search")
    Flowable<BaseEntity<BaseListEntity<HomeBean>>> life_search(@FieldMap HashMap<String,String> hashMap);

    //分类文章
    @FormUrlEncoded
    @POST("admin_root/literature/index")
    Flowable<BaseEntity<BaseListEntity<HomeBean>>> literature_index(@FieldMap HashMap<String,String> hashMap);

    //文章详情
    @FormUrlEncoded
    @POST("admin_root/literature/details")
    Flowable<BaseEntity<HomeBean>> literatureDetails(@Field("id") String id,
                                                       @Field("type") int type);

    //修改文章
    @FormUrlEncoded
    @POST("admin_root/content_cate/edit")
    Flowable<BaseEntity<JSONObject>> content_cate_edit(@Field("uid") String uid,
                                                       @Field("cate_id") String cate_id,
                                                       @Field("content") String content);

    //获取文章
    @GET("admin_root/content_cate")
    Flowable<BaseEntity<List<String>>> content_cate(@Query("uid") String uid,
                                                    @Query("master_type") String master_type);


    //浏览通知
    @FormUrlEncoded
    @POST("admin_root/content_order/add")
    Flowable<BaseEntity<JSONObject>> content_order(@Field("uid") String uid,
                                                   @Field("content_id") String content_id,
                                                   @Field("type") String type);

    //通知模块首页
    @FormUrlEncoded
    @POST("admin_root/message/index")
    Flowable<BaseEntity<BaseListEntity<MsgBean>>> msgList(@Field("uid") String uid,
                                                          @Field("page") int page);

    //通知详情
    @FormUrlEncoded
    @POST("admin_root/message/detail")
    Flowable<BaseEntity<JSONObject>> msgDetail(@Field("id") String id);

    //删除通知
    @FormUrlEncoded
    @POST("admin_root/message/del")
    Flowable<BaseEntity<JSONObject>> delMsg(@Field("id") String id);


    //用户修改信息
    @FormUrlEncoded
    @POST("admin_root/user/edit2")
    Flowable<BaseEntity<JSONObject>> user_edit(@FieldMap HashMap<String,String> hashMap);

    //用户认证
    @FormUrlEncoded
    @POST("admin_root/user_auth/add")
    Flowable<BaseEntity<JSONObject>> user_auth_add(@FieldMap HashMap<String,String> hashMap);

    //个人中心信息
    @FormUrlEncoded
    @POST("admin_root/user/info")
    Flowable<BaseEntity<JSONObject>> user_info(@Field("k_uid") String k_uid,
                                               @Field("uid") String uid);

    //我的项目
    @FormUrlEncoded
    @POST("admin_root/user/my_item")
    Flowable<BaseEntity<BaseListEntity<ProjectBean>>> my_item(@Field("uid") String uid,
                                                              @Field("page") int page);

    //项目详情
    @FormUrlEncoded
    @POST("admin_root/item/detail")
    Flowable<BaseEntity<ProjectBean>> item_detail(@Field("id") String id,
                                                  @Field("uid") String uid,
                                                  @Field("page") String page);

    //平台协议
    @GET("admin_root/platform/index")
    Flowable<BaseEntity<JSONObject>> platform_protocol(@Query("type") int type);

    //平台等级
    @FormUrlEncoded
    @POST("admin_root/user/levels")
    Flowable<BaseEntity<List<LevelBean>>> levels(@Field("uid") String uid);


    //项目购买课程
    @FormUrlEncoded
    @POST("admin_root/pays/pay")
    Flowable<BaseEntity<JSONObject>> pays_pay(@Field("order_num") String order_num,
                                              @Field("uid") String uid,
                                              @Field("pay_type") String pay_type,
                                              @Field("attach") String attach,
                                              @Field("is_integral") String is_integral);


    //积分商城订单购买
    @FormUrlEncoded
    @POST("admin_root/integral_order/pay")
    Flowable<BaseEntity<JSONObject>> integral_pay(@Field("uid") String uid,
                                                  @Field("goods_id") String goods_id,
                                                  @Field("spec_id") String spec_id);

    //积分商城商品
    @FormUrlEncoded
    @POST("admin_root/integral_order/index")
    Flowable<BaseEntity<BaseListEntity<GoodsBean>>> integral_goods(@Field("uid") String uid,
                                                                   @Field("page") int page);
    //签到
    @FormUrlEncoded
    @POST("admin_root/user/add_sign")
    Flowable<BaseEntity<JSONObject>> add_sign(@Field("uid") String uid);


    //首页应用信息
    @GET("admin_root/banner/appLoad")
    Flowable<BaseEntity<JSONObject>> banner_appLoad();

    //商品首页
    @GET("admin_root/shop/layout")
    Flowable<BaseEntity<GoodsHomeBean>> shop_home(@Query("uid") String uid);


    //商品分类列表
    @GET("admin_root/shop/goods_list")
    Flowable<BaseEntity<BaseListEntity<GoodsBean>>> goods_list(@Query("category_id") String category_id,
                                                               @Query("order_by_id") String order_by_id,
                                                               @Query("page") String page);


    //商品搜索
    @GET("admin_root/shop/search")
    Flowable<BaseEntity<BaseListEntity<GoodsBean>>> shop_search(@Query("keywords") String keywords,
                                                                @Query("page") String page);

    //商品收藏
    @FormUrlEncoded
    @POST("admin_root/shop/collect")
    Flowable<BaseEntity<JSONObject>> shop_collect(@Field("type") String type,
                                                  @Field("id") String id);

    //商品详情
    @GET("admin_root/shop/show")
    Flowable<BaseEntity<GoodsDetailsBean>> shop_show(@Query("uid") String uid,
                                                   @Query("goods_id") String goods_id);

    //商品加入购物车
    @FormUrlEncoded
    @POST("admin_root/shop/add_shopping_cart")
    Flowable<BaseEntity<String>> add_shopping_cart(@Field("goods_id") String goods_id,
                                                      @Field("spec_id") String spec_id,
                                                      @Field("num") String num);

    //购物车列表
    @GET("admin_root/shop/shopping_cart")
    Flowable<BaseEntity<List<GoodsOrderBean>>> shopping_cart();

    //删除购物车item
    @FormUrlEncoded
    @POST("admin_root/shop/del_shopping_cart")
    Flowable<BaseEntity<JSONObject>> del_shopping_cart(@Field("cart_ids") String cart_ids);


    //商品创建订单
    @FormUrlEncoded
    @POST("admin_root/shop/creat_order")
    Flowable<BaseEntity<JSONObject>> creat_order(@Field("goods_id") String goods_id,
                                                 @Field("num") String num,
                                                 @Field("spec_id") String spec_id);

    //购物车订单页
    @FormUrlEncoded
    @POST("admin_root/shop/create_cart_order")
    Flowable<BaseEntity<JSONObject>> create_cart_order(@Field("cart_ids") String cart_ids);

    //修改订单地址
    @FormUrlEncoded
    @POST("admin_root/shop/update_cart_order")
    Flowable<BaseEntity<JSONObject>> update_cart_order(@Field("order_num") String order_num,
                                                       @Field("addr_id") String addr_id,
                                                       @Field("pay_type") String pay_type,
                                                       @Field("order_data") String order_data,
                                                       @Field("type") String type);

    //地址列表
    @GET("admin_root/shop/address_list")
    Flowable<BaseEntity<List<AddrBean>>> address_list();

    //创建地址
    @FormUrlEncoded
    @POST("admin_root/shop/create_address")
    Flowable<BaseEntity<JSONObject>> create_address(@FieldMap HashMap<String,String> hashMap);

    //删除地址
    @GET("admin_root/shop/del_address")
    Flowable<BaseEntity<JSONObject>> del_address(@Query("addr_id") String addr_id);

    //编辑地址
    @FormUrlEncoded
    @POST("admin_root/shop/edit_address")
    Flowable<BaseEntity<JSONObject>> edit_address(@FieldMap HashMap<String,String> hashMap);


    //订单列表接口
    @GET("admin_root/order/index")
    Flowable<BaseEntity<BaseListEntity<OrderBean>>> order_index(@Query("status") int status,
                                                                   @Query("page") int page);

    //订单详情接口
    @FormUrlEncoded
    @POST("admin_root/order/show")
    Flowable<BaseEntity<JSONObject>> order_show(@Field("order_num") String order_num);

    //确认取货
    @FormUrlEncoded
    @POST("admin_root/order/confirm_order")
    Flowable<BaseEntity<JSONObject>> confirm_order(@Field("order_num") String order_num);

    //取消原因
    @GET("admin_root/order/cancel_reason")
    Flowable<BaseEntity<List<CancelOrderBean>>> cancel_reason();

    //取消订单
    @FormUrlEncoded
    @POST("admin_root/order/cancel_order")
    Flowable<BaseEntity<JSONObject>> cancel_order(@Field("order_num") String order_num,
                                                  @Field("cancel_notes") String cancel_notes);

    //订单物流信息
    @GET("admin_root/order/logistics")
    Flowable<BaseEntity<List<LogisticsBean>>> logistics();

    //订单评价
    @FormUrlEncoded
    @POST("admin_root/order/comment_goods")
    Flowable<BaseEntity<JSONObject>> orderEvaluate(@Field("order_num") String order_num,
                                                   @Field("status") int status);

    //电子订单详情
    @FormUrlEncoded
    @POST("admin_root/order/e_order_show")
    Flowable<BaseEntity<JSONObject>> orderShow(@Field("order_num") String order_num);

    //退款列表
    @GET("admin_root/order/sales_return_index")
    Flowable<BaseEntity<BaseListEntity<SalesBean>>> sales_return();

    //退款/退换货
    @FormUrlEncoded
    @POST("admin_root/order/sales_return")
    Flowable<BaseEntity<JSONObject>> sales_return(@FieldMap HashMap<String,String> hashMap);

    //退款/退换货详情
    @GET("admin_root/order/sales_return_show")
    Flowable<BaseEntity<SalesBean>> sales_return_show(@Query("order_back_id") int order_back_id);


    @Multipart
    @POST("common/upload/upload")
    Flowable<BaseEntity<Image>> uploadFile(@Part MultipartBody.Part part);

    @Multipart
    @POST("common/upload/uploads")
    Flowable<BaseEntity<List<Image>>> uploadFiles(@Part List<MultipartBody.Part> parts);

    @POST("common/upload/video")
    Flowable<BaseEntity<JSONObject>> uploadVideo(@Body RequestBody body);

    /**
     * Works like uploadFile, sending one caller-built unnamed part in a multipart POST. The
     * payload, though, is left as a JSONObject rather than decoded into Image, so callers read its
     * keys by name.
     */
    @Multipart
    @POST("common/upload/audio")
    Flowable<BaseEntity<JSONObject>> uploadAudio(@Part MultipartBody.Part part);

    /**
     * 动态接口
     */
    //上传话题名字获取话题id
    @GET("admin_root/dynamic/create_theme")
    Flowable<BaseEntity<ThemeBean>> create_theme(@Query("name") String name);

    //话题列表
    @GET("admin_root/dynamic/theme_list")
    Flowable<BaseEntity<List<ThemeBean>>> theme_list();

    //发送动态
    @FormUrlEncoded
    @POST("admin_root/dynamic/send")
    Flowable<BaseEntity<JSONObject>> dynamic_send(@FieldMap HashMap<String,String> hashMap);

    //全部动态
    @FormUrlEncoded
    @POST("admin_root/dynamic/index")
    Flowable<BaseEntity<BaseListEntity<DynamicBean>>> dynamic_index(@Field("uid") String uid,
                                                                    @Field("page") String page);

    //关注的网页分类列表
    @FormUrlEncoded
    @POST("admin_root/theme/index")
    Flowable<BaseEntity<BaseListEntity<ThemeBean>>> theme_index(@Field("uid") String uid,
                                                               @Field("page") int page);

    //关注的网页分类动态
    @FormUrlEncoded
    @POST("admin_root/theme/attention")
    Flowable<BaseEntity<BaseListEntity<ThemeBean>>> theme_attention(@Field("uid") String uid,
                                                                   @Field("page") int page);

    //话题分类中的动态
    @FormUrlEncoded
    @POST("admin_root/theme/dynamic")
    Flowable<BaseEntity<BaseListEntity<DynamicBean2>>> theme_dynamic(@Field("uid") String uid,
                                                                     @Field("theme_id") String theme_id,
                                                                     @Field("page") int page);


    //关注话题
    @GET("admin_root/dynamic/focus")
    Flowable<BaseEntity<JSONObject>> dynamic_focus(@Query("theme_id") String theme_id);

    //用户关注
    @GET("admin_root/dynamic/attention")
    Flowable<BaseEntity<JSONObject>> dynamic_attention(@Query("uid") String uid);

    //动态展示详情
    @GET("admin_root/dynamic/show")
    Flowable<BaseEntity<JSONObject>> dynamic_show(@Query("dynamic_id") String dynamic_id,
                                                  @Query("uid") String uid,
                                                  @Query("page") String page);

    //点赞
    @FormUrlEncoded
    @POST("admin_root/dynamic/like")
    Flowable<BaseEntity<JSONObject>> dynamic_like(@Field("type") int type,
                                                  @Field("id") String id);

    /**
     * Posts a new comment on the dynamic item named by dynamic_id, and the reply payload stays an
     * untyped JSONObject. Replies to an existing comment go through dynamic_reply_comment instead,
     * and removal uses del_comment or del_reply with the matching id. If content is null, Retrofit
     * leaves that field out of the form rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("admin_root/dynamic/comment")
    Flowable<BaseEntity<JSONObject>> dynamic_comment(@Field("dynamic_id") String dynamic_id,
                                                     @Field("content") String content);

    /**
     * Takes its form fields as a map, so the keys sent are whatever the caller puts in it, and
     * none are checked here. Each entry becomes one url-encoded field. The map must hold no null
     * keys or values, since Retrofit throws IllegalArgumentException on them. Unlike
     * dynamic_comment, this method decodes the reply payload into CommentBean.RepliesBean rather
     * than a JSONObject.
     */
    @FormUrlEncoded
    @POST("admin_root/dynamic/reply_comment")
    Flowable<BaseEntity<CommentBean.RepliesBean>> dynamic_reply_comment(@FieldMap HashMap<String,String> hashMap);

    //分享记录
    @GET("admin_root/dynamic/share_count")
    Flowable<BaseEntity<JSONObject>> dynamic_share_count(@Query("dynamic_id") String dynamic_id);

    //删除评论
    @GET("admin_root/dynamic/del_comment")
    Flowable<BaseEntity<JSONObject>> del_comment(@Query("comment_id") String comment_id);

    //删除回复
    @GET("admin_root/dynamic/del_reply")
    Flowable<BaseEntity<JSONObject>> del_reply(@Query("reply_id") String reply_id);

    //我的收藏
    @FormUrlEncoded
    @POST("admin_root/user_collect/index")
    Flowable<BaseEntity<BaseListEntity<CourseBean>>> user_collect(@Field("uid") String uid,
                                                                  @Field("type") String type,
                                                                  @Field("page") int page);

    //我的收藏
    @FormUrlEncoded
    @POST("admin_root/user_collect/index")
    Flowable<BaseEntity<BaseListEntity<GoodsBean>>> user_collect2(@Field("uid") String uid,
                                                                   @Field("type") String type,
                                                                   @Field("page") int page);




    //评论列表
    @FormUrlEncoded
    @POST("admin_root/Comment/index")
    Flowable<BaseEntity<CommentResponse>> listComment(@Field("articleId") String articleId);

    //删除评论
    @FormUrlEncoded
    @POST("admin_root/Comment/delete")
    Flowable<BaseEntity<CommentResponse>> deleteComment(@Field("articleId") String articleId);

    /**
     * 下载文件
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}

/*
 * Shows a checkout screen for one course and drives payment through its presenter. The course
 * arrives as JSON in the launching intent, and initView decodes it and fills the title, price,
 * time and points-discount rows. Tapping pay checks two permissions, then asks the presenter to
 * create an order. content_orderSucc turns the checked payment radio into payType and requests
 * payment. paySucc hands the response to PayUtils for Alipay (1) or WeChat (2) and opens
 * PayResultActivity with the outcome. The points checkbox sets is_ntegral only after infoSucc
 * finds the returned integral at least equal to the course's cost.
 */
package com.torvero.xueweile.ui.learn;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.ClassBean;
import com.torvero.xueweile.bean.WxPayBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.learn.contract.ClassOrderContract;
import com.torvero.xueweile.ui.learn.presenter.ClassOrderPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.PayUtils;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.SpanRadioGroup;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ClassOrderActivity extends BaseMvpActivity<ClassOrderPresenter> implements ClassOrderContract.View {
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_intro)
    AppCompatTextView tvIntro;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.tv_integral1)
    AppCompatTextView tvIntegral1;
    @BindView(R.id.tv_integral2)
    AppCompatTextView tvIntegral2;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.cb_wx)
    RadioButton cbWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.cb_alipay)
    RadioButton cbAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_pay)
    RadiusTextView tvPay;

    @BindView(R.id.rg)
    SpanRadioGroup rg;
    @BindView(R.id.ll_integral)
    LinearLayout ll_integral;
    /**
     * The course being ordered, decoded in initView. The pay and points code later reads its id,
     * price and integral values.
     */
    ClassBean item;
    private String payMoney;
    /**
     * Points-deduction flag, sent to pay as "0" or "1". It becomes 1 only in infoSucc and goes
     * back to 0 when the checkbox is cleared.
     */
    private int is_ntegral=0;

    /**
     * The item is serialized to JSON under "json". total_duration is a string of seconds that
     * initView parses only for type 2 courses whose is_one is not 1, so for those it must be a
     * valid long.
     */
    public static void start(Context context, ClassBean item,String total_duration) {
        Intent intentPayClass = new Intent(context, ClassOrderActivity.class);
        intentPayClass.putExtra("json", JSON.toJSONString(item));
        intentPayClass.putExtra("total_duration", total_duration);
        context.startActivity(intentPayClass);
    }

    @Override
    protected ClassOrderPresenter initPresenter() {
        return new ClassOrderPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_classorder);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {


        setTitleAndLeft("订单结算");
        // Every line below assumes this decodes to a non-null course.
        item = JSON.parseObject(getIntent().getStringExtra("json"), ClassBean.class);
        tvTitle.setText("" + item.getTitle());
        tvIntro.setText("" + item.getSubtitle());
        // Price is a numeric string. A zero price such as "0.00" shows 免费 in grey; anything else
        // shows ￥ plus the raw string in red.
        tvPrice.setText(Double.valueOf(item.getPrice()) == 0 ? "免费" : "￥" + item.getPrice());
        tvPrice.setTextColor(Color.parseColor(Double.valueOf(item.getPrice()) == 0 ? "#666666" : "#FF0000"));
        // Types 1 and 3 show a start–end range: month, day and time, then the end hour and minute.
        // Type 2 shows a duration. When is_one is not 1, the lesson count is appended after a
        // slash. Any other type leaves tvTime unchanged.
        switch (item.getType()) {
            case 1:
                if (item.getIs_one() == 1) {
                    tvTime.setText("时间： " + AppUtil.getDateTime(item.getStart_time(), "MM月dd日HH:mm") +
                            "-" + AppUtil.getDateTime(item.getEnd_time(), "HH:mm"));
                } else {
                    tvTime.setText("时间： " + AppUtil.getDateTime(item.getStart_time(), "MM月dd日HH:mm") +
                            "-" + AppUtil.getDateTime(item.getEnd_time(), "HH:mm") + "/" + item.getTable_count() + "节课");
                }
                break;
            case 2:
                if (item.getIs_one() == 1) {
                    // getDuration is multiplied by 1000, so it is taken as seconds. For example,
                    // 90 becomes 90000 ms before formatting.
                    tvTime.setText("时长：" + ComUtil.millisToStringShort(item.getDuration() * 1000, true, true));
                } else {
                    // For multi-lesson courses of this type, the total duration from the intent is
                    // used instead of the item's own duration.
                    tvTime.setText("时长：" + ComUtil.millisToStringShort(Long.parseLong(getIntent().getStringExtra("total_duration")) * 1000,
                            true, true) + "/" + item.getTable_count() + "节课");
                }
                break;
            case 3:
                if (item.getIs_one()==1){
                    tvTime.setText("时间： " + AppUtil.getDateTime(item.getLine_start_time(), "MM月dd日HH:mm") +
                            "-" + AppUtil.getDateTime(item.getLine_end_time(), "HH:mm"));
                }else{
                    tvTime.setText("时间： " + AppUtil.getDateTime(item.getLine_start_time(), "MM月dd日HH:mm") +
                            "-" + AppUtil.getDateTime(item.getLine_end_time(), "HH:mm") + "/" + item.getTable_count() + "节课");
                }
                break;
        }

        // The points row is hidden when either the price or the money value is 0. Otherwise it
        // shows the integral cost and the money amount after a yen sign.
        if (Double.parseDouble(item.getPrice()) == 0 || Double.parseDouble(item.getMoney())==0){
            ll_integral.setVisibility(View.GONE);
        }else{
            tvIntegral1.setText(item.getIntegral()+"积分抵扣");
            tvIntegral2.setText(Html.fromHtml("&yen")+item.getMoney());
        }
        // Checking the box only starts a balance request, and is_ntegral is set later in infoSucc.
        // Unchecking resets the flag at once.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                presenter.info();
            }else{
                is_ntegral=0;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
                // Tapping a row checks its radio button only when the other option is currently
                // checked, so each row works as a larger tap target.
                if (rg.getCheckedRadioButtonId() == R.id.cb_alipay) {
                    cbWx.setChecked(true);
                }
                break;
            case R.id.rl_alipay:
                if (rg.getCheckedRadioButtonId() == R.id.cb_wx) {
                    cbAlipay.setChecked(true);
                }
                break;
            case R.id.tv_pay:
                // If either permission helper returns false, the tap ends here without creating an
                // order, and the next tap repeats both checks.
                if (!ComUtil.requesPhoneStatePermission(this)) {
                    return;
                }
                if (!ComUtil.requesStoragetPermission(this)) {
                    return;
                }
                // Creates the order from the course id and a fixed "1". The result arrives in
                // content_orderSucc.
                presenter.content_order(""+item.getId(),"1");
                break;
        }
    }

    @Override
    public void paySucc(JSONObject data) {
        PayUtils payUtils = new PayUtils(ClassOrderActivity.this);
        // payType is set in content_orderSucc, which runs before this callback in the flow above.
        // Code 1 goes to Alipay with the sign string; code 2 goes to WeChat with the whole
        // response mapped to WxPayBean.
        switch (payType) {
            case 1:
                String orderInfo = data.getString("sign");
                // An empty sign skips Alipay and opens no result screen.
                if (AppUtil.isNoEmpty(orderInfo)) {
                    payUtils.setAlipayBack((isSuc) -> {
                        PayResultActivity.start(context, "class", isSuc);
                    });
                    payUtils.toAlipay(orderInfo);
                }
                break;
            case 2:
                WxPayBean wxPayData = JSON.parseObject(data.toJSONString(), WxPayBean.class);
                // 回调
                payUtils.setWxBack((isSuc) -> {
                    // 回调接口
                    PayResultActivity.start(context, "class", isSuc);
                });
                payUtils.toClassWx(wxPayData);
                break;
        }
    }

    /**
     * Payment method code shared by content_orderSucc and paySucc: 2 means WeChat and 1 means
     * Alipay. It defaults to 2.
     */
    int payType=2;
    @Override
    public void content_orderSucc(JSONObject data) {
        // Any state other than WeChat being checked, including no selection at all, maps to
        // Alipay.
        if (rg.getCheckedRadioButtonId() == R.id.cb_wx) {
            payType = 2;
        } else {
            payType = 1;
        }
        // Sends, as strings, the order_num from the order response, the payment code, a fixed
        // subject and the points flag. For example, WeChat with points gives "2" and "1".
        presenter.pay(data.getString("order_num"), payType + "", "课程", is_ntegral+"");
    }

    @Override
    public void infoSucc(JSONObject data) {
        // When the returned integral is below the course's cost, the checkbox is unchecked, and
        // its listener then resets is_ntegral to 0.
        if(data.getDoubleValue("integral")<item.getIntegral()){
            MyToast.show("积分不足");
            cb.setChecked(false);
        }else{
            is_ntegral=1;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled, and only the storage permission is checked.
        if (requestCode == ComUtil.STORAGE_REQUEST_CODE) {
            // 权限请求失败
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                MyToast.show(context, "获取权限失败，请去权限管理中心开启");
            } else {
                MyLog.d("获取权限成功");
            }
        }
    }
}

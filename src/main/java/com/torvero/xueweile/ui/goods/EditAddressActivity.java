/*
 * Collects a name, phone, street detail and a province/city/district choice, then asks the
 * presenter either to create an address or, when launched with a serialized AddrBean, to edit that
 * one. Region data is loaded once from the pca-code.json asset on a background thread, which a
 * Handler message starts 300 ms after initData. The thread flattens the data into three parallel
 * lists (provinces, cities per province, districts per city) and posts MSG_LOAD_SUCCESS, which
 * sets isLoaded; until then, tapping the city field does nothing. The picker returns three
 * indices, which are looked up in the same lists to fill provinces, citys and areas. After a
 * successful save, an AddrRefresh event is posted so the address list reloads, and the screen
 * closes.
 */
package com.torvero.xueweile.ui.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.AddrBean;
import com.torvero.xueweile.bean.CityData;
import com.torvero.xueweile.bean.eventbus.AddrRefresh;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.goods.contract.EditAddressContract;
import com.torvero.xueweile.ui.goods.presenter.EditAddressPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GetJsonDataUtil;
import com.torvero.xueweile.utils.OptionsPickerViewUtils;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 描述:添加地址
 */
public class EditAddressActivity extends BaseMvpActivity<EditAddressPresenter> implements EditAddressContract.View, OptionsPickerViewUtils.onCallbackListener {

    @BindView(R.id.et_name)
    XEditText etName;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_unit)
    XEditText etUnit;
    @BindView(R.id.tv_save)
    RadiusTextView tvSave;
    @BindView(R.id.et_city)
    AppCompatTextView etCity;

    /**
     * Region parts, filled from the bean in edit mode or from the picker; all three must be
     * non-empty before a save.
     */
    String provinces, citys, areas;
    /**
     * Non-null only when the screen is launched with a bean; it decides between edit and create on
     * save.
     */
    AddrBean bean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditAddressActivity.class));
    }

    public static void start(Context context, AddrBean bean) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        // The bean travels as a fastjson string under "bean", and initData parses it back.
        intent.putExtra("bean", JSON.toJSONString(bean));
        context.startActivity(intent);
    }


    @Override
    protected EditAddressPresenter initPresenter() {
        return new EditAddressPresenter();
    }


    /**
     * Codes mHandler switches on: MSG_LOAD_DATA starts the region load, and MSG_LOAD_SUCCESS marks
     * it done.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private OptionsPickerViewUtils pickerViewUtils;


    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_editaddress);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("添加地址");
        // This activity is the picker's listener, so selections arrive in onOptionsCityCallback.
        pickerViewUtils = new OptionsPickerViewUtils(context,this);
    }

    @Override
    public void initData() {
        // The region load is only scheduled here; the handler starts the parsing thread 300 ms
        // later.
        mHandler.sendEmptyMessageDelayed(MSG_LOAD_DATA, 300);
        String tbean = getIntent().getStringExtra("bean");
        if (tbean != null) {
            bean = JSON.parseObject(tbean, AddrBean.class);
            // Fields are prefilled from the bean, so saving without changes resends the stored
            // values.
            etName.setTextEx(bean.getName() + "");
            etPhone.setTextEx(bean.getPhone() + "");
            etUnit.setTextEx(bean.getAddress() + "");
            provinces = bean.getProvinces();
            citys = bean.getCitys();
            areas = bean.getAreas();
            etCity.setText(provinces + " " + citys + " " + areas);
        }
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.et_city:
                //初始化选择器并配置
                if (isLoaded) {
                    pickerViewUtils.initOptionPicker("地区选择",options1Items, options2Items, options3Items);
                }
                break;
            case R.id.tv_save:
                String name = etName.getTextEx();
                String phone = etPhone.getTextEx();
                String unit = etUnit.getTextEx();
                // Checks run in order and only the first failure is shown; for example, an empty
                // name with a bad phone reports only the name.
                if (AppUtil.isEmpty(name)) {
                    MyToast.show("请输入姓名");
                } else if (AppUtil.isEmpty(phone)) {
                    MyToast.show("请输入手机号码");
                } else if (!AppUtil.isMobile(phone)) {
                    MyToast.show("请输入正确的手机号码");
                } else if (AppUtil.isEmpty(provinces) || AppUtil.isEmpty(citys) || AppUtil.isEmpty(areas)) {
                    MyToast.show("请选择所在城市");
                } else if (AppUtil.isEmpty(unit)) {
                    MyToast.show("楼号/单元/门号");
                } else {
                    // The bean's id, turned into a string, selects the record to update.
                    if (bean != null) {
                        presenter.edit_address(bean.getId() + "", name, phone, provinces, citys, areas, unit);
                    } else {
                        presenter.create_address(name, phone, provinces, citys, areas, unit);
                    }
                }
                break;
        }
    }


    private boolean isLoaded = false;

    private ArrayList<CityData> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private Thread thread;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Lists that are already filled are marked loaded without parsing again.
                    if (options1Items.size() < 1 || options2Items.size() < 1) {
                        if (thread == null) {//如果已创建就不再重新创建子线程了
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    initJsonData();
                                }
                            });
                            thread.start();
                        }
                    } else {
                        isLoaded = true;
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };


    /**
     * Runs on the worker thread and builds parallel lists. Index i in options1Items, options2Items
     * and options3Items is the same province, and index j in a province's city list matches index
     * j in its district lists. For a province with cities A and B, where B has no districts,
     * options2Items gets [A, B] and options3Items gets [[A's districts], ["其他"]].
     */
    private void initJsonData() {
        GetJsonDataUtil util = new GetJsonDataUtil();
        String json = util.getJson(this, "pca-code.json");//获取assets目录下的json文件数据
        ArrayList<CityData> jsonBean = parseData(json);
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int j = 0; j < jsonBean.get(i).getChildren().size(); j++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getChildren().get(j).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加“其他”，防止三个选项长度不匹配造成崩溃

                if (jsonBean.get(i).getChildren().get(j).getChildren() == null
                        || jsonBean.get(i).getChildren().get(j).getChildren().size() == 0) {
                    city_AreaList.add("其他");
                } else {
                    for (CityData.ChildrenBeanX.ChildrenBean cbe : jsonBean.get(i).getChildren().get(j).getChildren()) {
                        city_AreaList.add(cbe.getName());//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            // Logging only; provinces with fewer than two cities are still added.
            if (province_AreaList.size() < 2) {
                MyLog.e("Test", "---" + options1Items.get(i).getName());
            }
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        MyLog.e(this.getClass().getSimpleName(), "---" + options3Items.size());
        // Hands completion to the main thread, where isLoaded is set.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    //解析省市区数据
    public ArrayList<CityData> parseData(String result) {
        // Splits the array with org.json and maps each element to CityData with fastjson. On any
        // exception, the entries parsed so far are returned, possibly none, and MSG_LOAD_FAILED is
        // sent.
        ArrayList<CityData> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            for (int i = 0; i < data.length(); i++) {
                CityData entity = JSON.parseObject(data.optJSONObject(i).toString(), CityData.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Only the three-index city callback is used here; the other listener callbacks do nothing.
     */
    @Override
    public void onOptionsTimeCallback(Date date) {

    }

    @Override
    public void onOptionsCallback(int option1) {

    }

    @Override
    public void onOptionsCityCallback(int option1, int option2) {

    }

    @Override
    public void onOptionsCityCallback(int option1, int option2, int option3) {
        //返回的分别是三个级别的选中位置
        provinces = options1Items.get(option1).getName();
        // The picker's indices look up the same lists; for example, (0, 1, 2) gives the name of
        // options1Items[0], then options2Items[0][1], then options3Items[0][1][2].
        citys = options2Items.get(option1).get(option2);
        areas = options3Items.get(option1).get(option2).get(option3);
        // Uses the same space-separated form as the edit-mode prefill.
        etCity.setText(provinces + " " + citys + " " + areas);
    }

    @Override
    public void create_addressSucc(JSONObject data) {
        // Lets an open AddressListActivity reload before this screen closes.
        EventBus.getDefault().post(new AddrRefresh());
        MyToast.show("添加地址成功");
        finish();
    }

    @Override
    public void edit_addressSucc(JSONObject data) {
        EventBus.getDefault().post(new AddrRefresh());
        MyToast.show("编辑地址成功");
        finish();
    }
}

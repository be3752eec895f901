/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birth date and city, with
 * the phone number only displayed. The fields are first filled from the user cached in MyApp, then
 * filled again when the reply to user_infoUser reaches user_infoSucceed. Sex, date and city are
 * chosen through OptionsPickerViewUtils, which calls back into this activity. The city lists are
 * parsed from an assets JSON file on a worker thread that mHandler starts, and the city click
 * joins that thread before opening its picker. Saving checks the fields and builds map; when a new
 * avatar was picked, it is uploaded first so that uploadSucc can add its path before editUser
 * sends the map.
 */
package com.torvero.xueweile.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.CityData;
import com.torvero.xueweile.bean.DetaBean;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.bean.UserBean;
import com.torvero.xueweile.bean.eventbus.MineInfo;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.dialog.ChosePhotoDialog;
import com.torvero.xueweile.ui.mine.contract.MineInfoContract;
import com.torvero.xueweile.ui.mine.presenter.MineInfoPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GetJsonDataUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.MediaUtil;
import com.torvero.xueweile.utils.OptionsPickerViewUtils;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.XEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineInfoActivity extends BaseMvpActivity<MineInfoPresenter> implements MineInfoContract.View, OptionsPickerViewUtils.onCallbackListener {
    /**
     * Opens this screen with no extras, so all of its data comes from MyApp and the presenter.
     */
    public static void start(Context c) {
        Intent intent = new Intent(c, MineInfoActivity.class);
        c.startActivity(intent);
    }

    @BindView(R.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.et_name)
    XEditText etName;
    @BindView(R.id.tv_sex)
    AppCompatTextView tvSex;
    @BindView(R.id.tv_date)
    AppCompatTextView tvDate;
    @BindView(R.id.tv_city)
    AppCompatTextView tvCity;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;

    /**
     * Reassigned in initView before it is first read, and again in user_infoSucceed.
     */
    UserBean userBean = new UserBean();

    @Override
    protected MineInfoPresenter initPresenter() {
        return new MineInfoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_mineinfo);
        ButterKnife.bind(this);
    }

    private OptionsPickerViewUtils options;

    @Override
    public void initView() {
        setTitleAndLeftAndRi("个人信息", "保存");
        // This activity is the picker's listener, so each choice comes back through the onOptions
        // callbacks below.
        options = new OptionsPickerViewUtils(context, this);

        // Serialising the cached user to JSON and parsing it again gives a separate UserBean, so
        // changes to userBean do not reach the cached object.
        userBean = JSON.parseObject(MyApp.getAppPresenter().getUser().toJSONString(), UserBean.class);
        if (userBean != null) {
            // Each field falls back to an empty string when the cached value is empty, so no null
            // text reaches the views.
            tvPhone.setText(AppUtil.isNoEmpty(userBean.getPhone()) ? userBean.getPhone() : "");
            GlideUtil.loadCircleImage(AppUtil.isNoEmpty(userBean.getFace()) ? userBean.getFace() : "", ivHead);
            etName.setTextEx(AppUtil.isNoEmpty(userBean.getNickname()) ? userBean.getNickname() : "");
            // Sex is coded 1 for 男 and 2 for 女. Any other code leaves the field blank, which
            // onRightClick treats as not chosen.
            tvSex.setText((userBean.getSex() == 1) ? "男" : (userBean.getSex() == 2) ? "女" : "");
            tvDate.setText(AppUtil.isNoEmpty(userBean.getBirthday()) ? userBean.getBirthday() : "");
            tvCity.setText(AppUtil.isNoEmpty(userBean.getCity()) ? userBean.getCity() : "");
            tvPhone.setText(AppUtil.isNoEmpty(userBean.getPhone()) ? userBean.getPhone() : "");
        }
    }

    /**
     * A fixed two-item list built in initOptionsData, where index 0 is 男 and index 1 is 女.
     * onOptionsCallback maps the picked position back into it.
     */
    private List<DetaBean> sexList;

    @Override
    public void initData() {
        initOptionsData();
    }

    @Override
    public void onRequestData() {
        // The reply arrives in user_infoSucceed and overwrites whatever the fields show at that
        // moment.
        presenter.user_infoUser();
    }

    /**
     * Holds the avatar source the dialog chose, "camera" or "picture". askPermission and
     * onActivityResult both branch on it, so it must be set before askPermission runs.
     */
    private String type = "";

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head:
                new ChosePhotoDialog(context)
                        .setListener(dialog -> {
                            type = "camera";
                            askPermission();
                        }).setListener2(dialog -> {
                    type = "picture";
                    askPermission();
                }).show();
                break;
            case R.id.tv_sex:
                List<String> s = new ArrayList<>();
                // The picker gets each sexList entry's text in order, so the position it returns
                // lines up with sexList.
                for (DetaBean detaBean : sexList) {
                    s.add(detaBean.getPickerViewText());
                }
                options.initCustomOptionPicker("性别", s);
                break;
            case R.id.tv_date:
                Calendar selectedDate = Calendar.getInstance();
                // Calendar months are zero-based, so the picker opens on 1 April 1994, and its
                // range runs from 1 February 1900 to the current moment.
                selectedDate.set(1994, 3, 1);
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 1, 1);
                Calendar endDate = Calendar.getInstance();
                options.initCustomTimePicker("出生日期", startDate, endDate, selectedDate, true, true, true);
                break;
            case R.id.tv_city:
                // options1Items and options2Items are filled on a background thread, so the
                // picker waits for that thread to finish.
                try {
                    thread.join();
                } catch (InterruptedException ignored) {
                }
                // Only the province and city lists are passed; options3Items is not. The chosen
                // indices come back through onOptionsCityCallback.
                options.initOptionPicker("所在城市", options1Items, options2Items, null);
                break;
        }
    }

    /**
     * Set in onActivityResult. When it is non-null, onRightClick uploads the image before saving.
     * Nothing in this activity clears it once it is set.
     */
    private LocalMedia selectMedia = null;
    /**
     * The worker that runs initJsonData. mHandler creates it at most once, and the city click
     * joins it.
     */
    private Thread thread;

    @Override
    public void onRightClick(View v) {
        // The checks run in the order nickname, sex, date, city; the first empty one shows its
        // toast and stops the save.
        String name = etName.getTextEx();
        String sex = tvSex.getText().toString();
        String date = tvDate.getText().toString();
        String city = tvCity.getText().toString();
        if (AppUtil.isEmpty(name)) {
            MyToast.show("请输入您的昵称");
            return;
        }
        if (AppUtil.isEmpty(sex)) {
            MyToast.show("请选择您的性别");
            return;
        }
        if (AppUtil.isEmpty(date)) {
            MyToast.show("请选择您的出生年月");
            return;
        }
        if (AppUtil.isEmpty(city)) {
            MyToast.show("请选择您所在城市");
            return;
        }
        // map is a field because uploadSucc adds the face path to this same map after the upload
        // finishes.
        map = new HashMap<>();
        map.put("uid", MyApp.getAppPresenter().getUserId());
        // Once the empty check has passed, the text can only be 男 or 女, coming from the picker or
        // the loaded profile. Anything other than 男 is sent as "2".
        map.put("sex", sex.equals("男") ? "1" : "2");
        map.put("nickname", name);
        map.put("birthday", date);
        map.put("city", city);


        // With a new avatar, editUser waits for uploadSucc so that the request carries the
        // uploaded image path. Without one, the map is sent with no face key.
        if (selectMedia != null) {
            presenter.upload(selectMedia);
        } else {
            presenter.editUser(map);
        }
    }

    HashMap<String, String> map;

    @Override
    public void onOptionsCallback(int position) {
        // position indexes sexList, which holds the same strings the picker showed.
        tvSex.setText(sexList.get(position).getPickerViewText());
    }

    @Override
    public void onOptionsCityCallback(int options1, int options2) {
    }

    @Override
    public void onOptionsCityCallback(int options1, int options2, int options3) {
        // Writes the province and city separated by a space. For example, options1 = 2 and
        // options2 = 0 give the third province's name followed by the first city of that province.
        // options3 is ignored.
        tvCity.setText(options1Items.get(options1).getName() + " " + options2Items.get(options1).get(options2));
    }

    @Override
    public void onOptionsTimeCallback(Date date) {
        // Stored as yyyy-MM-dd; for example, 1 April 1994 becomes 1994-04-01. This text is what
        // onRightClick sends as the birthday.
        tvDate.setText(AppUtil.getDateTime(date.getTime(), "yyyy-MM-dd"));
    }

    /**
     * Camera and storage permissions are both requested whichever source was chosen. Once they are
     * granted, type picks either the camera or a single-image gallery.
     */
    private void askPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> { // emits once, true only when both are granted
                    if (granted) {
                        switch (type) {
                            case "camera":
                                MediaUtil.openCamera(this);
                                break;
                            case "picture":
                                MediaUtil.openGallery(this, 1, PictureConfig.SINGLE, null, false);
                                break;
                        }
                    } else {
                        MyToast.show("请到设置应用中心开启权限！");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick result is handled. A cancelled pick leaves
        // selectMedia and the avatar unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Both sources come back through the same request code and result list. The first item
            // becomes the avatar and is shown at once, but it is only uploaded when the user
            // saves.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            switch (type) {
                case "camera":
                case "picture":
                    selectMedia = localMedia.get(0);
                    GlideUtil.loadCircleImage(selectMedia.getPath(), ivHead);
                    break;
            }
        }
    }

    //省市区选择器的数据集合
    private List<CityData> options1Items = new ArrayList<>();
    /**
     * options2Items[i] holds the city names of province i, so its indices must stay aligned with
     * options1Items.
     */
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items[i][c] holds the areas of city c in province i. It is filled but never handed
     * to the picker.
     */
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void initOptionsData() {
        sexList = new ArrayList<>();
        sexList.add(new DetaBean("男"));
        sexList.add(new DetaBean("女"));

        // The parse is started through mHandler, so the worker thread is created only when the
        // looper delivers this message.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private static final int MSG_LOAD_DATA = 0x0001;

    /**
     * Bound to the looper of the thread that builds the activity, and it acts only on
     * MSG_LOAD_DATA.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Parsing is skipped once both top lists hold data. The null check on thread
                    // keeps a repeated message from starting a second parse.
                    if (options1Items.size() < 1 || options2Items.size() < 1) {
                        if (thread == null) {//如果已创建就不再重新创建子线程了
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 子线程中解析省市区数据
                                    initJsonData();
                                }
                            });
                            thread.start();
                        }
                    }
                    break;
            }
        }
    };

    private void initJsonData() {//解析数据

        // Reads the whole pca-code.json asset into one string. Each entry is a province whose
        // children are cities, and each city's children are areas.
        String JsonData = new GetJsonDataUtil().getJson(this, "pca-code.json");//获取assets目录下的json文件数据

        // The three lists stay index-aligned only if this runs once, because options1Items is
        // replaced here while the other two are appended to.
        options1Items = JSON.parseArray(JsonData, CityData.class);
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < options1Items.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                String CityName = options1Items.get(i).getChildren().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加"其他"，防止三个选项长度不匹配造成崩溃
                if (options1Items.get(i).getChildren().get(c).getChildren() == null
                        || options1Items.get(i).getChildren().get(c).getChildren().size() == 0) {
                    City_AreaList.add("其他");
                } else {

                    for (int d = 0; d < options1Items.get(i).getChildren().get(c).getChildren().size(); d++) {//该城市对应地区所有数据
                        String AreaName = options1Items.get(i).getChildren().get(c).getChildren().get(d).getName();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            if (Province_AreaList.size() < 2) {
                // A province with fewer than two cities is only logged; its lists are still added.
                MyLog.e("Test", "---" + options1Items.get(i).getName());
            }
            options3Items.add(Province_AreaList);
        }
        MyLog.e(this.getClass().getSimpleName(), "---" + options3Items.size());
    }

    @Override
    public void uploadSucc(Image image) {
        // map was built in onRightClick just before the upload, and the face key is added only on
        // this path.
        map.put("face", image.getPath());
        presenter.editUser(map);
    }

    @Override
    public void editUserSucceed(JSONObject data) {
        MyToast.show("保存成功");
        // finish only schedules the close, so the MineInfo event below is still posted on the
        // default EventBus.
        finish();
        EventBus.getDefault().post(new MineInfo());
    }

    @Override
    public void user_infoSucceed(JSONObject data) {
        // The reply is handed to the app presenter's login before it is parsed for display.
        MyApp.getAppPresenter().login(data);
        userBean = JSON.parseObject(data.toJSONString(), UserBean.class);

        // These use the same fallbacks as initView; anything the user typed or picked before this
        // reply arrived is overwritten.
        GlideUtil.loadCircleImage(AppUtil.isNoEmpty(userBean.getFace()) ? userBean.getFace() : "", ivHead);
        etName.setTextEx(AppUtil.isNoEmpty(userBean.getNickname()) ? userBean.getNickname() : "");
        tvSex.setText((userBean.getSex() == 1) ? "男" : (userBean.getSex() == 2) ? "女" : "");
        tvDate.setText(AppUtil.isNoEmpty(userBean.getBirthday()) ? userBean.getBirthday() : "");
        tvCity.setText(AppUtil.isNoEmpty(userBean.getCity()) ? userBean.getCity() : "");
        tvPhone.setText(AppUtil.isNoEmpty(userBean.getPhone()) ? userBean.getPhone() : "");
    }
}

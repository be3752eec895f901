/*
 * Lets the user file a goods-return request for one order item, which arrives as JSON in the
 * "bean" extra and is shown at the top of the screen. The user enters a reason of at most 100
 * characters, picks a logistics company from names the presenter loads, types a tracking number
 * and attaches photos. Submit validates these fields and asks the presenter to upload the photos.
 * When the upload succeeds, image_uploadsSucc builds the request map and calls sales_return, and
 * sales_returnSucc closes the screen. pictureSelectList feeds the photo grid and ends with an
 * empty LocalMedia "add" tile while fewer than three real photos are held; that tile is removed
 * before picking and put back afterwards.
 */
package com.torvero.xueweile.ui.mine.z_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.PicAdapter;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.bean.LogisticsBean;
import com.torvero.xueweile.bean.OrderSonBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.dialog.ChosePhotoDialog;
import com.torvero.xueweile.ui.mine.z_order.contract.ReturnGoodsContract;
import com.torvero.xueweile.ui.mine.z_order.presenter.ReturnGoodsPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.MediaUtil;
import com.torvero.xueweile.utils.OptionsPickerViewUtils;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReturnGoodsActivity extends BaseMvpActivity<ReturnGoodsPresenter> implements ReturnGoodsContract.View, OptionsPickerViewUtils.onCallbackListener {
    PicAdapter adapter;
    @BindView(R.id.cl_goods)
    ConstraintLayout clGoods;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_logisticsNum)
    XEditText etLogisticsNum;
    OrderSonBean item;
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    OptionsPickerViewUtils options;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_logistics)
    AppCompatTextView tvLogistics;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_num)
    AppCompatTextView tvNum;
    @BindView(R.id.tv_orderNum)
    AppCompatTextView tvOrderNum;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.tv_spec)
    AppCompatTextView tvSpec;
    @BindView(R.id.tv_spec2)
    AppCompatTextView tvSpec2;
    @BindView(R.id.tv_submit)
    RadiusTextView tvSubmit;
    /**
     * Company names, appended in the same order as logisticsBeans, so one picker index selects
     * from both lists.
     */
    List<String> list = new ArrayList();
    List<LogisticsBean> logisticsBeans;
    /**
     * Set only when a company is picked in onOptionsCallback, and sent as-is with the request.
     */
    String logistics_id;
    /**
     * Holds "camera" or "picture" from the photo dialog; it is read again after the permission
     * result and in onActivityResult.
     */
    String type = "";
    public List<LocalMedia> pictureSelectList = new ArrayList();

    /**
     * The str argument must be an OrderSonBean as JSON; initData parses it, and if parsing yields
     * null the goods views stay unfilled.
     */
    public static void start(Context context, String str) {
        Intent intent = new Intent(context, ReturnGoodsActivity.class);
        intent.putExtra("bean", str);
        context.startActivity(intent);
    }

    @Override
    protected ReturnGoodsPresenter initPresenter() {
        return new ReturnGoodsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_returngoods);
        ButterKnife.bind(this);
        // Passing this as the listener routes picker selections to onOptionsCallback.
        this.options = new OptionsPickerViewUtils(this.context, this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("申请售后");
        // Keeps the reason at 100 characters or fewer: beforeTextChanged saves the old text when
        // an edit would go over, and afterTextChanged puts it back. For example, pasting 5
        // characters into 98 gives 98+5-0=103 > 100, so the 98-character text is saved and
        // restored. That restore runs this watcher again, and it sets the counter to "98/100".
        this.etContent.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeSeq;
            private int limit = 100;

            @Override
            public void afterTextChanged(Editable editable) {
                int length = 0;
                if (editable != null) {
                    length = editable.length();
                }
                ReturnGoodsActivity.this.tvNum.setText(length + "/100");
                if (length > this.limit) {
                    ReturnGoodsActivity.this.etContent.setText(this.beforeSeq);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (charSequence.length() + (after - count) > this.limit) {
                    // keep the text as it was before this edit so it can be restored
                    this.beforeSeq = charSequence.toString();
                    MyToast.show("不能超过" + this.limit + "字！");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.adapter = new PicAdapter();
        // Three columns, so the grid holds up to three tiles in one row.
        this.rvList.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.rvList.setAdapter(this.adapter);
        this.adapter.setOnItemChildClickListener(this::onPicItemChildClick);
    }

    /**
     * Only two child ids react: iv_delete removes a photo, and ll_def (the add tile) opens the
     * source dialog. Both dialog choices record the type before asking for permissions.
     */
    private void onPicItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        int id = view.getId();
        if (id != R.id.iv_delete) {
            if (id == R.id.ll_def) {
                ChosePhotoDialog dialog = new ChosePhotoDialog(this.context);
                dialog.setListener(baseDialog -> {
                    this.type = "camera";
                    askPermission();
                });
                dialog.setListener2(baseDialog -> {
                    this.type = "picture";
                    askPermission();
                });
                dialog.show();
                return;
            }
            return;
        }
        // After a removal, the add tile is appended whenever the last item is a real photo. For
        // example, with three photos and no tile, deleting one leaves two real photos and adds the
        // tile back.
        this.adapter.remove(position);
        // put the "add" placeholder back if the last item is a real picture
        if (AppUtil.isNoEmpty(this.adapter.getData().get(this.adapter.getData().size() - 1).getPath())) {
            this.adapter.addData(new LocalMedia());
        }
    }

    @Override
    public void initData() {
        // The list starts with just the add tile, so the grid first shows only that tile.
        this.pictureSelectList.add(new LocalMedia());
        this.adapter.setNewData(this.pictureSelectList);
        this.item = JSON.parseObject(getIntent().getStringExtra("bean"), OrderSonBean.class);
        OrderSonBean orderSonBean = this.item;
        if (orderSonBean == null) {
            return;
        }
        // With a non-empty spec_name the text is spec_name_one, two spaces, then spec_name;
        // otherwise it is spec_name followed by two spaces.
        String spec_name_one = AppUtil.isNoEmpty(orderSonBean.getSpec_name()) ? this.item.getSpec_name_one() + "  " + this.item.getSpec_name() : this.item.getSpec_name() + "  ";
        GlideUtil.loadNormalImage(this.item.getCover_img(), this.ivIcon);
        this.tvName.setText(this.item.getGoods_name() + "");
        this.tvSpec.setText(spec_name_one);
        this.tvSpec2.setText("数量：" + this.item.getNum());
        this.tvOrderNum.setText(this.item.getOrder_num());
        this.tvPrice.setText("￥" + this.item.getMoney());
    }

    @Override
    public void onRequestData() {
        ((ReturnGoodsPresenter) this.presenter).logistics();
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id != R.id.tv_logistics) {
            if (id != R.id.tv_submit) {
                return;
            }
            // Checks run in this order: reason, company text, tracking number, then photos. A data
            // size of 1 means only the add tile is left, because any real photo short of three
            // keeps the tile as well.
            String textEx = this.etContent.getText().toString();
            String textEx2 = this.tvLogistics.getText().toString();
            String textEx3 = this.etLogisticsNum.getTextEx();
            if (AppUtil.isEmpty(textEx)) {
                MyToast.show("请输入退款原因");
            } else if (AppUtil.isEmpty(textEx2)) {
                MyToast.show("请选择物流公司");
            } else if (AppUtil.isEmpty(textEx3)) {
                MyToast.show("请输入退货的订单编号");
            } else if (this.adapter.getData().size() == 1) {
                MyToast.show("请上传凭证");
            } else {
                ((ReturnGoodsPresenter) this.presenter).image_uploads(this.pictureSelectList);
            }
        } else if (this.list.isEmpty()) {
            ((ReturnGoodsPresenter) this.presenter).logistics();
        } else {
            this.options.initCustomOptionPicker("物流公司", this.list);
        }
    }

    private void askPermission() {
        // drop the trailing "add" placeholder before picking
        if (!this.pictureSelectList.isEmpty() && AppUtil.isEmpty(this.pictureSelectList.get(this.pictureSelectList.size() - 1).getPath())) {
            List<LocalMedia> list = this.pictureSelectList;
            list.remove(list.size() - 1);
        }
        // Camera and storage are requested together, and the single boolean passed on is false
        // unless all are granted.
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(boolean granted) {
        if (granted) {
            // Maps type to 0 for "camera" and 1 for "picture", first by hash code and then by
            // equals; any other value opens nothing.
            String str = this.type;
            int i = -1;
            int hashCode = str.hashCode();
            if (hashCode != -1367751899) {
                if (hashCode == -577741570 && str.equals("picture")) {
                    i = 1;
                }
            } else if (str.equals("camera")) {
                i = 0;
            }
            if (i == 0) {
                MediaUtil.openCamera(this);
            } else if (i == 1) {
                // The current photo list is handed to the gallery, and on return onActivityResult
                // replaces the list with the gallery's result.
                MediaUtil.openGallery(this, 3, PictureConfig.MULTIPLE, this.pictureSelectList, false);
            }
        } else {
            MyToast.show("请到设置应用中心开启权限！");
            // On denial no picker opens, so the add tile removed in askPermission is put back
            // here.
            this.adapter.restorePlaceholder(this.pictureSelectList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick result is handled. Anything else puts back the
        // placeholder that askPermission removed.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> data2 = PictureSelector.obtainMultipleResult(data);
            String str = this.type;
            int hashCode = str.hashCode();
            int i = -1;
            if (hashCode != -1367751899) {
                if (hashCode == -577741570 && str.equals("picture")) {
                    i = 1;
                }
            } else if (str.equals("camera")) {
                i = 0;
            }
            // A gallery result replaces the list and a camera result is appended to it; the add
            // tile returns while fewer than three items remain. For example, a gallery result of
            // two gives two photos plus the tile, three items in all.
            if (i == 0 || i == 1) {
                if (this.type.equals("picture")) {
                    this.pictureSelectList.clear();
                }
                this.pictureSelectList.addAll(data2);
                if (this.pictureSelectList.size() < 3) {
                    this.pictureSelectList.add(new LocalMedia());
                }
                this.adapter.setNewData(this.pictureSelectList);
            }
        } else {
            this.adapter.restorePlaceholder(this.pictureSelectList);
        }
    }

    @Override
    public void onOptionsCallback(int option1) {
        // The same option1 indexes both the names and logisticsBeans, which relies on the two
        // lists having been filled together in logisticsSucc.
        this.tvLogistics.setText(this.list.get(option1));
        this.logistics_id = this.logisticsBeans.get(option1).getId() + "";
    }

    /**
     * Only the single-column picker is used, so the city and time callbacks do nothing.
     */
    @Override
    public void onOptionsCityCallback(int options1, int option2) {
    }

    @Override
    public void onOptionsCityCallback(int options1, int option2, int options3) {
    }

    @Override
    public void onOptionsTimeCallback(Date date) {
    }

    @Override
    public void sales_returnSucc(JSONObject data) {
        MyToast.show("提交成功");
        finish();
    }

    @Override
    public void image_uploadsSucc(List<Image> data) {
        // Joins the uploaded paths with commas and cuts off the last comma, so paths a and b
        // become "a,b," and then "a,b".
        String str = "";
        for (Image image : data) {
            str = str + image.getPath() + ",";
        }
        String substring = str.substring(0, str.length() - 1);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_num", this.item.getOrder_num());
        // "type" is always "2" on this screen, and logistics_id is null if no company was picked.
        hashMap.put("type", "2");
        hashMap.put("reasons", this.etContent.getText().toString());
        hashMap.put("img_data", substring);
        hashMap.put("logistics_id", this.logistics_id);
        hashMap.put("logistics_num", this.etLogisticsNum.getTextEx());
        ((ReturnGoodsPresenter) this.presenter).sales_return(hashMap);
    }

    @Override
    public void logisticsSucc(List<LogisticsBean> data) {
        // Names are only appended, never cleared; the logistics tap asks again only while the list
        // is empty, which keeps it in line with logisticsBeans.
        this.logisticsBeans = data;
        for (LogisticsBean logisticsBean : data) {
            this.list.add(logisticsBean.getName());
        }
    }
}

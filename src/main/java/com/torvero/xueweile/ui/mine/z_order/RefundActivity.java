/*
 * Collects an after-sale refund request for one order item, which arrives as a JSON string, and
 * submits it through RefundPresenter in two steps. The screen fills the goods header and a
 * prefilled refund amount from the parsed OrderSonBean, and it caps the reason text at 100
 * characters. Proof images are kept in pictureSelectList, where an empty LocalMedia acts as the
 * add-photo slot. Submitting validates the form and uploads the images first; image_uploadsSucc
 * then joins the returned paths and sends the refund request, and sales_returnSucc closes the
 * screen.
 */
package com.torvero.xueweile.ui.mine.z_order;

import android.Manifest;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.PicAdapter;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.bean.OrderSonBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.dialog.ChosePhotoDialog;
import com.torvero.xueweile.ui.dialog.GoodsStateDialog;
import com.torvero.xueweile.ui.mine.z_order.contract.RefundContract;
import com.torvero.xueweile.ui.mine.z_order.presenter.RefundPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.MediaUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundActivity extends BaseMvpActivity<RefundPresenter> implements RefundContract.View {
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_spec)
    AppCompatTextView tvSpec;
    @BindView(R.id.tv_spec2)
    AppCompatTextView tvSpec2;
    @BindView(R.id.cl_goods)
    ConstraintLayout clGoods;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    AppCompatTextView tvNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_state)
    AppCompatTextView tvState;
    @BindView(R.id.tv_price)
    EditText tvPrice;
    @BindView(R.id.tv_submit)
    RadiusTextView tvSubmit;
    @BindView(R.id.tv_orderNum)
    AppCompatTextView tvOrderNum;

    /**
     * The bean extra must be OrderSonBean JSON; initData parses it back.
     */
    public static void start(Context context, String bean) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    PicAdapter adapter;
    /**
     * Goods state picked in the state dialog, with 1 meaning not received and any other tag
     * meaning received; it is sent as goods_type on submit.
     */
    int goods_type;
    @Override
    protected RefundPresenter initPresenter() {
        return new RefundPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_refund);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("申请售后");

        etContent.addTextChangedListener(new TextWatcher() {
            // limit is the maximum reason length, and beforeSeq holds the text as it was just
            // before an edit that overshoots it.
            private int limit = 100;
            private CharSequence beforeSeq;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                int l = s.length();//此时应有长度
                // Predicts the length after the edit. For example, 98 characters with 5 pasted and
                // none replaced gives 98 + 5 - 0 = 103, so the old text is saved and the user is
                // warned.
                if (l + (after - count) > limit) {
                    beforeSeq = s.toString();//修改前的文本
                    MyToast.show("不能超过" + limit + "字！");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int l = 0;
                if (s != null)
                    l = s.length();
                // The counter is updated first. When the text is over 100 it is replaced by
                // beforeSeq, which runs this watcher again and resets the counter from the
                // restored length.
                tvNum.setText(l + "/100");
                if (l > limit) {
                    etContent.setText(beforeSeq);
                }
            }
        });

        adapter = new PicAdapter();
        rvList.setLayoutManager(new GridLayoutManager(context,3));
        rvList.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int id = view.getId();
            switch (id) {
                case R.id.iv_delete:
                    // After a removal, an empty slot is appended only if the new last entry is a
                    // real picture. Removing one image from a full set of three brings the add
                    // slot back, and removing one next to an existing slot does not add a second.
                    this.adapter.remove(position);
                    if (AppUtil.isNoEmpty(this.adapter.getData().get(this.adapter.getData().size() - 1).getPath()))
                        this.adapter.addData(new LocalMedia());
                    break;
                case R.id.ll_def:
                    // Each choice records the source in type before asking for permissions,
                    // because onActivityResult reads type to decide how to merge the result.
                    ChosePhotoDialog chosePhotoDialog = new ChosePhotoDialog(context);
                    chosePhotoDialog.setListener(dialog -> {
                        type = "camera";
                        askPermission();
                    });
                    chosePhotoDialog.setListener2(dialog -> {
                        type = "picture";
                        //占位去除
                        askPermission();
                    });
                    chosePhotoDialog.show();
                    break;
            }
        });
    }


    @Override
    public void initData() {
        // The list starts with only the empty add slot.
        pictureSelectList.add(new LocalMedia());
        adapter.setNewData(pictureSelectList);
        item = JSON.parseObject(getIntent().getStringExtra("bean"), OrderSonBean.class);
        // Without a bean the goods header is left unfilled.
        if (item == null) return;

        String attr1 = item.getSpec_name();
        // With a second spec name the line reads spec_name_one, two spaces, then spec_name;
        // otherwise it is spec_name followed by two spaces.
        if (AppUtil.isNoEmpty(attr1)) {
            attr1 = item.getSpec_name_one() + "  " + item.getSpec_name();
        } else {
            attr1 = item.getSpec_name() + "  ";
        }

        GlideUtil.loadNormalImage(item.getCover_img(), ivIcon);
        tvName.setText(item.getGoods_name() + "");
        tvSpec.setText(attr1);
        tvSpec2.setText("数量：" + item.getNum());
        tvOrderNum.setText(item.getOrder_num());
        // The amount starts as the order money and stays read-only until the user marks the goods
        // as received.
        tvPrice.setText(item.getMoney());
        tvPrice.setFocusable(false);
        tvPrice.setFocusableInTouchMode(false);
        //代表光标不可见
        tvPrice.setCursorVisible(false);
    }

    OrderSonBean item;

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_state: {//货物状态
                new GoodsStateDialog(context).setListener(dialog -> {
                    goods_type = (int) dialog.getTag();
                    if (goods_type == 1) {//未
                        tvState.setText("未收到货");
                        tvPrice.setFocusable(false);
                        tvPrice.setFocusableInTouchMode(false);
                        //代表光标不可见
                        tvPrice.setCursorVisible(false);
                    } else {
                        tvState.setText("已收到货");
                        tvPrice.setFocusable(true);
                        tvPrice.setFocusableInTouchMode(true);
                        tvPrice.setCursorVisible(true);
                    }
                }).show();
                break;
            }
            case R.id.tv_et: {//点击输入框
                ComUtil.showKeyboard(tvPrice);
                break;
            }
            case R.id.tv_submit: {//确认
                String s = etContent.getText().toString();
                String reasons = tvState.getText().toString();
                // Checks run in order and stop at the first failure: reason text, goods state,
                // amount, then at least one proof image.
                if (AppUtil.isEmpty(s)) {
                    MyToast.show("请输入退款原因");
                    return;
                }
                if (AppUtil.isEmpty(reasons)) {
                    MyToast.show("请选择货物状态");
                    return;
                }

                double fl;
                // A blank or non-numeric amount parses to 0 and is rejected the same way as an
                // explicit zero.
                try {
                    fl = Double.parseDouble(tvPrice.getText().toString());
                } catch (NumberFormatException e) {
                    fl = 0;
                }
                if (fl == 0) {
                    MyToast.show("请输入退款金额");
                    return;
                }

                // A single entry is treated as the add slot alone, since fewer than three real
                // images are followed by that slot.
                if (adapter.getData().size() == 1) {
                    MyToast.show("请上传凭证");
                    return;
                }
                // Only the upload starts here; the refund itself is sent from image_uploadsSucc
                // once the server returns the stored paths.
                presenter.image_uploads(pictureSelectList);

                break;
            }
        }
    }

    /**
     * Selected images in display order, with an empty LocalMedia as the add slot when fewer than
     * three are chosen; the list is also handed to the gallery picker.
     */
    public List<LocalMedia> pictureSelectList = new ArrayList<>();
    /**
     * Holds "camera" or "picture", set by the photo dialog and read both after the permission
     * grant and in onActivityResult.
     */
    String type = "";

    private void askPermission() {//看看拍照权限
        // The trailing add slot is dropped first so the picker is given only real picks.
        if (!pictureSelectList.isEmpty() && AppUtil.isEmpty(pictureSelectList.get(pictureSelectList.size() - 1).getPath())) {
            pictureSelectList.remove(pictureSelectList.size() - 1);
        }
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        switch (type) {//选择类型
                            case "camera":
                                MediaUtil.openCamera(this);
                                break;
                            case "picture":
                                // Opens the gallery with the value 3, multiple-selection mode and
                                // the current list.
                                MediaUtil.openGallery(this, 3, PictureConfig.MULTIPLE, pictureSelectList, false);
                                break;
                        }
                    } else {
                        // On refusal, the add slot removed above is handed back through
                        // restorePlaceholder.
                        MyToast.show("请到设置应用中心开启权限！");
                        adapter.restorePlaceholder(pictureSelectList);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from both camera and gallery are read under CHOOSE_REQUEST. A cancelled pick only
        // puts the placeholder back, and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result_ = null;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    result_ = PictureSelector.obtainMultipleResult(data);
                    break;
            }
            switch (type) {
                case "camera":
                case "picture":
                    // A gallery pick replaces the list, while a camera shot is appended to it. For
                    // example, two images plus one shot give three entries, and no add slot is
                    // added.
                    if (type.equals("picture")) {//如果是图片则全部清空重新加载
                        pictureSelectList.clear();
                    }
                    for (LocalMedia localMedia : result_) {
                        pictureSelectList.add(localMedia);
                    }
                    if (pictureSelectList.size() < 3) {//如果已添加的图少于3张，则加占位符
                        pictureSelectList.add(new LocalMedia());
                    }
                    adapter.setNewData(pictureSelectList);
                    break;
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            adapter.restorePlaceholder(pictureSelectList);
        }
    }

    //提交成功
    @Override
    public void sales_returnSucc(JSONObject jsonObject) {
        MyToast.show("提交成功");
        finish();
    }

    //上传图片成功
    @Override
    public void image_uploadsSucc(List<Image> images) {
        String image_04 = "";
        for (Image item : images) {
            // Paths are joined with commas and the trailing comma is cut, so uploads a and b give
            // "a,b".
            image_04 += item.getPath() + ",";
        }
        image_04 = image_04.substring(0,image_04.length()-1);
        HashMap<String, String> mapParams = new HashMap<>();
        // Inside the loop, item meant each Image; here it is the field again, so order_num comes
        // from the parsed order bean.
        mapParams.put("order_num", item.getOrder_num());
        // Request fields: type fixed to "1", the reason text, the joined image paths, goods_type
        // from the state dialog, and the amount as typed.
        mapParams.put("type", "1");
        mapParams.put("reasons", etContent.getText().toString());
        mapParams.put("img_data", image_04);
        mapParams.put("goods_type", goods_type + "");
        mapParams.put("money", tvPrice.getText().toString());
        presenter.sales_return(mapParams);
    }

    @Override
    public void onRequestData() {

    }

}

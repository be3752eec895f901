/*
 * Shows a full-screen popup where the user picks a goods spec and a quantity, then reports the
 * choice through IDialogListener. The constructor inflates the layout into a MyPopWindow and wires
 * the views through initView. setData then fills the price, cover and spec lists, and display and
 * hidden show and dismiss the popup. spec_type sets the mode: 0 has no spec list, 1 has a single
 * list in adapterOne, and any other value has two levels, where adapterOne picks a group and
 * adapterTwo shows its subspecs. Taps in either adapter update the shared attr_id, stock_num and
 * price text, which the +, − and confirm handlers then check num against.
 */
package com.torvero.xueweile.ui.dialog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.GoodsSpecBean;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.NumberUtils;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.FlowLayoutManager;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买弹框
 */
public class GoodsAttributeDialog implements View.OnClickListener {

    /**
     * Receives confirm and cancel. When it is null, confirm does nothing and leaves the popup
     * open, while both cancel views still dismiss it.
     */
    private IDialogListener dialogListener;

    public void setIDialogListener(IDialogListener listener) {
        this.dialogListener = listener;
    }

    public IDialogListener getIDialogListener() {
        return dialogListener;
    }

    public interface IDialogListener {

        /**
         * num is the chosen quantity, never below 1; attr_id is the id of the chosen spec, and is
         * empty when spec_type is 0.
         */
        void onDlgConfirm(int num, String attr_id);

        void onDlgCancel();
    }


    ImageView iv_goods_covcer;

    RecyclerView rv_choose_attr_one;

    RecyclerView rv_choose_attr_two;

    List<GoodsSpecBean> listOne = new ArrayList<>();

    List<GoodsSpecBean.SonBean> listTwo = new ArrayList<>();

    String spec_name_one;

    String spec_name_two;


    String cover_img;

    /**
     * Units available for the current selection, and the ceiling for the + button. It starts from
     * the stock passed to setData and is replaced whenever a spec is tapped.
     */
    int stock_num;

    /**
     * 0 hides the spec area and 1 shows one list; setData treats any other value as two-level, but
     * the group adapter treats only exactly 2 as two-level.
     */
    int spec_type;

    /**
     * Base price string from setData. It is parsed with Double.parseDouble and shown again when a
     * two-level group is picked before any sub-spec.
     */
    String price;

    ImageView iv_cancel;


    /**
     * Binds the first spec list. Each item's isSelect flag drives the selected state of its view,
     * and a tap makes that item the only selected one.
     */
    public BaseQuickAdapter<GoodsSpecBean, BaseViewHolder> adapterOne = new BaseQuickAdapter<GoodsSpecBean, BaseViewHolder>(R.layout.layout_attr_tv) {
        @Override
        protected void convert(BaseViewHolder helper, GoodsSpecBean item) {
            RadiusTextView view = helper.getView(R.id.tv_text);
            helper.setText(R.id.tv_text, item.name);
            view.setSelected(item.isSelect);
            view.setOnClickListener(v -> {
                        // Tapping the item that is already selected changes nothing, so stock and
                        // quantity are not recomputed.
                        if (item.isSelect) {
                            return;
                        }
                        for (int i = 0; i < getData().size(); i++) {
                            getData().get(i).isSelect = false;
                        }


                        item.isSelect = true;


                        // In two-level mode a group alone is not a buyable spec. The code clears
                        // attr_id and stock so that + and confirm ask for a choice, restores the
                        // base price, and lists this group's subspecs with none of them selected.
                        if (spec_type == 2) {
                            attr_id = "";
                            stock_num = 0;
                            if (isIntegral) {
                                tv_goods_price.setText(NumberUtils.doubleString(Double.parseDouble(price)) + "积分");
                            }else {
                                tv_goods_price.setText("¥" + NumberUtils.doubleString(Double.parseDouble(price)));
                            }

                            if (item.subspecs != null) {
                                for (int i = 0; i < item.subspecs.size(); i++) {
                                    item.subspecs.get(i).isSelect = false;
                                }
                            }

                            adapterTwo.setNewData(item.subspecs);
                        } else {
                            // Remaining stock is stock minus sales; for example, 10 in stock with
                            // 4 sold leaves 6. The quantity is then pulled down to fit.
                            stock_num = item.stock_num - item.sales_num;
                            keepNumWithinStock();

                            attr_id = item.id;
                            if (isIntegral) {
                                tv_goods_price.setText(NumberUtils.doubleString(Double.parseDouble(item.price)) + "积分");
                            }else {
                                tv_goods_price.setText("¥" + NumberUtils.doubleString(Double.parseDouble(item.price)));
                            }
                        }

                        // Rebinds every row so the other items show their cleared flags as
                        // unselected.
                        notifyDataSetChanged();
                    }
            );

        }
    };

    /**
     * Id of the chosen spec. An empty value means no concrete spec is chosen yet, which blocks +
     * and confirm in one-level and two-level modes.
     */
    private String attr_id = "";

    /**
     * Binds the subspecs of the selected group. Picking one fixes the final attr_id, stock and
     * price.
     */
    public BaseQuickAdapter<GoodsSpecBean.SonBean, BaseViewHolder> adapterTwo = new BaseQuickAdapter<GoodsSpecBean.SonBean, BaseViewHolder>(R.layout.layout_attr_tv) {
        @Override
        protected void convert(BaseViewHolder helper, GoodsSpecBean.SonBean item) {

            helper.setText(R.id.tv_text, item.name);
            RadiusTextView view = helper.getView(R.id.tv_text);
            helper.setText(R.id.tv_text, item.name);
            view.setSelected(item.isSelect);
            view.setOnClickListener(v -> {

                        if (item.isSelect) {
                            return;
                        }

                        for (int i = 0; i < getData().size(); i++) {
                            getData().get(i).isSelect = false;
                        }

                        // In two-level mode only a sub-spec sets attr_id, so confirm always passes
                        // a sub-spec id there.
                        attr_id = item.id;
                        stock_num = item.stock_num - item.sales_num;
                        keepNumWithinStock();
                        if (isIntegral) {
                            tv_goods_price.setText(NumberUtils.doubleString(Double.parseDouble(item.price)) + "积分");
                        } else {
                            tv_goods_price.setText("¥" + NumberUtils.doubleString(Double.parseDouble(item.price)));
                        }

                        item.isSelect = true;

                        notifyDataSetChanged();
                    }
            );

        }
    };


    TextView tv_spec_name_one;

    TextView tv_spec_name_two;

    TextView tv_goods_attr_num;

    /**
     * Chosen quantity, starting at 1. The + and − handlers keep it between 1 and stock_num, and
     * keepNumWithinStock trims it after a spec change.
     */
    private int num = 1;

    /**
     * Brings a quantity past the newly chosen spec's stock down to that stock, and to no less than 1.
     */
    private void keepNumWithinStock() {
        // For example, num 5 with stock 3 becomes 3. With stock 0 it becomes max(1, 0) = 1, so the
        // quantity stays at least 1 even when nothing is left.
        if (num > stock_num) {
            num = Math.max(1, stock_num);
            tv_goods_attr_num.setText(String.valueOf(num));
        }
    }

    LinearLayout rv_goods_attr;

    TextView tv_goods_price;

    private View clickView;
    private Activity act;
    public float SCREEN_WIDTH;// 屏幕宽度
    public float SCREEN_HEIGHT;// 屏幕高度
    public MyPopWindow pop;
    boolean isIntegral;

    /**
     * Runs from the constructor once the popup exists. It finds the views inside the inflated
     * layout and attaches each adapter to its RecyclerView with a FlowLayoutManager.
     */
    protected void initView(View view) {
        view.findViewById(R.id.rtv_confim).setOnClickListener(this);
        view.findViewById(R.id.iv_goods_attr_del).setOnClickListener(this);
        view.findViewById(R.id.goods_attr_add).setOnClickListener(this);
        view.findViewById(R.id.rlayout_dismiss).setOnClickListener(this);
        // Taps on the count and its row reach onClick but match no case there; rv_goods_attr has
        // its own case, which does nothing.
        view.findViewById(R.id.tv_goods_attr_num).setOnClickListener(this);
        view.findViewById(R.id.llayout_num).setOnClickListener(this);
        view.findViewById(R.id.rv_goods_attr).setOnClickListener(this);
        tv_goods_attr_num = (TextView) view.findViewById(R.id.tv_goods_attr_num);
        tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
        rv_goods_attr = (LinearLayout) view.findViewById(R.id.rv_goods_attr);
        iv_goods_covcer = (ImageView) view.findViewById(R.id.iv_goods_covcer);
        rv_choose_attr_one = (RecyclerView) view.findViewById(R.id.rv_choose_attr_one);
        rv_choose_attr_two = (RecyclerView) view.findViewById(R.id.rv_choose_attr_two);
        tv_spec_name_one = (TextView) view.findViewById(R.id.tv_spec_name_one);
        tv_spec_name_two = (TextView) view.findViewById(R.id.tv_spec_name_two);
        iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);

        // Both spec lists give up nested scrolling and touch-mode focus, so they neither scroll on
        // their own nor take focus when tapped.
        rv_choose_attr_one.setNestedScrollingEnabled(false);
        rv_choose_attr_two.setNestedScrollingEnabled(false);
        rv_choose_attr_one.setFocusableInTouchMode(false);
        rv_choose_attr_two.setFocusableInTouchMode(false);

        rv_choose_attr_one.setLayoutManager(new FlowLayoutManager());

        rv_choose_attr_two.setLayoutManager(new FlowLayoutManager());

        rv_choose_attr_one.setAdapter(adapterOne);
        rv_choose_attr_two.setAdapter(adapterTwo);


    }


    /**
     * Reads the screen size and inflates the layout, then measures it with unspecified bounds. It
     * then wraps the layout in a full-screen focusable popup that ignores outside touches, so the
     * popup closes only through the cancel views, confirm or hidden().
     */
    public GoodsAttributeDialog(View clickView, Activity act, boolean isIntegral) {
        this.isIntegral = isIntegral;
        this.clickView = clickView;
        this.act = act;
        DisplayMetrics dm = new DisplayMetrics();
        this.act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        View view = LayoutInflater.from(act).inflate(R.layout.layout_choose_goods_attr, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        pop = new MyPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.main_menu_animStyle);
        initView(view);
    }

    /**
     * Call after construction and before display. price must parse as a double, and data must be
     * non-null in two-level mode because isEmpty is called on it. There, the first group is marked
     * selected and its subspecs are listed if it has any, but attr_id stays empty until a sub-spec
     * is tapped.
     */
    public void setData(List<GoodsSpecBean> data, String price, String cover, int stock, int spec_type, String spec_name_one, String spec_name_two) {

        this.stock_num = stock;
        this.spec_type = spec_type;
        this.price = price;
        this.spec_name_one = spec_name_one;
        this.spec_name_two = spec_name_two;

        GlideUtil.loadNormalImage(cover, iv_goods_covcer);
        if (isIntegral) {
            tv_goods_price.setText(NumberUtils.doubleString(Double.parseDouble(price)) + "积分");
        }else {
            tv_goods_price.setText("¥" + NumberUtils.doubleString(Double.parseDouble(price)));
        }
        this.listOne = data;


        if (spec_type == 0) {
            rv_goods_attr.setVisibility(View.GONE);
        } else if (spec_type == 1) {
            tv_spec_name_one.setText(spec_name_one);
            tv_spec_name_two.setVisibility(View.GONE);
            adapterOne.setNewData(data);
        } else {
            tv_spec_name_one.setText(spec_name_one);
            tv_spec_name_two.setText(spec_name_two);
            adapterOne.setNewData(data);

            if (!data.isEmpty()) {
                if (data.get(0).subspecs != null && !data.get(0).subspecs.isEmpty()) {
                    data.get(0).isSelect = true;
                    adapterTwo.setNewData(data.get(0).subspecs);
                }
            }
        }
    }

    /**
     * Subtracts from the current stock; for example, 10 less 3 leaves 7. The next spec tap
     * replaces the value with that spec's stock minus sales.
     */
    public void setStockNum(int reduce_stock) {
        this.stock_num -= reduce_stock;
    }

    public void display() {
        // Shows the popup at the bottom of the window that clickView belongs to.
        pop.showAtLocation(clickView, Gravity.BOTTOM, 0, 0);
    }

    public void hidden() {
        pop.dismiss();
    }


    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.goods_attr_add: {

                // In spec modes, + needs a concrete spec first and otherwise prompts with the spec
                // labels.
                if (spec_type != 0 && TextUtils.isEmpty(attr_id)) {
                    if (spec_type == 1) {

                        MyToast.show("请选择" + spec_name_one);
                    } else if (spec_type == 2) {

                        MyToast.show("请选择" + spec_name_one + "或" + spec_name_two);
                    }
                    return;
                }

                // With stock 3, + works from 1 up to 3 and then shows the out-of-stock toast, so
                // num never passes stock_num this way.
                if (num >= stock_num) {
                    MyToast.show("没有更多库存了");
                    return;
                }
                num++;

                tv_goods_attr_num.setText(String.valueOf(num));

                break;
            }
            case R.id.iv_goods_attr_del: {
                // The quantity never goes below 1.
                if (num == 1) {
                    return;
                }
                num--;

                tv_goods_attr_num.setText(String.valueOf(num));

                break;
            }
            // The background and the close icon both report cancel and then dismiss.
            case R.id.rlayout_dismiss: {
                if (getIDialogListener() != null) {
                    getIDialogListener().onDlgCancel();
                }

                pop.dismiss();
                break;
            }

            case R.id.iv_cancel: {
                if (getIDialogListener() != null) {
                    getIDialogListener().onDlgCancel();
                }

                pop.dismiss();
                break;
            }
            case R.id.rtv_confim: {

                if (spec_type != 0 && TextUtils.isEmpty(attr_id)) {
                    if (spec_type == 1) {

                        MyToast.show("请选择" + spec_name_one);
                        return;
                    } else if (spec_type == 2) {

                        MyToast.show("请选择" + spec_name_one + "或" + spec_name_two);
                        return;
                    }
                }


                // The popup closes only when a listener is there to take the confirmed values.
                if (getIDialogListener() != null) {
                    getIDialogListener().onDlgConfirm(num, attr_id);
                    pop.dismiss();

                }


                break;
            }
            // Clicks on the spec area end here without effect.
            case R.id.rv_goods_attr: {
                break;
            }


        }
    }
}

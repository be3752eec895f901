/*
 * Binds the view fields of ReturnGoodsActivity to the views with matching ids under a root view,
 * and clears those fields again on unbind. Construction fills all thirteen fields, including the
 * company label and the tracking-number XEditText, and unbind sets each of them back to null. A
 * binding can be unbound only once.
 */
package com.torvero.xueweile.ui.mine.z_order;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ReturnGoodsActivity_ViewBinding implements Unbinder {
    private ReturnGoodsActivity target;

    /**
     * With only the activity given, the lookup root is the window's decor view, so this must run
     * after setContentView, as the activity's onCreate does before ButterKnife.bind.
     */
    public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception naming the field if the id is absent or the view is of
     * another class. Here tv_price is an AppCompatTextView and et_logisticsNum must be an
     * XEditText, because the activity reads it through getTextEx.
     */
    public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity target, View source) {
        this.target = target;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", AppCompatTextView.class);
        target.tvSpec2 = Utils.findRequiredViewAsType(source, R.id.tv_spec2, "field 'tvSpec2'", AppCompatTextView.class);
        target.clGoods = Utils.findRequiredViewAsType(source, R.id.cl_goods, "field 'clGoods'", ConstraintLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", AppCompatTextView.class);
        target.etLogisticsNum = Utils.findRequiredViewAsType(source, R.id.et_logisticsNum, "field 'etLogisticsNum'", XEditText.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", AppCompatTextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", RadiusTextView.class);
    }

    @Override
    public void unbind() {
        // The target field is cleared before the views, so a repeated unbind finds null and throws
        // rather than doing nothing.
        ReturnGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvSpec = null;
        target.tvSpec2 = null;
        target.clGoods = null;
        target.etContent = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvLogistics = null;
        target.etLogisticsNum = null;
        target.tvOrderNum = null;
        target.rvList = null;
        target.tvSubmit = null;
    }
}

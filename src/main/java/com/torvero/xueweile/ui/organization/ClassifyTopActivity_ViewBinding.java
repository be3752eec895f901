/*
 * Binds ClassifyTopActivity's nine view fields by id under a root view: the three sort tabs with
 * their labels and price icon, the list, and the refresh layout. unbind nulls them again.
 */
package com.torvero.xueweile.ui.organization;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ClassifyTopActivity_ViewBinding implements Unbinder {
    private ClassifyTopActivity target;

    /**
     * The one-argument form searches from the activity's window decor view.
     */
    public ClassifyTopActivity_ViewBinding(ClassifyTopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns the activity's fields directly, so those fields must not be private.
     */
    public ClassifyTopActivity_ViewBinding(ClassifyTopActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, when the id is missing or the view
        // is not of the given type, so all nine views must exist in the layout.
        target.tvGoodFirst = Utils.findRequiredViewAsType(source, R.id.tv_good_first, "field 'tvGoodFirst'", RadiusTextView.class);
        target.llayoutGoodFirst = Utils.findRequiredViewAsType(source, R.id.llayout_good_first, "field 'llayoutGoodFirst'", LinearLayout.class);
        target.tvSaleFirst = Utils.findRequiredViewAsType(source, R.id.tv_sale_first, "field 'tvSaleFirst'", RadiusTextView.class);
        target.llayotSaleFirst = Utils.findRequiredViewAsType(source, R.id.llayot_sale_first, "field 'llayotSaleFirst'", LinearLayout.class);
        target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", RadiusTextView.class);
        target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
        target.llayoutPriceFirst = Utils.findRequiredViewAsType(source, R.id.llayout_price_first, "field 'llayoutPriceFirst'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClassifyTopActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws, and afterwards the
        // activity no longer holds its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodFirst = null;
        target.llayoutGoodFirst = null;
        target.tvSaleFirst = null;
        target.llayotSaleFirst = null;
        target.tvPriceFirst = null;
        target.ivPrice = null;
        target.llayoutPriceFirst = null;
        target.rvList = null;
        target.swf = null;
    }
}

/*
 * Binds the nine view fields of GoodsClassifyActivity to views found by id, and clears them again
 * on unbind. The constructor fills every field in one pass. Unbind nulls each field and drops the
 * stored target, so one instance can be unbound only once.
 */
package com.torvero.xueweile.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class GoodsClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound. Null after unbind, which marks the bindings as cleared.
   */
  private GoodsClassifyActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public GoodsClassifyActivity_ViewBinding(GoodsClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsClassifyActivity_ViewBinding(GoodsClassifyActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view is not of the given
    // class, and names the quoted field in the message.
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
    GoodsClassifyActivity target = this.target;
    // A second unbind ends here and throws, because the first call set target to null.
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

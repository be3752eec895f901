/*
 * Looks up the five views of the search-results screen by id and stores them in fields of
 * ClassSearchResultActivity. unbind nulls them again, and a second unbind throws.
 */
package com.torvero.xueweile.ui.learn;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.view.TintImageView;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ClassSearchResultActivity_ViewBinding implements Unbinder {
    private ClassSearchResultActivity target;

    public ClassSearchResultActivity_ViewBinding(ClassSearchResultActivity target) {
        // The window's decor view is the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    public ClassSearchResultActivity_ViewBinding(ClassSearchResultActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another class.
        target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", TintImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", RadiusTextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatTextView.class);
        target.stllayyoutType = Utils.findRequiredViewAsType(source, R.id.stllayyout_type, "field 'stllayyoutType'", SlidingTabLayout.class);
        target.vpChooseType = Utils.findRequiredViewAsType(source, R.id.vp_choose_type, "field 'vpChooseType'", NoSrcollViewPage.class);
    }

    @Override
    public void unbind() {
        ClassSearchResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a repeated call fails at the
        // check above.
        this.target = null;

        target.headVLeft = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.stllayyoutType = null;
        target.vpChooseType = null;
    }
}

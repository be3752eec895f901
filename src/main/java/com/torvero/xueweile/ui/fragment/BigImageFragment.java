/*
 * Full-screen image page built on a PhotoView. The base fragment inflates the layout named by
 * provideContentViewId and binding fills mIvPic. A single tap anywhere on the photo finishes the
 * hosting activity. No presenter is created, and loadData reads the image URL argument stored
 * under IMG_URL.
 */
package com.torvero.xueweile.ui.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.BaseScrollFragment;

public class BigImageFragment extends BaseScrollFragment {


    /**
     * Argument key under which callers pass the image URL in the fragment's arguments.
     */
    public static final String IMG_URL = "imgUrl";
    @BindView(R.id.pv_pic)
    PhotoView mIvPic;


    @Override
    public void initListener() {
        mIvPic.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                mActivity.finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {
        getArguments().getString(IMG_URL);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_big_image;
    }


}

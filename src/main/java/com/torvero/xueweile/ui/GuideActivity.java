/*
 * Shows a full-screen pager of four guide images and leaves for the main screen when the user
 * swipes left on the last page or when onViewClick fires. initView creates the GuideScrollView and
 * makes it the whole content view. initData then fills it with images, installs the touch handler
 * keyed to the last page index, and shows it. The touch handler reads the pager position on every
 * event, so it only acts once the user has reached the final image.
 */
package com.torvero.xueweile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseActivity;
import com.torvero.xueweile.view.GuideScrollView;

public class GuideActivity extends BaseActivity {

    private GuideScrollView vpager;
    /**
     * X of the first down or move seen on the last page; 0 means no gesture has been recorded yet,
     * and it is reset on each up.
     */
    private float startX;
    private boolean canToMain = false;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        vpager = new GuideScrollView(context);
        vpager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(vpager);
        vpager.hidePoint();
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void initData() {
        // Four images are added below, so the last page index passed to the listeners is 3.
        int mPoints = 4;
        vpager.addImage(R.mipmap.def_guide1);
        vpager.addImage(R.mipmap.def_guide2);
        vpager.addImage(R.mipmap.def_guide3);
        vpager.addImage(R.mipmap.def_guide4);
        // Must run after initView, because it reads vpager's inner ViewPager.
        setOnTouch(mPoints - 1);
        addOnPage(mPoints-1);
        vpager.show();

    }

    @Override
    public void onViewClick(View view) {
        toNextPage();
    }

    /**
     * Finishing here means back from the main screen does not return to the guide.
     */
    private void toNextPage(){
        startAct(MainActivity.class);
        finish();
    }

    public void addOnPage(final int i){
        vpager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Swiping left on the last page leaves the guide
    public void setOnTouch(final int i){
        // Every path returns false, so the ViewPager still receives the events and keeps paging
        // normally.
        vpager.getViewPager().setOnTouchListener((v, event) -> {
            if (vpager.getPostion() == i){
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (startX == 0)
                            startX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Positive when the finger moved left, e.g. start 300 and up at 250 gives
                        // 50, which exits; a rightward swipe gives a negative value and stays.
                        float endx = startX - event.getX();
                        // Cleared before the check so the next gesture records a fresh start
                        // point.
                        startX = 0;
                        if (endx>10){
                            toNextPage();
                            return false;
                        }
                        break;

                }
            }
            return false;
        });

    }
}

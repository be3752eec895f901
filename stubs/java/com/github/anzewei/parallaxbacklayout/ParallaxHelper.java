// Stand-in for the ParallaxBackLayout library's ParallaxHelper: swipe-back for every activity,
// registered as the application's activity lifecycle callbacks.
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.view.WindowCallbackWrapper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Window;

import java.util.LinkedList;

/**
 * Keeps the stack of living activities and gives each one swipe-back: a touch that starts at the
 * left edge and is dragged right over a third of the width, mostly sideways, goes back (as the back
 * key does) when it is released. The activity at the bottom of the stack has nothing under it and
 * is not swiped back. The gesture is read from the window's touch events; the views still get them,
 * except that a swipe that goes back is cancelled for them instead of released.
 */
public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {

    private static final int EDGE_DP = 20;

    private static ParallaxHelper sParallaxHelper;

    private final LinkedList<Activity> mActivities = new LinkedList<>();

    public static ParallaxHelper getInstance() {
        if (sParallaxHelper == null) {
            sParallaxHelper = new ParallaxHelper();
        }
        return sParallaxHelper;
    }

    private ParallaxHelper() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
        Window window = activity.getWindow();
        window.setCallback(new SwipeBackCallback(window.getCallback(), activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    private boolean canSwipeBack(Activity activity) {
        return mActivities.indexOf(activity) > 0;
    }

    /** Reads the edge swipe from the window's touch events before the views get them. */
    private final class SwipeBackCallback extends WindowCallbackWrapper {
        private final Activity mActivity;
        private final float mEdge;
        private boolean mTracking;
        private float mDownX;
        private float mDownY;

        SwipeBackCallback(Window.Callback wrapped, Activity activity) {
            super(wrapped);
            mActivity = activity;
            mEdge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EDGE_DP,
                    activity.getResources().getDisplayMetrics());
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mTracking = event.getX() <= mEdge && canSwipeBack(mActivity);
                    mDownX = event.getX();
                    mDownY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_CANCEL:
                    mTracking = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mTracking) {
                        mTracking = false;
                        float dx = event.getX() - mDownX;
                        float dy = Math.abs(event.getY() - mDownY);
                        int width = mActivity.getWindow().getDecorView().getWidth();
                        if (dx > width / 3f && dx > dy * 2) {
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            mActivity.onBackPressed();
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
    }
}

/*
 * Registers the parallax swipe-back helper for all activity lifecycle events, after base setup.
 */
package com.torvero.xueweile.common.app;

import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

public class MyApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化 划动返回
        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());

    }
}

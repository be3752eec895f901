package com.torvero.xueweile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.server.ApiServer;
import com.torvero.xueweile.utils.baseutils.AppManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every area's tests share: the backend stand-in (one per class, on a free port, that the
 * app reaches through the api.base_url setting), screens started the way the app starts them,
 * taps as a user makes them, and waiting for the replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private static long lastClick;

    @BeforeClass
    public static void startServer() {
        server = new ApiServer();
        System.setProperty("api.base_url", server.baseUrl());
        System.setProperty("media.base_url", server.baseUrl().replace("api/", ""));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void requestsInline() {
        // Requests run on the calling thread; their replies still come through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The host's media player knows no codec: every clip it opens lasts 65 seconds (the main
        // screen's dynamics tab reads its audio clips' length).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already gone
            }
        }
        AppManager.getInstance().AppExit(null);
        RxJavaPlugins.reset();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(MyApp.getApp(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Starts the screen that the given one asked for, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertTrue("started " + intent.getComponent().getClassName(),
                expected.getName().equals(intent.getComponent().getClassName()));
        return start(expected, intent);
    }

    /**
     * The screen that the app itself started next, whatever it is (null if none); the system's
     * permission prompts are passed over.
     */
    protected Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Runs what the main looper has due now, a few rounds, so chained replies arrive.
     */
    protected void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lets both clocks run for the given time: the looper's and the real one (timers, images).
     */
    protected void pass(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(50);
        }
        idle();
    }

    protected void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            pass(50);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * A tap as a user makes it: not within the app's fast-click window of the last one.
     */
    protected void click(View view) {
        long wait = lastClick + 550 - System.currentTimeMillis();
        if (wait > 0) {
            sleep(wait);
        }
        assertTrue("not clickable: " + view, view.isShown());
        view.performClick();
        lastClick = System.currentTimeMillis();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Every text on show under the view, in order, one per line.
     */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** The fragment of the given class that the screen holds. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Logs in the seeded user (13800000001) through the app's own client and session store.
     */
    protected JSONObject login() {
        return login("13800000001", "123456");
    }

    protected JSONObject login(String phone, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        BaseEntity<JSONObject> entity = ApiUtil.getApiService().login(map).blockingFirst();
        assertTrue(entity.getMsg(), entity.getStatus() == 1);
        MyApp.getAppPresenter().login(entity.getData());
        return entity.getData();
    }

    /** Runs the steps with the app pointed at a port of this machine where no server answers. */
    protected static void withServerDown(Runnable steps) {
        String url = System.getProperty("api.base_url");
        System.setProperty("api.base_url", "http://127.0.0.1:9/api/");
        try {
            steps.run();
        } finally {
            System.setProperty("api.base_url", url);
        }
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

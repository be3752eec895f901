package com.torvero.xueweile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.chaychan.library.BottomBarLayout;
import com.torvero.xueweile.ui.GuideActivity;
import com.torvero.xueweile.ui.LaunchActivity;
import com.torvero.xueweile.ui.MainActivity;
import com.torvero.xueweile.view.GuideScrollView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): plays the host's part. With the backend stand-in up and the app pointed at
 * it, it launches LaunchActivity as a phone would on a first run, lets the clock run through the
 * splash and the guide, then opens each main tab, printing every screen it reaches (class and
 * visible texts) and saving a PNG of it under target/screens/. Run: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    private int shots;

    @Test
    public void run() throws IOException {
        LaunchActivity launch = start(LaunchActivity.class);
        show(launch);
        pass(2100);

        GuideActivity guide = next(launch, GuideActivity.class);
        show(guide);
        ViewGroup content = guide.findViewById(R.id.fl_base_content);
        ViewPager pages = ((GuideScrollView) content.getChildAt(0)).getViewPager();
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).hasOnClickListeners()) {
                click(pages.getChildAt(i));
            }
        }

        MainActivity main = next(guide, MainActivity.class);
        BottomBarLayout bar = main.findViewById(R.id.bottom_bar);
        for (int tab = 0; tab < 5; tab++) {
            click(bar.getBottomItem(tab));
            pass(500);
            show(main);
        }
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        String name = ++shots + "-" + activity.getClass().getSimpleName();
        System.out.println("== " + name);
        System.out.println(texts(root).trim());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

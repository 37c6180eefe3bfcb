package com.android.x007_12;

import static com.android.x007_12.TestSupport.texts;
import static com.android.x007_12.TestSupport.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.x007_12.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here (run by ./start, not by the test suite): with the stand-in server running,
 * Robolectric creates App and the launcher activity named in the manifest, and the main screen's
 * tabs, brands and news are printed once their requests are answered.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView news = activity.findViewById(R.id.rv_result);
        waitFor(() -> StaticData.result.size() > 0 && news.getAdapter().getItemCount() > 1);
        // Lays the whole list out, so that every news row is bound.
        news.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        news.layout(0, 0, 480, 20000);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Tabs: " + texts(((ViewGroup) activity.findViewById(R.id.tabView)).getChildAt(1)));
        System.out.println("Brands: " + texts(activity.findViewById(R.id.rv_header)));
        for (int i = 1; i < news.getChildCount(); i++) {
            System.out.println("News: " + texts(news.getChildAt(i)));
        }
    }
}

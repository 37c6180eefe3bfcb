/*
 * Checks the home tab of MainActivity: its brand grid, its news list, the banner that turns by
 * itself, and the screens its taps open. start clears the shared StaticData.result list and builds
 * the activity through a controller kept in a field, so a test can pause it. It then waits until
 * the news list has 7 items and the grid shows 10 children. started reads the next started Intent,
 * checks its target class and returns its KEY_BUNDLE extra. The refresh test empties the grid
 * through EventBus, then calls the SwipeRefreshLayout listener directly to fetch the brands again.
 */
package com.android.x007_12.fragment;

import static com.android.x007_12.TestSupport.row;
import static com.android.x007_12.TestSupport.texts;
import static com.android.x007_12.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.x007_12.MainActivity;
import com.android.x007_12.R;
import com.android.x007_12.activity.AllCarActivity;
import com.android.x007_12.activity.CarDetailsActivity;
import com.android.x007_12.activity.NewsActivity;
import com.android.x007_12.activity.NewsDetailsActivity;
import com.android.x007_12.bean.AllCarBean;
import com.android.x007_12.data.StaticData;
import com.android.x007_12.TestSupport;
import com.tortalia.basemodle.login.KeySet;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab's brand grid, news list, banner and links. */
@RunWith(RobolectricTestRunner.class)
public class ShouYeFragmentTest {
    /**
     * Expected grid labels in display order; the count of 10 matches the child count that start
     * waits for.
     */
    private static final List<String> BRANDS = asList("奥迪", "宝马", "大众", "丰田", "本田", "吉利汽车", "奔驰", "比亚迪", "长安", "福特");
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private RecyclerView start() throws Exception {
        // StaticData.result is static and outlives each test, so it is cleared first and every
        // test begins with no kept brands.
        StaticData.result.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        RecyclerView news = activity.findViewById(R.id.rv_result);
        waitFor(() -> news.getAdapter().getItemCount() == 7 && grid().getChildCount() == 10);
        return news;
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.rv_header);
    }

    private Bundle started(Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra(KeySet.KEY_BUNDLE);
    }

    @Test
    public void showsTenBrandsAndTheHomeNewsAndTurnsTheBannerUntilPaused() throws Exception {
        RecyclerView news = start();
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(BRANDS, texts(grid()));
        int page = pager.getCurrentItem();
        // ConvenientBanner's turn task runs every 3000 ms, so idling for 3100 ms lets it fire
        // once, and the page must change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNotEquals(page, pager.getCurrentItem());
        // After a pause the page must stay the same through 7 seconds, more than two turn periods,
        // so pausing has to stop the turning.
        controller.pause();
        page = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(page, pager.getCurrentItem());
        assertEquals(asList("全新一代奥迪A6L正式上市 售价42.79万起", "来源：汽车之家"), texts(row(news, 1)));
        // Row 6 is the last of the 7 items, and its second text is the source line.
        assertEquals("来源：腾讯汽车", texts(row(news, 6)).get(1));
    }

    @Test
    public void tapsOpenTheirScreens() throws Exception {
        RecyclerView news = start();
        // Grid position 7 is the eighth entry of BRANDS. Its tap must start CarDetailsActivity
        // with id "8" and that brand's name as the title.
        grid().findViewHolderForAdapterPosition(7).itemView.performClick();
        Bundle b = started(CarDetailsActivity.class);
        assertEquals(asList("8", "比亚迪"), asList(b.getString("id"), b.getString("title")));
        row(news, 2).performClick();
        b = started(NewsDetailsActivity.class);
        assertEquals(asList("news-1", "11月国内乘用车零售销量同比增长12%"), asList(b.getString("id"), b.getString("title")));
        row(news, 0);
        activity.findViewById(R.id.tv_shouye_all).performClick();
        started(AllCarActivity.class);
        activity.findViewById(R.id.tv_more_news).performClick();
        started(NewsActivity.class);
    }

    @Test
    public void refreshRefetchesTheBrandsWhenNoneAreKept() throws Exception {
        start();
        StaticData.result.clear();
        // An empty brand list posted on EventBus must empty the grid's adapter at once, before the
        // looper runs, and remove its views once the looper idles.
        EventBus.getDefault().post(new ArrayList<AllCarBean.ResultBean>());
        assertEquals(0, grid().getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, grid().getChildCount());
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection starts a refresh without a swipe gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(activity.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // The refresh must refill StaticData.result with all 14 brands from the server, while the
        // grid shows just 10 of them.
        waitFor(() -> StaticData.result.size() == 14 && grid().getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BRANDS, texts(grid()));
    }
}

/*
 * Drives MainActivity under Robolectric against the test server that TestSupport starts for the
 * class, and checks three news tabs and the article screen. The tab helper taps a tab label, finds
 * the fragment of the given class and waits for its first page of 20 rows. Each test then reaches
 * the last row with row, which makes the list load the next page of 5. It reads the results from
 * the adapter, the next started Intent and the latest toast. Tests that stop the server restart it
 * in a finally block so the next test finds it running.
 */
package com.android.x007_12.fragment;

import static com.android.x007_12.TestSupport.row;
import static com.android.x007_12.TestSupport.texts;
import static com.android.x007_12.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.x007_12.MainActivity;
import com.android.x007_12.R;
import com.android.x007_12.TestSupport;
import com.android.x007_12.activity.NewsDetailsActivity;
import com.android.x007_12.adapter.RvAdapterOfNewCar;
import com.tortalia.basemodle.login.KeySet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A news catalog pages to its end and opens its items; the article screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsCatalogTest {
    /**
     * Runs once before the class's tests, so every test begins with the server up unless it stops
     * it itself.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * The tab bar is taken as the second child of tabView, and each of its children is cast to
     * TextView; every child whose text equals label is clicked. The fragment is then picked by
     * class, not by label. A click that selects another tab makes the wait on this list fail, and
     * a class with no attached fragment ends in an AssertionError that names the label.
     */
    private static RecyclerView tab(MainActivity activity, String label, Class<?> fragment) throws Exception {
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabView)).getChildAt(1);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (label.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_new_car);
                // The first page must hold exactly 20 items, the size the load-more tests count
                // from.
                waitFor(() -> rv.getAdapter().getItemCount() == 20);
                return rv;
            }
        }
        throw new AssertionError(label);
    }

    @Test
    public void newCarTabPagesToTheEndAndOpensItsItems() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = tab(activity, "新车", KanCeFragment.class);
        RvAdapterOfNewCar adapter = (RvAdapterOfNewCar) rv.getAdapter();
        assertEquals(asList("全新一代奥迪A6L正式上市 售价42.79万起"), texts(row(rv, 0)));
        // Position 19 is the last of the first 20 rows; reaching it makes the list ask for the
        // next page, and the list then grows to 25.
        row(rv, 19);
        waitFor(() -> adapter.getItemCount() == 25);
        // Position 19 holds newcar-20 and position 20 holds newcar-21, so the second page follows
        // on with no gap or repeat. Position 24 holding newcar-25 fixes that page at 5 items.
        assertEquals(asList("newcar-20", "newcar-21", "newcar-25"),
                asList(adapter.getItem(19).getNewsId(), adapter.getItem(20).getNewsId(), adapter.getItem(24).getNewsId()));
        // Position 22 carries newcar-23 by that numbering, and its id and title must reach
        // NewsDetailsActivity in the KEY_BUNDLE extra.
        row(rv, 22).performClick();
        // Reaching the last row again after the final page, and then idling, must load nothing
        // more: the count stays 25 and no toast appears.
        row(rv, 24);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, adapter.getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        Bundle b = intent.getBundleExtra(KeySet.KEY_BUNDLE);
        assertEquals(asList("newcar-23", "红旗HS7 PHEV上市 售价23.98万起"), asList(b.getString("id"), b.getString("title")));
        // Switching tabs reuses the same activity; the other tab's list must also reach 20 items
        // and start with its own first headline.
        rv = tab(activity, "对比", ZiXunFragment.class);
        assertEquals(asList("11月国内乘用车零售销量同比增长12%"), texts(row(rv, 0)));
    }

    @Test
    public void guideTabAsksAgainForTheIdsOfAFailedLoadMore() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = tab(activity, "导购", WoDeFragment.class);
        // With the server stopped, reaching row 19 starts a load-more that fails and shows the
        // network-failure toast. The server is restarted in finally even if the wait fails.
        TestSupport.stopServer();
        try {
            row(rv, 19);
            waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.startServer();
        }
        // Scrolling far up and back down to row 19 triggers the load-more a second time. Position
        // 20 holding guide-21 shows that the retry asks for the page that failed and does not skip
        // past it.
        rv.scrollBy(0, -100000);
        row(rv, 19);
        waitFor(() -> rv.getAdapter().getItemCount() == 25);
        assertEquals("guide-21", ((RvAdapterOfNewCar) rv.getAdapter()).getItem(20).getNewsId());
    }

    @Test
    public void articleShowsItsBlocksAndWithoutABundleMakesNoRequest() throws Exception {
        // The server is stopped so that any request made by a screen opened without a bundle would
        // end in the failure toast. Ten rounds of sleeping 100 ms and idling the main looper give
        // such a request time to fail before the checks for no toast and an empty list.
        TestSupport.stopServer();
        try {
            NewsDetailsActivity empty = Robolectric.buildActivity(NewsDetailsActivity.class).setup().get();
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv_news_content)).getAdapter().getItemCount());
        } finally {
            TestSupport.startServer();
        }
        // With an id and a title in the bundle, the screen loads three content blocks and shows
        // the bundle's title both in tv_title and as the first row.
        Bundle bundle = new Bundle();
        bundle.putString("id", "newcar-3");
        bundle.putString("title", "小米SU7 Ultra量产版发布 零百加速1.98秒");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra(KeySet.KEY_BUNDLE, bundle);
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_news_content);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(bundle.getString("title"), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(asList(bundle.getString("title")), texts(row(rv, 0)));
        // Each content row shows either text or an image: row 1 hides tv_content and shows
        // iv_content, and row 2 does the reverse.
        assertEquals(asList(View.GONE, View.VISIBLE), visibilities(row(rv, 1)));
        assertEquals(asList(View.VISIBLE, View.GONE), visibilities(row(rv, 2)));
    }

    /**
     * Gives the text view's visibility, then the image view's, in the order the pairs above are
     * written.
     */
    private static java.util.List<Integer> visibilities(View row) {
        return asList(row.findViewById(R.id.tv_content).getVisibility(), row.findViewById(R.id.iv_content).getVisibility());
    }
}

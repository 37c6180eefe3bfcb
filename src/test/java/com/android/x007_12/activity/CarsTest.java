/*
 * Robolectric tests of the car screens, driven by the shared local server and the static list
 * StaticData.result. They cover the brand list's order, group headers, side index bar and clicks
 * into details and search, a rebound row's logo on a slow network, name search, a brand's grouped
 * car list and one car's model list. Three tests first open AllCarActivity through allCars so the
 * brands are loaded. The last two reach the model screen through a shared helper that clicks a
 * car's more button.
 */
package com.android.x007_12.activity;

import static com.android.x007_12.TestSupport.texts;
import static com.android.x007_12.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.x007_12.R;
import com.android.x007_12.TestSupport;
import com.android.x007_12.allcarlist.IndexBar;
import com.android.x007_12.allcarlist.RecyclerViewAdapter;
import com.android.x007_12.bean.AllCarBean;
import com.android.x007_12.bean.CarDetailsBean;
import com.android.x007_12.data.StaticData;
import com.google.gson.Gson;
import com.tortalia.basemodle.login.KeySet;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The brand list, brand search, a brand's cars and one car's models. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {
    /**
     * The expected adapter order of the fourteen brands, grouped by initial letter.
     */
    static final List<String> SORTED = asList("奥迪", "宝马", "本田", "奔驰", "比亚迪", "别克", "长安", "大众",
            "丰田", "福特", "哈弗", "吉利汽车", "捷豹", "日产");
    /**
     * Adapter positions where a new initial begins, so only these rows should carry a header. For
     * example, 1 opens the group that runs through 5, and 6 starts the next.
     */
    static final List<Integer> GROUP_STARTS = asList(0, 1, 6, 7, 8, 10, 11, 13);

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void clearBrands() {
        // StaticData.result is static and survives between tests, so it is emptied before each
        // one.
        StaticData.result.clear();
    }

    /**
     * Runs the activity through setup(), which brings it to resumed and visible, and returns it.
     */
    private static <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Puts the bundle, which may be null, under KeySet.KEY_BUNDLE, the same key BaseActivity.start
     * uses.
     */
    private static Intent intent(Class<?> cls, Bundle bundle) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(KeySet.KEY_BUNDLE, bundle);
    }

    private static AllCarActivity allCars() throws Exception {
        AllCarActivity a = start(AllCarActivity.class, intent(AllCarActivity.class, null));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Waits until a RecyclerViewAdapter is attached and at least one row exists.
        waitFor(() -> rv.getAdapter() instanceof RecyclerViewAdapter && rv.getChildCount() > 0);
        return a;
    }

    private static void checkHeaders(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int pos = rv.getChildAdapterPosition(child);
            // A row must have a top decoration taller than zero exactly when its position opens a
            // group: position 1 needs one, position 2 must not.
            assertEquals("row " + pos, GROUP_STARTS.contains(pos), rv.getLayoutManager().getTopDecorationHeight(child) > 0);
        }
    }

    @Test
    public void brandListIsSortedWithHeadersIndexAndOpensDetailsAndSearch() throws Exception {
        AllCarActivity a = allCars();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows off screen are compared too.
        for (AllCarBean.ResultBean b : ((RecyclerViewAdapter) rv.getAdapter()).getDataList()) {
            names.add(b.getName());
        }
        assertEquals(SORTED, names);
        // Only attached rows are checked, which covers the part of the list currently laid out.
        checkHeaders(rv);
        IndexBar bar = a.findViewById(R.id.index_bar);
        for (String letter : asList("F", "Z", "B")) {
            // Touches the middle of the letter's slot, assuming the bar splits its height into 26
            // equal slots; for F that is (5 + 0.5) / 26 of the height.
            float y = (letter.charAt(0) - 'A' + 0.5f) / 26 * bar.getHeight();
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // B must bring position 1, its group start, to the top, and F must bring position 8. Z
            // has no brand of its own and must leave the list at 8.
            assertEquals(letter, letter.equals("B") ? 1 : 8, lm.findFirstVisibleItemPosition());
            checkHeaders(rv);
        }
        // Position 2 is the third brand, whose id from the server is 5; its click must start
        // CarDetailsActivity with the id and title in the bundle.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarDetailsActivity.class.getName(), next.getComponent().getClassName());
        Bundle b = next.getBundleExtra(KeySet.KEY_BUNDLE);
        assertEquals(asList("5", "本田"), asList(b.getString("id"), b.getString("title")));
        // getNextStartedActivity pops the recorded starts, so the next read sees the search
        // click's intent, not the details one.
        a.findViewById(R.id.rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first brand's logo is slow to come and the second's is missing, as on a slow network. */
    @Test
    public void aRowBoundAgainNeverShowsTheLogoOfItsEarlierBrand() throws Exception {
        // A 7×3 PNG served as the slow logo; it is the image the row would show if the late reply
        // won.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back below for the logo URLs.
        HttpServer logos = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /a.png is served, after a half-second delay; /b.png has no context, so the server
        // answers it with 404.
        logos.createContext("/a.png", ex -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        // A pooled executor keeps the delayed handler from holding up other requests such as
        // /b.png, which the default single dispatcher thread would do.
        logos.setExecutor(Executors.newCachedThreadPool());
        logos.start();
        String url = "http://127.0.0.1:" + logos.getAddress().getPort();
        // Two brands go into StaticData.result before the activity opens. They are written with
        // single quotes and unquoted keys, which Gson's lenient fromJson accepts.
        for (String brand : asList("{id:'1',name:'奥迪',initial:'A',logo:'" + url + "/a.png'}", "{id:'2',name:'宝马',initial:'B',logo:'" + url + "/b.png'}")) {
            StaticData.result.add(new Gson().fromJson(brand, AllCarBean.ResultBean.class));
        }
        try {
            AllCarActivity a = allCars();
            RecyclerView rv = a.findViewById(R.id.recycler_view);
            // Takes the holder showing the first brand, whose slow logo is still pending, and
            // binds it again to the second brand, whose logo fails.
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
            ((RecyclerView.Adapter) rv.getAdapter()).onBindViewHolder(holder, 1);
            // Sleeps and idles for about 1500 ms in all, past the 500 ms delay, so the first
            // logo's reply has had time to arrive and be posted.
            for (int i = 0; i < 15; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Drawable shown = ((TextView) holder.itemView.findViewById(R.id.app_icon)).getCompoundDrawables()[1];
            // The rebound row must end up with the placeholder, matched by intrinsic width, and
            // not with the first brand's late logo.
            assertEquals(a.getResources().getDrawable(R.mipmap.shouye_header_zanwei).getIntrinsicWidth(), shown.getIntrinsicWidth());
        } finally {
            // Stops the logo server even when the checks fail, so its port and threads do not
            // outlive the test.
            logos.stop(0);
        }
    }

    @Test
    public void searchFiltersBrandsByName() throws Exception {
        // Opens the brand list first so StaticData.result is filled before searching.
        allCars();
        SearchActivity s = start(SearchActivity.class, intent(SearchActivity.class, null));
        RecyclerView rv = s.findViewById(R.id.rv_search);
        EditText et = s.findViewById(R.id.et_search);
        View go = s.findViewById(R.id.tv_search);
        et.setText("比");
        go.performClick();
        // A one-character query must leave exactly one row.
        waitFor(() -> asList("比亚迪").equals(texts(rv)));
        et.setText("");
        go.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty query shows a prompt toast and leaves the earlier result on screen.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("比亚迪"), texts(rv));
        et.setText("无此车");
        go.performClick();
        waitFor(() -> texts(rv).isEmpty());
        // A query with no match empties the list but leaves all fourteen brands in
        // StaticData.result.
        assertEquals(14, StaticData.result.size());
    }

    /** Needs a tall screen so both of 奥迪's groups are laid out. */
    private static Intent lookMoreOfAudiA7(List<String> shown) throws Exception {
        // Opens the details of the brand with id 1, passing id and title in the bundle the screen
        // reads.
        Bundle b = new Bundle();
        b.putString("id", "1");
        b.putString("title", "奥迪");
        CarDetailsActivity a = start(CarDetailsActivity.class, intent(CarDetailsActivity.class, b));
        RecyclerView rv = a.findViewById(R.id.rv_cars_listt);
        // Waits until a car from the second group has been bound, so both groups are on screen.
        waitFor(() -> texts(rv).contains("奥迪A7"));
        // Binds every row once more; the check that follows expects each inner list to still have
        // exactly one item decoration, so rebinding must not stack another.
        rv.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_cars_1)).getItemDecorationCount());
        // Collects every shown text on the screen for the caller to check.
        shown.addAll(texts(a.getWindow().getDecorView()));
        // Outer position 1 is the second group; the first row of its inner list is the car whose
        // more button is clicked.
        View row = ((RecyclerView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_cars_1))
                .findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.tv_look_more).performClick();
        // Returns the intent the more button started; Robolectric records it without opening the
        // screen.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A height of 1000dp lets both groups be laid out at once, as the helper needs.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void carDetailsListGroupsAndCarsAndOpensModels() throws Exception {
        List<String> shown = new ArrayList<>();
        // The screen must show the brand title, both group names, and for each car its name, a
        // full name made of group and car name joined by a space, its sale status and a more
        // button.
        Intent next = lookMoreOfAudiA7(shown);
        assertTrue(shown.toString(), shown.containsAll(asList("奥迪", "一汽-大众奥迪", "奥迪A4L", "全名：一汽-大众奥迪 奥迪A4L",
                "销售状态：在销", "查看更多", "奥迪Q5L", "奥迪(进口)", "奥迪A7", "全名：奥迪(进口) 奥迪A7")));
        assertEquals(SomeOneCarDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The title passed on is the group name and car name joined by a space, the same text as
        // the full-name line.
        assertEquals("奥迪(进口) 奥迪A7", next.getStringExtra("title"));
        // The models travel as a Serializable list under listBeans; entry 1, the second model, is
        // checked by name.
        List<?> models = (List<?>) next.getSerializableExtra("listBeans");
        assertEquals("2023款 55 TFSI quattro 竞技版", ((CarDetailsBean.ResultBean.CarlistBean.ListBean) models.get(1)).getName());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void modelListShowsEachModel() throws Exception {
        // Starts the model screen with the exact intent the details screen produced, so the
        // hand-off between the two is what gets tested.
        SomeOneCarDetailsActivity a = start(SomeOneCarDetailsActivity.class, lookMoreOfAudiA7(new ArrayList<>()));
        // The car has two models, so two rows are expected once they bind.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_car_details)).getChildCount() == 2);
        // The whole screen's texts in layout order: the title first, then for each model its name
        // followed by production status, sale status, year, type and price.
        assertEquals(asList("奥迪(进口) 奥迪A7",
                "2024款 45 TFSI 臻选型", "生产状态：在产", "销售状态：在销", "款型年代：2024", "所属类型：中大型车", "价格：58.78万",
                "2023款 55 TFSI quattro 竞技版", "生产状态：停产", "销售状态：停销", "款型年代：2023", "所属类型：中大型车", "价格：69.98万"),
                texts(a.getWindow().getDecorView()));
    }
}

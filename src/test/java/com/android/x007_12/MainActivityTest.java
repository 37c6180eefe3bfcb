package com.android.x007_12;

import static com.android.x007_12.TestSupport.texts;
import static com.android.x007_12.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.x007_12.data.StaticData;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Test
    public void startsWithFourTabsAndFetchesTheBrands() throws Exception {
        StaticData.result.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> StaticData.result.size() == 14);
        List<String> shown = texts(activity.findViewById(R.id.tabView));
        System.out.println(shown);
        assertTrue(shown.containsAll(java.util.Arrays.asList("首页", "新车", "对比", "导购")));
    }
}

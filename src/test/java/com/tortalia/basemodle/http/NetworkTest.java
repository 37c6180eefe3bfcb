/*
 * Calls ApiService directly against the test server, and checks that a failed request is handled
 * on screen. getInstance(false) serves the content API and getInstance(true) the account API.
 * blockingFirst waits for the first emission, so both calls finish on the test thread before their
 * bodies are parsed with Gson. The failure test stops the server and opens CarDetailsActivity with
 * id 1. It expects the network-failure toast, an empty list and an activity that is not finishing,
 * then restarts the server in finally.
 */
package com.tortalia.basemodle.http;

import static com.android.x007_12.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.android.x007_12.R;
import com.android.x007_12.TestSupport;
import com.android.x007_12.activity.CarDetailsActivity;
import com.android.x007_12.bean.AllCarBean;
import com.google.gson.Gson;
import com.tortalia.basemodle.login.KeySet;
import com.tortalia.basemodle.login.UserInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Test
    public void contentAndAccountCallsComeBackParsed() throws Exception {
        ApiService content = ApiRetrofit.getInstance(false).getApiService();
        // The brand list must parse into AllCarBean with 14 results, the same count the home-tab
        // refresh test expects in StaticData.result.
        String brands = content.getOfNoParemers("http://api.jisuapi.com/car/brand?appkey=YOUR_APPKEY").blockingFirst().string();
        assertEquals(14, new Gson().fromJson(brands, AllCarBean.class).getResult().size());
        ApiService account = ApiRetrofit.getInstance(true).getApiService();
        // The login must come back as a UserInfoBean whose nested user name is the test user's.
        String user = account.login("https://api.example:8080/api/v1/fCuser/login", "13800138000", "123456").blockingFirst().string();
        assertEquals("测试用户", new Gson().fromJson(user, UserInfoBean.class).getData().getFCuser().getName());
    }

    @Test
    public void aFailedRequestShowsAToastAndCrashesNothing() throws Exception {
        TestSupport.stopServer();
        try {
            Bundle bundle = new Bundle();
            bundle.putString("id", "1");
            Intent intent = new Intent().putExtra(KeySet.KEY_BUNDLE, bundle);
            CarDetailsActivity activity = Robolectric.buildActivity(CarDetailsActivity.class, intent).setup().get();
            waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_cars_listt)).getAdapter().getItemCount());
            assertTrue(!activity.isFinishing());
        } finally {
            TestSupport.startServer();
        }
    }
}

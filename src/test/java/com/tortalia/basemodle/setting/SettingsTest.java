/*
 * Covers SettingActivity's cache size, cache clearing, update check and links, and the history
 * list of ScanJiLuActivity with the screen a row opens. Rows are written through CommonUtils into
 * the shared database. The logged-in phone is set with UserInfo.saveUserInfo, because the list
 * shows just that phone's rows. The swipe test reaches the ItemTouchHelper callback by reflection
 * and calls onSwiped directly, then checks both the list and the database.
 */
package com.tortalia.basemodle.setting;

import static com.android.x007_12.TestSupport.texts;
import static com.android.x007_12.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.webkit.WebView;
import android.widget.TextView;

import com.scanhistory.entity.ScanHistory;
import com.tortalia.basemodle.R;
import com.tortalia.basemodle.http.Initialization;
import com.tortalia.basemodle.login.KeySet;
import com.tortalia.basemodle.login.UserInfo;
import com.tortalia.basemodle.login.UserInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** SettingActivity, and ScanJiLuActivity with ShowShouCangActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void settingsShowAndClearTheCacheAndOpenTheRows() throws Exception {
        // A 2048-byte file gives the label 2.00KB (2048 / 1024), so the assertion needs the cache
        // to hold nothing else.
        File cache = new File(Initialization.getContext().getCacheDir(), "c.bin");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[2048]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView clear = a.findViewById(R.id.tv_clear);
        assertEquals("清除缓存  2.00KB", clear.getText().toString());
        a.findViewById(R.id.ll_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !cache.exists());
        assertEquals("成功清除缓存2.00KB", getTextOfLatestToast());
        assertEquals("清除缓存  0.00KB", clear.getText().toString());
        a.findViewById(R.id.ll_update).performClick();
        assertEquals("当前已是最新版本", getTextOfLatestToast());
        // Each pair holds a row id and the activity that tapping the row must start.
        for (Object[] row : new Object[][] {{R.id.ll_zhanghao_xinxi, ZhangHaoInfoActivity.class},
                {R.id.ll_zhanghao_shoucang, ScanJiLuActivity.class}, {R.id.ll_about_us, AboutUsActivity.class}}) {
            a.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutShowsNoRows() throws Exception {
        // A stored row exists, yet with no user saved the not-logged-in toast shows and the list
        // stays empty.
        utils().insertHis(new ScanHistory(null, null, "", "u", "t", 0, "out"));
        ScanJiLuActivity a = Robolectric.buildActivity(ScanJiLuActivity.class).setup().get();
        assertEquals("没有登录", getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_history)).getAdapter().getItemCount());
    }

    @Test
    public void listsTheUsersRowsSwipeDeletesByTimeAndTapOpensTheRow() throws Exception {
        CommonUtils cu = utils();
        String t1 = "2020-01-01 10:00", t2 = "2020-01-02 11:00";
        // Rows of two phones at two time values; just the saved user's two rows must appear, each
        // shown as its title and then its time.
        cu.inserMultHis(asList(new ScanHistory(null, null, "13911110001", "http://a/1", "一", 1, t1),
                new ScanHistory(null, null, "13911110002", "http://b/1", "他", 1, t1),
                new ScanHistory(null, null, "13911110002", "http://b/2", "他二", 2, t2),
                new ScanHistory(null, null, "13911110001", "http://a/2", "二", 2, t2)));
        UserInfoBean.DataBean.FCuserBean user = new UserInfoBean.DataBean.FCuserBean();
        user.setPhone("13911110001");
        UserInfo.saveUserInfo(user);
        ScanJiLuActivity a = Robolectric.buildActivity(ScanJiLuActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_history);
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals(asList("一", t1, "二", t2), texts(rv));

        // ItemTouchHelper keeps its callback in the private field mCallback, and the helper is
        // taken as the list's first item decoration.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ((ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(0))).onSwiped(rv.findViewHolderForAdapterPosition(0), ItemTouchHelper.END);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals(asList("二", t2), texts(rv));
        assertEquals("已删除", getTextOfLatestToast());
        // The swipe removes the saved user's row at the first time value. The other phone's row
        // with the same time survives, and both rows at the second time remain.
        assertEquals("13911110002", cu.queryBuilderByTime(t1).get(0).getPhone());
        assertEquals(1, cu.queryBuilderByTime(t1).size());
        assertEquals(2, cu.queryBuilderByTime(t2).size());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // The tap starts an implicit Intent by action with the default category, carrying the
        // row's int field value 2 under KEY_INDEX. resolveActivity shows that the manifest maps
        // that action to ShowShouCangActivity.
        assertEquals("com.android.x007_12.ShowShouCangActivity", i.getAction());
        assertTrue(i.hasCategory(Intent.CATEGORY_DEFAULT));
        assertEquals(2, i.getIntExtra(KeySet.KEY_INDEX, 0));
        assertEquals(ShowShouCangActivity.class.getName(), a.getPackageManager().resolveActivity(i, 0).activityInfo.name);
        // Built with that Intent, ShowShouCangActivity must show the row's title and load its url
        // in the WebView.
        ShowShouCangActivity s = Robolectric.buildActivity(ShowShouCangActivity.class, i).setup().get();
        assertEquals("二", ((TextView) s.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://a/2", shadowOf((WebView) s.findViewById(R.id.wv_shou_cang)).getLastLoadedUrl());
    }

    private static CommonUtils utils() {
        return new CommonUtils(Initialization.getContext(), Initialization.getDaoManager());
    }
}

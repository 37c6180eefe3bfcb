/*
 * Reads and writes the logged-in user in one private preference file, through the context held by
 * Initialization. A user counts as logged in exactly when a non-empty phone is stored. So
 * saveUserInfo logs the user in, and loginOut, which empties the file, logs them out.
 */
package com.tortalia.basemodle.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tortalia.basemodle.http.Initialization;

public class UserInfo {
    public static boolean isLogin() {
        SharedPreferences sharedPreferences = Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE);
        String phone = sharedPreferences.getString(KeySet.KEY_PHONE, "");
        return !TextUtils.isEmpty(phone);
    }

    public static void saveUserInfo(UserInfoBean.DataBean.FCuserBean fCuserBean) {
        SharedPreferences sharedPreferences = Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing a null string to putString removes that key. A bean with no phone therefore
        // leaves isLogin reporting false.
        editor.putString(KeySet.KEY_PHONE, fCuserBean.getPhone());
        editor.putString(KeySet.KEY_CREATE_TIME, fCuserBean.getCreate_time());
        editor.putString(KeySet.KEY_NAME, fCuserBean.getName());
        editor.putInt(KeySet.KEY_ID, fCuserBean.getId());
        editor.apply();
    }

    public static UserInfoBean.DataBean.FCuserBean getUserInfo() {
        SharedPreferences sharedPreferences = Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE);
        UserInfoBean.DataBean.FCuserBean fCuserBean = new UserInfoBean.DataBean.FCuserBean();
        String phone = sharedPreferences.getString(KeySet.KEY_PHONE, "");
        String create_time = sharedPreferences.getString(KeySet.KEY_CREATE_TIME, "");
        String name = sharedPreferences.getString(KeySet.KEY_NAME, "");
        // When nothing was saved, for example after loginOut, the id falls back to -1 and the
        // strings to empty. The returned bean is never null, so callers must use isLogin rather
        // than a null check.
        int id = sharedPreferences.getInt(KeySet.KEY_ID, -1);
        fCuserBean.setName(name);
        fCuserBean.setPhone(phone);
        fCuserBean.setCreate_time(create_time);
        fCuserBean.setId(id);
        return fCuserBean;
    }
    public static void loginOut(){
        SharedPreferences sharedPreferences = Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE);
        // clear removes every key in the user_info file, not only the four user fields.
        sharedPreferences.edit().clear().apply();
    }
}

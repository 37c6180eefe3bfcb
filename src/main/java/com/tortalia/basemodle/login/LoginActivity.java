/*
 * Login screen: validates the typed phone number and password, then posts them to the login
 * endpoint through ApiService. On success it stores the returned user through UserInfo, sets a
 * result, posts an EventBus event and closes. The request runs on a new thread and its response is
 * handled on the main thread inside a BaseObserver, so toasts and finish happen on the UI thread.
 * The other button opens RegisterActivity instead.
 */
package com.tortalia.basemodle.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortalia.basemodle.R;
import com.tortalia.basemodle.http.ApiRetrofit;
import com.tortalia.basemodle.http.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    Button regist_in_button;
    EditText password;
    AutoCompleteTextView phone;
    TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        regist_in_button = findViewById(R.id.regist_in_button);
        password = findViewById(R.id.password);
        phone = findViewById(R.id.phone);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("登录");

        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.regist_in_button).setOnClickListener(this);
        findViewById(R.id.sign_in_button).setOnClickListener(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.regist_in_button) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.sign_in_button) {
            String phones = phone.getText().toString();
            String pwd = this.password.getText().toString();
            // Only an exact trimmed length of 11 passes. For example, a 10-character entry shows
            // the format toast, while 11 characters of any kind are accepted, since digits are not
            // checked.
            if (phones == null || phones.trim().length() != 11) {
                ToastUtil.showToast(this, "手机号码格式错误");
            } else if (pwd == null || pwd.trim().length() < 6) {
                ToastUtil.showToast(this, "密码必须大于6位");
            } else {
                // The untrimmed phone and password are sent, so surrounding spaces reach the
                // server even though validation trimmed them. subscribeOn moves the network call
                // off the UI thread, and observeOn brings the handler back to it.
                ApiRetrofit.getInstance(true).getApiService().login("https://api.example:8080/api/v1/fCuser/login", phones, pwd)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<ResponseBody>(this, true) {
                            @Override
                            public void onHandleNext(ResponseBody responseBody) {
                                try {
                                    Gson gson = new Gson();
                                    // string() reads the whole body once and can throw
                                    // IOException, which the catch below turns into a
                                    // network-failure toast.
                                    String res = responseBody.string();
                                    UserInfoBean userInfoBean = gson.fromJson(res, UserInfoBean.class);
                                    if (userInfoBean != null) {
                                        // Either code 0 or the message "success" counts as a
                                        // successful login. For example, code 1 with msg "success"
                                        // still logs the user in.
                                        if (userInfoBean.getCode() == 0 || "success".equals(userInfoBean.getMsg())) {
                                            UserInfoBean.DataBean.FCuserBean fCuserBean = userInfoBean.getData().getFCuser();
                                            UserInfo.saveUserInfo(fCuserBean);
                                            // The user is saved before the result, event and
                                            // finish, so listeners reacting to the event already
                                            // see the stored user. apply updates the in-memory
                                            // preferences at once and writes to disk later.
                                            LoginActivity.this.setResult(KeySet.RESULT_OK);
                                            EventBus.getDefault().post(KeySet.LOGIN_SUCCESS);
                                            ToastUtil.showToast(LoginActivity.this, "登录成功");
                                            LoginActivity.this.finish();

                                        } else {
                                            ToastUtil.showToast(LoginActivity.this, userInfoBean.getMsg());
                                        }
                                        // Runs only when Gson produced a bean. An empty body makes
                                        // fromJson return null, and nothing is shown in that case.
                                        Log.d("", res);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(LoginActivity.this, "网络请求失败");
                                }


                            }
                        });
            }
        }
    }
}

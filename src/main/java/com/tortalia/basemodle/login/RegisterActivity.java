/*
 * Registration screen: checks the phone, password, repeated password and nickname in that order,
 * showing a toast for the first rule that fails, then posts them to the register endpoint. The
 * response is parsed with org.json rather than a bean class. Code 0 means success and closes the
 * screen, and any other code shows the server's msg. As on the login screen, the request runs on a
 * new thread and the handler runs on the main thread.
 */
package com.tortalia.basemodle.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortalia.basemodle.R;
import com.tortalia.basemodle.http.ApiRetrofit;
import com.tortalia.basemodle.http.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    AutoCompleteTextView phone;
    TextView tv_title;
    EditText password;
    EditText passwordagin;
    EditText name;
    Button register_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_register;
    }

    private void initView() {
        phone = findViewById(R.id.phone);
        tv_title = findViewById(R.id.tv_title);
        password = findViewById(R.id.password);
        passwordagin = findViewById(R.id.passwordagin);
        name = findViewById(R.id.name);
        register_button = findViewById(R.id.register_button);
        register_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        tv_title.setText("注册");
    }

    private void register() {

        String phones = phone.getText().toString();
        String pwd = this.password.getText().toString();
        String pwdagain = passwordagin.getText().toString();
        String mname = name.getText().toString();
        // The checks stop at the first failure, so an invalid phone hides any password or nickname
        // problem.
        if (phones == null || phones.trim().length() != 11) {
            ToastUtil.showToast(this, "手机号码格式错误");
        } else if (pwd == null || pwd.trim().length() < 6) {
            ToastUtil.showToast(this, "密码必须大于6位");
        } else if (!pwd.equals(pwdagain)) {
            ToastUtil.showToast(this, "两次输入密码不一致");
        } else if (mname == null || mname.length() < 1) {
            ToastUtil.showToast(this, "请输入您的昵称");
        } else {
            // The untrimmed values are sent, and the absolute address passed through @Url decides
            // where the request goes.
            ApiRetrofit.getInstance(true).getApiService().register("https://api.example:8080/api/v1/fCuser", phones, pwd, mname)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResponseBody>(this, true) {
                        @Override
                        public void onHandleNext(ResponseBody responseBody) {
                            try {
                                String res = responseBody.string();
                                JSONObject jsonObject = new JSONObject(res);
                                if (jsonObject != null) {
                                    // getInt throws JSONException when code is missing or not
                                    // numeric. That lands in the second catch, which shows the
                                    // same failure toast as a read error.
                                    int code = jsonObject.getInt("code");
                                    if (code == 0) {
                                        ToastUtil.showToast(RegisterActivity.this, "恭喜，注册成功");
                                        RegisterActivity.this.finish();
                                    } else {
                                        // getString also throws JSONException when msg is absent,
                                        // which ends in the same failure toast.
                                        ToastUtil.showToast(RegisterActivity.this, jsonObject.getString("msg"));
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(RegisterActivity.this, "网络请求失败");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(RegisterActivity.this, "网络请求失败");
                            }
                            Log.d("", "");
                        }
                    });
        }
    }
}

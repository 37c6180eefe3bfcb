package com.tortalia.basemodle.http;

import android.content.Context;

import com.tortalia.basemodle.login.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each reply to onHandleNext. A failed request is printed and, when showError is set, shown
 * to the user as a toast.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private Context context;
    private boolean showError;

    public BaseObserver(Context context, boolean showError) {
        this.context = context;
        this.showError = showError;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onHandleNext(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (showError) {
            ToastUtil.showToast(context, "网络请求失败");
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onHandleNext(T t);
}

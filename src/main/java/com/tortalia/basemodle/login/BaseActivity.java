package com.tortalia.basemodle.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the screen's layout and binds its views before the subclass goes on with onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
    }

    public abstract int layoutId();

    public static void start(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    /**
     * The bundle travels under KeySet.KEY_BUNDLE, where the screens read it.
     */
    public static void start(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(KeySet.KEY_BUNDLE, bundle);
        context.startActivity(intent);
    }
}

package com.tortalia.basemodle.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tortalia.basemodle.R;
import com.tortalia.basemodle.login.BaseActivity;
import com.tortalia.basemodle.login.KeySet;

/**
 * Shows one favourite: its saved title in the title bar, and its saved url in a WebView. Started
 * by ScanJiLuActivity through the action "<process name>.ShowShouCangActivity".
 */
public class ShowShouCangActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra(KeySet.KEY_TITLE));
        WebView webView = findViewById(R.id.wv_shou_cang);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(KeySet.KEY_URL);
        // A favourite tapped with no saved item arrives without extras.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_show_shou_cang;
    }
}

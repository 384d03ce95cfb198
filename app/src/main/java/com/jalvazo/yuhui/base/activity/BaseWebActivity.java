package com.jalvazo.yuhui.base.activity;

import android.os.Bundle;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.view.X5WebView;
import com.fdy.common.mvp.IPresenter;
import com.fdy.common.view.titlebar.widget.CommonTitleBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Screen showing one H5 page in R.id.webView. The page address and the title come from the extras
 * "url" and "title"; the title goes to the centre of R.id.titleBar when the layout has one.
 */
public abstract class BaseWebActivity<P extends IPresenter> extends BaseActivity<P> {

    protected String url;
    protected String title;
    protected X5WebView mWebView;
    protected CommonTitleBar mCommonTitleBar;

    @Override
    protected void getBundleExtras(Bundle extras) {
        url = extras.getString("url");
        title = extras.getString("title");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.webView);
        mCommonTitleBar = findViewById(R.id.titleBar);
        if (mCommonTitleBar != null) {
            mCommonTitleBar.getCenterTextView().setText(title);
        }
    }

    /**
     * Adds the JS bridge (when given) as "android", reports the loading progress (complete at 100)
     * and loads the url.
     */
    protected void initWebView(String url, Object jsInterface, final onWebProgressListener listener) {
        if (jsInterface != null) {
            mWebView.addJavascriptInterface(jsInterface, "android");
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (listener == null) return;
                if (newProgress >= 100) {
                    listener.onProgressComplete();
                } else {
                    listener.onProgressStart(newProgress);
                }
            }
        });
        mWebView.loadUrl(url);
    }

    public interface onWebProgressListener {
        void onProgressStart(int newProgress);

        void onProgressComplete();
    }
}

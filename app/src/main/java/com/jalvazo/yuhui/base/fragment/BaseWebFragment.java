package com.jalvazo.yuhui.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.base.activity.BaseWebActivity;
import com.jalvazo.yuhui.view.X5WebView;
import com.fdy.common.mvp.IPresenter;
import com.fdy.common.view.status.StatusLayoutManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Fragment showing one H5 page in R.id.webView, with a status layout over it. The page address
 * comes from the argument "url".
 */
public abstract class BaseWebFragment<P extends IPresenter> extends BaseFragment<P> {

    protected String url;
    protected X5WebView mWebView;
    protected StatusLayoutManager statusLayoutManager;

    @Override
    protected void getArgumentsExtras(Bundle extras) {
        url = extras.getString("url");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mWebView = mRootView.findViewById(R.id.webView);
        statusLayoutManager = new StatusLayoutManager.Builder(mWebView).build();
    }

    /**
     * Adds the JS bridge (when given) as "android", reports the loading progress, shows the page
     * when it is complete and loads the url.
     */
    protected void initWebView(String url, Object jsInterface, final BaseWebActivity.onWebProgressListener listener) {
        if (jsInterface != null) {
            mWebView.addJavascriptInterface(jsInterface, "android");
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    statusLayoutManager.showSuccessLayout();
                    if (listener != null) listener.onProgressComplete();
                } else if (listener != null) {
                    listener.onProgressStart(newProgress);
                }
            }
        });
        mWebView.loadUrl(url);
    }
}

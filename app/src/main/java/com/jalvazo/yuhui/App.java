package com.jalvazo.yuhui;

import android.text.TextUtils;

import com.jalvazo.yuhui.bean.user.UserInfoSp;
import com.jalvazo.yuhui.constans.ComParamContact;
import com.jalvazo.yuhui.http.TokenInterceptor;
import com.jalvazo.yuhui.http.UrlV2Interceptor;
import com.jalvazo.yuhui.util.ChatUtils;
import com.blankj.utilcode.util.Utils;
import com.fdy.common.base.app.BaseApp;
import com.fdy.common.http.EasyHttp;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Request;
import timber.log.Timber;

/**
 * The application. It sets up the helpers, the HTTP client (V1 base URL, host switch for V2,
 * the stored token as Bearer header, token refresh on 401), customer-service chat and push.
 */
public class App extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Timber.plant(new Timber.DebugTree());

        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(ComParamContact.AppUrl.BASE_URL);
        EasyHttp.getInstance().addInterceptor(new UrlV2Interceptor());
        EasyHttp.getInstance().addInterceptor(chain -> {
            Request request = chain.request();
            String token = UserInfoSp.instance.getToken();
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        });
        EasyHttp.getInstance().addInterceptor(new TokenInterceptor());

        ChatUtils.Companion.initHx(this);
        JPushInterface.init(this);
    }
}

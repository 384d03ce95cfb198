/*
 * View contract for switching between loading, content, empty and error displays and for ending a
 * refresh; the error display receives the ApiException.
 */
package com.jalvazo.yuhui.base.mvp;

import com.fdy.common.http.exception.ApiException;
import com.fdy.common.mvp.IView;

public interface IStatusView extends IView {

    //完成刷新
    void finishRefresh(boolean success, boolean hasMore);

    //加载状态
    void showLoadStatus();

    //显示内容
    void showContentStatus();

    //显示空态
    void showEmptyStatus();

    //显示错误态
    void showErrorStatus(ApiException error);
}

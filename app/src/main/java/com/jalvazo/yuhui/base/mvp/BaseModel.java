package com.jalvazo.yuhui.base.mvp;

import com.fdy.common.mvp.IModel;

/**
 * Base of the models. They only build requests, so there is nothing to release.
 */
public class BaseModel implements IModel {

    @Override
    public void onDestroy() {
    }
}

// Stand-in for RxImagePicker (not served): one picked image.
package com.qingmei2.rximagepicker.entity;

import android.net.Uri;

public class Result {
    private final Uri uri;

    public Result(Uri uri) { this.uri = uri; }

    public Uri getUri() { return uri; }
}

// Stand-in for TalkCloud's Packager (classroom SDK, not served): the page-switch message of a document.
package com.classroomsdk.common;

import com.classroomsdk.bean.ShareDoc;

import org.json.JSONException;
import org.json.JSONObject;

public class Packager {
    public static JSONObject pageSendData(ShareDoc doc) {
        JSONObject data = new JSONObject();
        try {
            data.put("fileid", doc.getFileid());
            data.put("filename", doc.getFilename());
            data.put("currpage", 1);
        } catch (JSONException ignored) {
        }
        return data;
    }
}

// Stand-in for ShareSDK's Platform (MobTech SDK, not served). No network: a share reports onComplete, and
// showUser signs in a fixed user "<platform name in lower case>_uid_0001"; results arrive on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() { return db; }

    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }

    public void SSOSetting(boolean disable) { }

    /**
     * This stub always returns true, while ShareSDK checks whether the platform's client app is
     * installed.
     */
    public boolean isClientValid() { return true; }

    public boolean isAuthValid() { return db.userId != null; }

    public void removeAccount(boolean removeCookie) {
        db.token = db.userId = db.userName = db.userIcon = db.userGender = null;
    }

    /**
     * The account argument is ignored and no authorization page opens; the fixed user is stored
     * and reported at once.
     */
    public void showUser(String account) {
        String id = name.toLowerCase(Locale.US);
        db.userId = id + "_uid_0001";
        db.token = id + "_token_0001";
        db.userName = name + " user";
        db.userIcon = "";
        db.userGender = "m";
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.userId);
        res.put("nickname", db.userName);
        report(ACTION_USER_INFOR, res);
    }

    /**
     * The params are ignored and nothing is sent, yet onComplete is still reported.
     */
    public void share(ShareParams params) {
        report(ACTION_SHARE, new HashMap<String, Object>());
    }

    void report(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String title, text, url, titleUrl;
        private Bitmap imageData;

        public int getShareType() { return shareType; }

        public void setShareType(int shareType) { this.shareType = shareType; }

        public String getTitle() { return title; }

        public void setTitle(String title) { this.title = title; }

        public String getText() { return text; }

        public void setText(String text) { this.text = text; }

        public String getUrl() { return url; }

        public void setUrl(String url) { this.url = url; }

        public String getTitleUrl() { return titleUrl; }

        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

        public Bitmap getImageData() { return imageData; }

        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
    }
}

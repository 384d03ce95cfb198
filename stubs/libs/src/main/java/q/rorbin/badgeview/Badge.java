// Stand-in for BadgeView (not served): a red badge drawn on a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** 0 hides the badge, a negative number shows a plain dot. */
    void setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setExactMode(boolean isExact);

    Badge setShowShadow(boolean showShadow);

    Badge bindTarget(View view);

    void hide(boolean animate);
}

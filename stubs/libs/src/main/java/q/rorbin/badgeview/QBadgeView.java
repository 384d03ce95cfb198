// Stand-in for BadgeView (not served): draws the badge in the target's overlay at its top-right corner; one badge
// per target (binding a new one replaces the old).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class QBadgeView extends View implements Badge {
    private static final Map<View, Drawable> BADGES = new WeakHashMap<>();
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private final float mDensity;
    private View mTarget;
    private int mNumber;
    private boolean mExact;

    public QBadgeView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Badge bindTarget(View view) {
        Drawable old = BADGES.put(view, mDrawable);
        if (old != null) view.getOverlay().remove(old);
        mTarget = view;
        mDrawable.setBounds(0, 0, view.getWidth(), view.getHeight());
        view.getOverlay().add(mDrawable);
        return this;
    }

    @Override
    public void setBadgeNumber(int badgeNum) {
        mNumber = badgeNum;
        if (mTarget != null) mTarget.invalidate();
    }

    @Override
    public int getBadgeNumber() { return mNumber; }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        if (mTarget != null) mTarget.invalidate();
        return this;
    }

    /**
     * The shadow flag is ignored and no shadow is drawn, unlike BadgeView, which draws one when it
     * is on.
     */
    @Override
    public Badge setShowShadow(boolean showShadow) { return this; }

    /**
     * The animate flag is ignored and the badge simply vanishes, while BadgeView can play a hide
     * animation.
     */
    @Override
    public void hide(boolean animate) {
        if (mTarget == null) return;
        mTarget.getOverlay().remove(mDrawable);
        BADGES.remove(mTarget);
    }

    private class BadgeDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            if (mNumber == 0 || mTarget == null) return;
            Rect b = new Rect(0, 0, mTarget.getWidth(), mTarget.getHeight());
            paint.setColor(0xFFE84E40);
            if (mNumber < 0) {
                float r = 4 * mDensity;
                canvas.drawCircle(b.right - r, b.top + r, r, paint);
                return;
            }
            String text = !mExact && mNumber > 99 ? "99+" : String.valueOf(mNumber);
            paint.setTextSize(10 * mDensity);
            float r = 8 * mDensity, half = Math.max(r, paint.measureText(text) / 2 + 4 * mDensity);
            float cx = b.right - half, cy = b.top + r;
            canvas.drawRoundRect(cx - half, cy - r, cx + half, cy + r, r, r, paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }

        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }

        @Override public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }

        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}

// Stand-in for SmartRefreshLayout 1.x (not served): a FrameLayout around one content view. Pulling the content
// down past its top starts a refresh, pulling up past its end (or scrolling a RecyclerView to its end) starts a
// load-more; both call their listeners and show a spinner until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull feedback here is only a ProgressBar laid over the content at its top or bottom edge, unlike
 * the library's SmartRefreshLayout, whose header and footer views move with the drag and show
 * their own states.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true, enableLoadMore = false, manualLoadMore = false, noMoreData = false;
    private boolean refreshing = false, loading = false, dragging = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final ProgressBar spinner;
    private final int touchSlop;
    private float downY;
    private RecyclerView watched;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != spinner) return getChildAt(i);
        return null;
    }

    /** The view that scrolls: the content or the first scrolling view inside it. */
    private static View scrollTarget(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView || v instanceof WebView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View t = scrollTarget(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        spinner.bringToFront();
        View target = content() == null ? null : scrollTarget(content());
        if (target instanceof RecyclerView && target != watched) {
            watched = (RecyclerView) target;
            watched.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canPull(e.getY() - downY);
        }
        return dragging;
    }

    private boolean canPull(float dy) {
        if (Math.abs(dy) < touchSlop || refreshing || loading || content() == null) return false;
        View target = scrollTarget(content());
        if (target == null) target = content();
        if (dy > 0) return enableRefresh && !target.canScrollVertically(-1);
        return enableLoadMore && !noMoreData && !target.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View content = content();
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = canPull(dy);
                if (dragging && content != null) content.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.animate().translationY(0).setDuration(200).start();
                if (dragging && e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 > spinner.getLayoutParams().height) {
                    if (dy > 0) startRefresh(); else startLoadMore();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(e);
    }

    private void showSpinner(int gravity) {
        ((LayoutParams) spinner.getLayoutParams()).gravity = gravity | Gravity.CENTER_HORIZONTAL;
        spinner.setVisibility(VISIBLE);
        spinner.requestLayout();
    }

    private void startRefresh() {
        if (refreshing || loading || !enableRefresh) return;
        refreshing = true;
        showSpinner(Gravity.TOP);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData) return;
        loading = true;
        showSpinner(Gravity.BOTTOM);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    // ---- RefreshLayout ----
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) return false;
        post(this::startRefresh);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() { return finishRefresh(0, true, noMoreData); }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, boolean noMoreData) {
        // The success argument is ignored in this stub, so a failed refresh looks the same as a
        // good one, unlike the library, which passes success to its header so that it can show a
        // failed state.
        postDelayed(() -> {
            refreshing = false;
            if (!loading) spinner.setVisibility(GONE);
            setNoMoreData(noMoreData);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() { return finishLoadMore(0, true, noMoreData); }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        // As in finishRefresh, success is ignored here, unlike the library, which passes it to its
        // footer.
        postDelayed(() -> {
            loading = false;
            if (!refreshing) spinner.setVisibility(GONE);
            setNoMoreData(noMoreData);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) { enableRefresh = enabled; return this; }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) { this.noMoreData = noMoreData; return this; }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; return this; }

    /** As in the library, a load-more listener turns load-more on unless setEnableLoadMore was called. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || !manualLoadMore;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}

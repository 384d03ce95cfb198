// Stand-in for vlayout (served only for the old support library): one RecyclerView adapter made of sections
// (sub-adapters); each section's LayoutHelper gives its items' spans, margins, gaps and background colour.
package com.alibaba.android.vlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private static final class Section {
        final Adapter adapter;
        final LayoutHelper helper;
        final RecyclerView.AdapterDataObserver observer;
        int start, count;

        Section(Adapter adapter, RecyclerView.AdapterDataObserver observer) {
            this.adapter = adapter;
            this.helper = adapter.onCreateLayoutHelper();
            this.observer = observer;
        }
    }

    private final List<Section> mSections = new ArrayList<>();
    /** Global view type -> {section adapter, its own view type}; numbers are never reused. */
    private final Map<Integer, Object[]> mTypes = new HashMap<>();
    private final Map<Adapter, Map<Integer, Integer>> mTypeIds = new HashMap<>();
    private int mNextType = 0;
    private final GridLayoutManager.SpanSizeLookup mLookup;
    private final int mTotalSpans;

    // hasConsistItemType is ignored in this stub, so view types are always numbered per section
    // adapter, whereas vlayout, when it is true, uses each sub-adapter's own type numbers directly
    // across all sections.
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mTotalSpans = layoutManager.getSpanCount();
        mLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Section s = find(position);
                return s == null ? mTotalSpans : Math.max(1, Math.min(mTotalSpans, s.helper.getSpanSize(position - s.start, s.count, mTotalSpans)));
            }
        };
        layoutManager.setSpanSizeLookup(mLookup);
    }

    public void setAdapters(List<? extends Adapter<?>> adapters) {
        unregister();
        for (Adapter a : adapters) {
            // Any change in a section, even to one item, makes refresh recount every section's
            // offset and report a whole-data-set change, where vlayout forwards the changed range
            // shifted by the section's start.
            RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                @Override public void onChanged() { refresh(); }
                @Override public void onItemRangeChanged(int p, int c) { refresh(); }
                @Override public void onItemRangeInserted(int p, int c) { refresh(); }
                @Override public void onItemRangeRemoved(int p, int c) { refresh(); }
                @Override public void onItemRangeMoved(int f, int t, int c) { refresh(); }
            };
            a.registerAdapterDataObserver(observer);
            mSections.add(new Section(a, observer));
        }
        refresh();
    }

    public void clear() {
        unregister();
        refresh();
    }

    private void unregister() {
        for (Section s : mSections) s.adapter.unregisterAdapterDataObserver(s.observer);
        mSections.clear();
        mTypeIds.clear();
    }

    private void refresh() {
        int start = 0;
        for (Section s : mSections) {
            s.start = start;
            s.count = s.adapter.getItemCount();
            start += s.count;
        }
        mLookup.invalidateSpanIndexCache();
        notifyDataSetChanged();
    }

    private Section find(int position) {
        for (Section s : mSections) if (position >= s.start && position < s.start + s.count) return s;
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : mSections) count += s.count;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Section s = find(position);
        int local = s.adapter.getItemViewType(position - s.start);
        Map<Integer, Integer> ids = mTypeIds.get(s.adapter);
        if (ids == null) mTypeIds.put(s.adapter, ids = new HashMap<>());
        Integer type = ids.get(local);
        if (type == null) {
            type = mNextType++;
            ids.put(local, type);
            mTypes.put(type, new Object[]{s.adapter, local});
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] t = mTypes.get(viewType);
        return ((Adapter) t[0]).onCreateViewHolder(parent, (Integer) t[1]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section s = find(position);
        s.adapter.onBindViewHolder(holder, position - s.start);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new SectionDecoration());
    }

    /** Applies each section's margins and gaps around its items and paints its background colour. */
    private class SectionDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final Rect rect = new Rect();

        @Override
        public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            Section s = position == RecyclerView.NO_POSITION ? null : find(position);
            if (s == null) return;
            LayoutHelper h = s.helper;
            int spanIndex = mLookup.getSpanIndex(position, mTotalSpans);
            int spanEnd = spanIndex + mLookup.getSpanSize(position);
            int row = mLookup.getSpanGroupIndex(position, mTotalSpans);
            boolean firstRow = row == mLookup.getSpanGroupIndex(s.start, mTotalSpans);
            boolean lastRow = row == mLookup.getSpanGroupIndex(s.start + s.count - 1, mTotalSpans);
            // the cells of a row have equal widths: margins and gaps are shared so their contents stay equal too
            int size = spanEnd - spanIndex, cells = Math.max(1, mTotalSpans / size), column = spanIndex / size;
            int share = (h.getMarginLeft() + h.getMarginRight() + (cells - 1) * h.getHGap()) / cells;
            out.left = h.getMarginLeft() + column * (h.getHGap() - share);
            out.right = share - out.left;
            out.top = firstRow ? 0 : h.getVGap();
            out.bottom = lastRow ? h.getMarginBottom() : 0;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                Section s = position == RecyclerView.NO_POSITION ? null : find(position);
                if (s == null || s.helper.getBgColor() == 0) continue;
                parent.getDecoratedBoundsWithMargins(child, rect);
                paint.setColor(s.helper.getBgColor());
                c.drawRect(rect, paint);
            }
        }
    }
}

/*
 * FlowLayout of selectable tags. setAdapter registers this layout with the adapter and builds the
 * tags, and every notifyDataChanged calls onChanged again. onChanged drops all child views and the
 * current selection, then rebuilds them from the adapter, wrapping each tag view in a TagView.
 * Selection is kept both in mSelectedView and in each TagView's checked flag, and select and
 * unSelect always change the two together.
 */
package com.jalvazo.yuhui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of selectable tags from a TagAdapter. A click toggles the tag (disabled tags ignore
 * it), then the select listener gets the selected positions and the click listener the click.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * Positions currently checked; getSelectedList and the select listener receive copies.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter must be set before anything else here, because onChanged and the click
        // handlers read it without a null check.
        mTagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        // Selections made by clicks are lost on a rebuild; only the adapter's preselected
        // positions come back.
        mSelectedView.clear();
        Set<Integer> checked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView container = new TagView(getContext());
            // The tag view copies the container's pressed and checked state, so its selector
            // drawable follows the TagView.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                // Params the adapter set on the tag view move to the container, which is the child
                // this layout measures; the tag view then fills the container.
                container.setLayoutParams(tagView.getLayoutParams());
            }
            tagView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);
            if (mTagAdapter.isDisabled(i)) {
                container.setEnabled(false);
                tagView.setEnabled(false);
            }
            if (checked.contains(i)) {
                // Preselection runs even for disabled positions and does not notify the select
                // listener.
                select(container, i);
            }
            final int position = i;
            container.setOnClickListener(v -> {
                doSelect(container, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        // Disabled tags keep their state and skip the select listener, but the click listener in
        // onChanged still runs.
        if (mTagAdapter.isDisabled(position)) return;
        if (child.isChecked()) {
            unSelect(child, position);
        } else {
            select(child, position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    public void select(TagView view, int position) {
        view.setChecked(true);
        mSelectedView.add(position);
        mTagAdapter.onSelected(position, view.getChildAt(0));
    }

    public void unSelect(TagView view, int position) {
        view.setChecked(false);
        mSelectedView.remove(position);
        mTagAdapter.unSelected(position, view.getChildAt(0));
    }
}

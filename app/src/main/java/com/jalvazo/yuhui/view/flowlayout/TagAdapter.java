/*
 * Holds the tag data with two position sets, one for preselected and one for disabled tags. Each
 * setter replaces its set and calls notifyDataChanged, which makes the attached TagFlowLayout
 * rebuild every tag view from these sets.
 */
package com.jalvazo.yuhui.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout, with the positions shown selected and the positions
 * that cannot be selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * Stores positions rather than items, so the sets are not updated when the data list changes,
     * and nothing checks them against getCount.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private final Set<Integer> mDisabledPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Duplicate positions collapse into one entry through the set.
     */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        // Replaces rather than adds; null clears the preselection.
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * The given positions are shown disabled and cannot be selected; null enables all.
     */
    public void setEnableList(Set<Integer> set) {
        mDisabledPosList.clear();
        if (set != null) {
            mDisabledPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set, not a copy.
        return mCheckedPosList;
    }

    boolean isDisabled(int position) {
        return mDisabledPosList.contains(position);
    }

    public int getCount() {
        // A null list gives 0 tags, so the layout never calls getItem on it.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}

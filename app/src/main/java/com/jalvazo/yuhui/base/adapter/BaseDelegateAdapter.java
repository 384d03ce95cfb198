/*
 * A vlayout section in which every row inflates the same layout and reports the same view type,
 * with the item count fixed at construction. DelegateAdapter asks onCreateLayoutHelper how this
 * section is arranged and then creates holders from mLayoutId. Binding is empty here, so
 * subclasses fill rows by overriding onBindViewHolder.
 */
package com.jalvazo.yuhui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One vlayout section: count items of one layout, laid out by the given helper. Subclasses bind
 * the items in onBindViewHolder.
 */
public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final int mLayoutId;
    private final int mCount;
    private final int mViewType;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, @LayoutRes int layoutId, int count, int viewType) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mCount = count;
        this.mViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is fixed: nothing here changes mCount, so showing a different number of rows
        // means building a new adapter.
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }
}

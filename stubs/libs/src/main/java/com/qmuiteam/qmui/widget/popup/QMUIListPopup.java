// Stand-in for QMUI 1.x (served only as 2.x with another API): a popup holding a list built from an adapter.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class QMUIListPopup extends QMUIPopup {
    private final BaseAdapter mAdapter;

    public QMUIListPopup(Context context, int direction, BaseAdapter adapter) {
        super(context, direction);
        mAdapter = adapter;
    }

    /** Sizes the popup to width and the rows' height (at most maxHeight). */
    public void create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        ListView list = new ListView(mContext);
        list.setDivider(null);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(onItemClickListener);
        int height = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View row = mAdapter.getView(i, null, list);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        mWindow.setContentView(list);
        mWindow.setWidth(width);
        mWindow.setHeight(height > 0 && height < maxHeight ? height : (height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : maxHeight));
    }
}

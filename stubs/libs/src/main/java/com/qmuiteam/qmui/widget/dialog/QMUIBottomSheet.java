// Stand-in for QMUI 1.x (served only as 2.x with another API): a dialog at the bottom of the screen listing
// items; a tap calls the item click listener.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The sheet appears and closes without animation here, whereas QMUI's bottom sheet slides up
     * from the bottom edge when shown and slides back down when dismissed.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class BottomListSheetBuilder {
        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
        }

        private final Context mContext;
        private final List<String> mItems = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public BottomListSheetBuilder(Context context) { mContext = context; }

        public BottomListSheetBuilder addItem(String text) {
            mItems.add(text);
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            QMUIBottomSheet sheet = new QMUIBottomSheet(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                TextView item = new TextView(mContext);
                item.setText(mItems.get(i));
                item.setTextSize(16);
                item.setTextColor(0xFF333333);
                item.setGravity(Gravity.CENTER);
                item.setMinHeight((int) (52 * density));
                item.setOnClickListener(v -> {
                    if (mListener != null) mListener.onClick(sheet, v, position, mItems.get(position));
                });
                list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(list);
            sheet.setContentView(scroll);
            return sheet;
        }
    }
}

// Stand-in for NiceImageView (not served): a plain ImageView (corner/border attributes are not read).
package com.shehuan.niv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class NiceImageView extends AppCompatImageView {
    public NiceImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}

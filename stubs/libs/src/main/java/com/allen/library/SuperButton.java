// Stand-in for SuperButton (not served): a plain button (shape attributes are not read).
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    public SuperButton(Context context, AttributeSet attrs) { super(context, attrs); }
}

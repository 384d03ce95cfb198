// Stand-in for vlayout (served only for the old support library): one full-width item per row, dividerHeight apart.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
    public LinearLayoutHelper() { }

    public LinearLayoutHelper(int dividerHeight) { setVGap(dividerHeight); }
}

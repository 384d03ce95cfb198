// Stand-in for SimpleRatingBar's ScaleRatingBar (not served): the framework RatingBar (android:numStars,
// android:rating, android:stepSize, android:isIndicator).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) { super(context, attrs); }
}

// Stand-in for the ad SDK's (com.ads.control) rating bar view used in native ad layouts: a plain RatingBar.
package com.ads.control.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class CustomRatingBar extends RatingBar {
    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

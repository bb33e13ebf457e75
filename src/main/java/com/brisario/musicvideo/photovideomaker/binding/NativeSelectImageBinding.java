/*
 * Abstract base for a native-ad select-image layout. Its constructor takes the ad views but keeps
 * none of them as fields.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ads.control.util.CustomRatingBar;
import com.google.android.gms.ads.nativead.MediaView;

public abstract class NativeSelectImageBinding
  extends ViewDataBinding
{
  protected NativeSelectImageBinding(Object component, View root, int localFieldCount, ImageView iconView, TextView firstText, Button actionButton, TextView secondText, MediaView mediaView, TextView thirdText, CustomRatingBar ratingBar, LinearLayout linearLayout, TextView fourthText)
  {
    super(component, root, localFieldCount);
  }
}

// Stand-in for the image slider's indicator animation type (com.smarteist.autoimageslider, obfuscated name of
// IndicatorView.animation.type.IndicatorAnimationType); only the constant the code uses.
package com.smarteist.autoimageslider.a.c.d;

public enum e_2 {
    FILL
}

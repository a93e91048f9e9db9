// Ad stand-in: Google's native ad template view. It keeps the ad it is given and draws nothing
// of its own.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    private Object nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }
}

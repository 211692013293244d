/*
 * Holds the one style value, a background drawable, that TemplateView applies to its ad view; the
 * private constructor leaves Builder.build as the only way to get an instance.
 */
package com.syratra.emulatorhelper.adsController.admobController.nativeTemplate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Look of a TemplateView; the builder gives the plain default, a light background.
 */
public class NativeTemplateStyle {

    private final ColorDrawable mainBackgroundColor;

    private NativeTemplateStyle(ColorDrawable mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(new ColorDrawable(Color.rgb(0xF2, 0xF2, 0xF2)));
        }
    }
}

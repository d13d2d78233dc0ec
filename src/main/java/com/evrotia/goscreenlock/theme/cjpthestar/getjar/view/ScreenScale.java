/*
 * Maps design pixels on a 720×1280 layout to the current screen: with screenHeight 800,
 * scaleHeight(620) rounds 387.5 to 388.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

public final class ScreenScale {
    public static float heightScale = 0.0F;
    public static float widthScale = 0.0F;

    public static int scaleHeight(int source) {
        heightScale = ScreenConfig.screenHeight / 1280.0F;

        return Math.round(source * heightScale);
    }

    public static int scaleWidth(int source) {
        widthScale = ScreenConfig.screenWidth / 720.0F;

        return Math.round(source * widthScale);
    }
}

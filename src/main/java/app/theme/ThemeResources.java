/*
 * Declares what a theme supplies: design and item sizes, capture sizes, resource ids, a product
 * id, a button style and two image lists. The arrays below are interface fields, so they are
 * public, static and final, yet their elements stay writable. Every theme here returns one
 * step-one array and one scan array from them directly, so a change to an element shows in every
 * theme that shares that array.
 */
package app.theme;

public interface ThemeResources {
    int getDesignWidth();

    int getDesignHeight();

    int getItemWidth();

    int getItemHeight();

    /** The snapshot (capture) preview is the item size of the theme. */
    default int getCaptureWidth() {
        return getItemWidth();
    }

    default int getCaptureHeight() {
        // This makes the capture height of FullHdTheme its derived 1080/1920 item height, not a
        // separate value.
        return getItemHeight();
    }

    int getProductImage();

    int getBindFailureImage();

    int getBindSuccessImage();

    int getSelectNetworkImage();

    /**
     * Each theme here derives the product id from AppConfig.currentVariant on every call rather
     * than storing it.
     */
    int getProductId();

    int getMapImage();

    int getDisabledIcon();

    int getEnabledIcon();

    /**
     * In VgaTheme the choice of style also reads the server country on each call.
     */
    int getButtonStyle();

    /**
     * Each table below has ten entries, so indexes 0 to 9 are valid whichever theme is active.
     */
    int[] getStepOneImageIds();

    int[] getScanQrCodeImageIds();

    /**
     * Returned by DarkTheme. The step-one tables that follow are used by LightTheme, FullHdTheme,
     * VgaTheme, FullHdAccentTheme and FullHdCompactTheme, in that order.
     */
    int[] darkStepOneImageIds = {
            2131165486,
            2131165498,
            2131165492,
            2131165510,
            2131165504,
            2131165522,
            2131165539,
            2131165516,
            2131165528,
            2131165534
    };

    int[] lightStepOneImageIds = {
            2131165489,
            2131165501,
            2131165495,
            2131165513,
            2131165507,
            2131165525,
            2131165542,
            2131165519,
            2131165531,
            2131165537
    };

    int[] defaultStepOneImageIds = {
            2131165488,
            2131165500,
            2131165494,
            2131165512,
            2131165506,
            2131165524,
            2131165541,
            2131165518,
            2131165530,
            2131165536
    };

    /**
     * Unlike its scan counterpart, this list has ids of its own rather than the light ones.
     */
    int[] wideStepOneImageIds = {
            2131165487,
            2131165499,
            2131165493,
            2131165511,
            2131165505,
            2131165523,
            2131165540,
            2131165517,
            2131165529,
            2131165535
    };

    int[] accentStepOneImageIds = {
            2131165490,
            2131165502,
            2131165496,
            2131165514,
            2131165508,
            2131165526,
            2131165543,
            2131165520,
            2131165532,
            2131165538
    };

    int[] compactStepOneImageIds = {
            2131165491,
            2131165491,
            2131165491,
            2131165491,
            2131165491,
            2131165491,
            2131165491,
            2131165491,
            2131165491,
            2131165491
    };

    /**
     * Returned by DarkTheme. The scan tables that follow serve LightTheme, FullHdTheme, VgaTheme,
     * FullHdAccentTheme and FullHdCompactTheme, in that order.
     */
    int[] darkScanQrCodeImageIds = {
            2131165545,
            2131165555,
            2131165550,
            2131165565,
            2131165560,
            2131165575,
            2131165589,
            2131165570,
            2131165580,
            2131165585
    };

    int[] lightScanQrCodeImageIds = {
            2131165547,
            2131165557,
            2131165552,
            2131165567,
            2131165562,
            2131165577,
            2131165591,
            2131165572,
            2131165582,
            2131165587
    };

    int[] defaultScanQrCodeImageIds = {
            2131165546,
            2131165556,
            2131165551,
            2131165566,
            2131165561,
            2131165576,
            2131165590,
            2131165571,
            2131165581,
            2131165586
    };

    /**
     * These are the same ids, in the same order, as lightScanQrCodeImageIds.
     */
    int[] wideScanQrCodeImageIds = {
            2131165547,
            2131165557,
            2131165552,
            2131165567,
            2131165562,
            2131165577,
            2131165591,
            2131165572,
            2131165582,
            2131165587
    };

    int[] accentScanQrCodeImageIds = {
            2131165548,
            2131165558,
            2131165553,
            2131165568,
            2131165563,
            2131165578,
            2131165592,
            2131165573,
            2131165583,
            2131165588
    };

    /**
     * The same id repeats in all ten slots, so every index gives the same image.
     */
    int[] compactScanQrCodeImageIds = {
            2131165549,
            2131165549,
            2131165549,
            2131165549,
            2131165549,
            2131165549,
            2131165549,
            2131165549,
            2131165549,
            2131165549
    };
}

/*
 * Subclasses give the layout resource and side margin for placing a native ad.
 */
package app.core.ads.view;

/**
 * How a native ad is laid out in a container: its layout and the margin on either side.
 */
public abstract class NativeAdConfig {

    public abstract int getLayoutResId();

    public abstract int getWidthMargin();
}

/*
 * Exposes the ripple layout's alpha as an Integer Property, so object animators read it through
 * getRippleAlpha and write it through setRippleAlpha.
 */
package app.view.anim;

import android.util.Property;

import sa.lorvono.boost.superantivirus.view.RippleFrameLayout;

public class RippleAlphaProperty extends Property<RippleFrameLayout, Integer> {

    /**
     * The layout argument is not stored; only type and name reach the base Property.
     */
    public RippleAlphaProperty(RippleFrameLayout layout, Class<Integer> type, String name) {
        super(type, name);
    }

    @Override
    public void set(RippleFrameLayout rippleFrameLayout, Integer alpha) {
        rippleFrameLayout.setRippleAlpha(alpha.intValue());
    }

    @Override
    public Integer get(RippleFrameLayout object) {
        return object.getRippleAlpha();
    }
}

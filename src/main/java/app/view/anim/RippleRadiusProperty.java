/*
 * Float Property over the frame layout's ripple radius: an object animator writes through
 * setRadius and reads through getRippleRadius.
 */
package app.view.anim;

import android.util.Property;

import sa.lorvono.boost.superantivirus.view.RippleFrameLayout;

public class RippleRadiusProperty extends Property<RippleFrameLayout, Float> {
    /**
     * The layout parameter is ignored; only type and name go to the base class.
     */
    public RippleRadiusProperty(RippleFrameLayout layout, Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public void set(RippleFrameLayout object, Float radius) {
        object.setRadius(radius.floatValue());
    }

    @Override
    public Float get(RippleFrameLayout object) {
        return RippleFrameLayout.getRippleRadius(object);
    }
}

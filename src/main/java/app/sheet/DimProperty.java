package app.sheet;

import android.graphics.drawable.ColorDrawable;
import android.util.Property;

/**
 * The dim behind a sheet, animated as the alpha (0-255) of its background colour.
 */
public final class DimProperty {
    public static final Property<ColorDrawable, Integer> AMOUNT = new Property<ColorDrawable, Integer>(Integer.class, "dimAmount") {
        @Override
        public Integer get(ColorDrawable drawable) {
            return drawable.getAlpha();
        }

        @Override
        public void set(ColorDrawable drawable, Integer value) {
            drawable.setAlpha(value);
        }
    };

    private DimProperty() {
    }
}

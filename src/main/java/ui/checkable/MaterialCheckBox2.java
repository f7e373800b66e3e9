/*
 * AppCompatCheckBox that can tint its button from three theme colors. setUseMaterialThemeColors
 * applies or clears a ColorStateList that is built on first use and cached in
 * materialThemeTintList. onAttachedToWindow reapplies that list when the flag is on but the button
 * has no tint.
 */
package ui.checkable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

public final class MaterialCheckBox2 extends AppCompatCheckBox {

    /**
     * Four rows cover both signs of the same two state ids. A negative id matches when that state
     * is absent, and ColorStateList uses the first row that matches.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};

    public boolean useMaterialThemeColors;

    public ColorStateList materialThemeTintList;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once per view and then reused, so the theme colors are read only on the first
        // call.
        if (this.materialThemeTintList == null) {
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[4];
            // Colors resolved from theme attributes
            int checkedColor = MaterialColors.getColor(this, com.normebex.eps.R.attr.colorControlActivated);
            int uncheckedColor = MaterialColors.getColor(this, com.normebex.eps.R.attr.colorOnSurface);
            int baseColor = MaterialColors.getColor(this, com.normebex.eps.R.attr.colorSurface);
            // layer draws the overlay color over the surface color at the given alpha: row 0 at
            // full strength, row 1 at 0.54, and rows 2 and 3 both at 0.38.
            colors[0] = MaterialColors.layer(baseColor, checkedColor, 1.0f);
            colors[1] = MaterialColors.layer(baseColor, uncheckedColor, 0.54f);
            colors[2] = MaterialColors.layer(baseColor, uncheckedColor, 0.38f);
            colors[3] = MaterialColors.layer(baseColor, uncheckedColor, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    /**
     * useMaterialThemeColors starts false, so no tint is applied until the setter is called.
     */
    public MaterialCheckBox2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

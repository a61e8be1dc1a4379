/*
 * Supplies the string rows of a SpinnerDropDown's list and highlights the row whose text equals
 * the owner's current text. updateTints derives two colour lists from the owner's textColors and
 * tintColor. The first is a ripple colour shown only when pressed, and the second is a text tint
 * that blends the selected or hovered text colour with tintColor. getView applies them as the
 * background of each TextView row. The constructor computes them only once, so call updateTints
 * again after the owner's colours change.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.WeakHashMap;

import graphics.ColorUtils;
import viewcompat.ViewTagStore;

/** Tinted option adapter class. */
public final class TintedOptionAdapter extends ArrayAdapter<String> {

  public final SpinnerDropDown owner;

  public ColorStateList textTint;

  public ColorStateList rippleTint;

  public TintedOptionAdapter(
      SpinnerDropDown owner, Context context, int resource, String[] objects) {
    super(context, resource, objects);

    this.owner = owner;

    this.updateTints();
  }

  public final void updateTints() {
    SpinnerDropDown owner = this.owner;

    ColorStateList textColors = owner.textColors;
    if (textColors != null) {
      int[] pressedState = {android.R.attr.state_pressed};
      // The empty state set matches every state and maps to 0 (transparent), so the ripple shows
      // only on press. It must come last because ColorStateList uses the first entry that matches.
      int[] rippleColors = {textColors.getColorForState(pressedState, 0), 0};
      this.rippleTint = new ColorStateList(new int[][] {pressedState, new int[0]}, rippleColors);
    } else {
      this.rippleTint = null;
    }

    // If either value is missing, textTint is null.
    if ((owner.tintColor != 0) && (owner.textColors != null)) {
      // The negative attributes mean "not pressed", so pressed rows skip these entries and get
      // plain tintColor.
      int[] hoveredState = {android.R.attr.state_hovered, -android.R.attr.state_pressed};
      int[] selectedState = {android.R.attr.state_selected, -android.R.attr.state_pressed};
      int selectedColor = owner.textColors.getColorForState(selectedState, 0);
      int hoveredColor = owner.textColors.getColorForState(hoveredState, 0);
      int[] tintColors = {
        ColorUtils.blend(selectedColor, owner.tintColor),
        ColorUtils.blend(hoveredColor, owner.tintColor),
        owner.tintColor
      };
      this.textTint =
          new ColorStateList(new int[][] {selectedState, hoveredState, new int[0]}, tintColors);
    } else {
      this.textTint = null;
    }
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);

    if (view instanceof TextView) {
      TextView textView = (TextView) view;

      Drawable background = null;

      // Only the row matching the owner's text gets a background, and only when tintColor is
      // nonzero. Every other row gets null, which clears any background left on a reused
      // convertView.
      if (owner.getText().toString().contentEquals(textView.getText())
          && (owner.tintColor != 0)) {

        background = new ColorDrawable(owner.tintColor);

        // Without a ripple tint, the untinted ColorDrawable is used as it is.
        if (rippleTint != null) {
          background.setTintList(textTint); // set text tint for background

          background = new RippleDrawable(rippleTint, background, null);
        }
      }
      WeakHashMap tags = ViewTagStore.viewMap;
      textView.setBackground(background);
    }
    return view;
  }
}

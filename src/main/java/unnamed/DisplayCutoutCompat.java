/*
 * Wraps a platform DisplayCutout as a value object whose equality, hash and text all follow the
 * wrapped cutout, with a null cutout allowed.
 */
package unnamed;

import android.view.DisplayCutout;

import java.util.Objects;

public final class DisplayCutoutCompat {
  public final DisplayCutout mDisplayCutout;

  public DisplayCutoutCompat(DisplayCutout displayCutout) {
        mDisplayCutout = displayCutout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DisplayCutoutCompat that = (DisplayCutoutCompat) o;
    // Objects.equals treats two wrappers of null cutouts as equal, which matches Objects.hashCode
    // giving 0 for null.
    return Objects.equals(mDisplayCutout, that.mDisplayCutout);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(mDisplayCutout);
  }

  @Override
  public String toString() {
    return "DisplayCutoutCompat{" + mDisplayCutout + "}";
  }
}

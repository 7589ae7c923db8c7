/*
 * Wraps one inner drawable and forwards drawing, sizing, opacity, padding, state, level, bounds,
 * alpha, filtering and color filter calls to it, so the wrapper looks like the inner drawable. The
 * wrapper makes itself the inner drawable's callback. Its callback methods then raise invalidation
 * and scheduling requests as the wrapper's own, so whatever hosts the wrapper sees the inner
 * drawable's redraws and animation frames. Auto-mirroring, hotspot and tint calls go through
 * helper classes rather than straight to the inner drawable.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import graphics.DrawableHelpers.AutoMirroredHelper;
import graphics.DrawableHelpers.TintHelper;

public class DrawableWrapper extends Drawable implements Drawable.Callback {

  /**
   * Assigning this public field directly skips the setCallback call made in the constructor, so a
   * drawable put here that way does not route its invalidations through the wrapper.
   */
  public Drawable drawable = null;

  /**
   * Setting this as the callback is what makes invalidateDrawable and scheduleDrawable below fire
   * for the inner drawable. Most methods dereference the field directly, so a null argument must
   * not be followed by drawing or sizing calls.
   */
  public DrawableWrapper(Drawable wrapped) {
    if (drawable != null) {
      drawable.setCallback(null);
    }

    drawable = wrapped;
    if (drawable != null) {
      drawable.setCallback(this);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    drawable.draw(canvas);
  }

  @Override
  public final int getChangingConfigurations() {
    return drawable.getChangingConfigurations();
  }

  @Override
  public final Drawable getCurrent() {
    return drawable.getCurrent();
  }

  @Override
  public final int getIntrinsicHeight() {
    return drawable.getIntrinsicHeight();
  }

  @Override
  public final int getIntrinsicWidth() {
    return drawable.getIntrinsicWidth();
  }

  @Override
  public final int getMinimumHeight() {
    return drawable.getMinimumHeight();
  }

  @Override
  public final int getMinimumWidth() {
    return drawable.getMinimumWidth();
  }

  @Override
  public final int getOpacity() {
    return drawable.getOpacity();
  }

  @Override
  public final boolean getPadding(Rect padding) {
    return drawable.getPadding(padding);
  }

  @Override
  public final int[] getState() {
    return drawable.getState();
  }

  @Override
  public final Region getTransparentRegion() {
    return drawable.getTransparentRegion();
  }

  /**
   * The who argument is ignored: any invalidation from the inner drawable becomes an invalidation
   * of the wrapper, which is what the host redraws.
   */
  @Override public final void invalidateDrawable(Drawable who) { invalidateSelf(); }
  @Override public final boolean isAutoMirrored() {
    return AutoMirroredHelper.isAutoMirrored(drawable);
  }
  @Override public final boolean isStateful() {
    return drawable.isStateful();
  }
  @Override public final void jumpToCurrentState() { drawable.jumpToCurrentState(); }
  /**
   * Copies each bounds change of the wrapper onto the inner drawable so both occupy the same
   * rectangle; without it, draw would paint at the inner drawable's previous bounds.
   */
  @Override public final void onBoundsChange(Rect bounds) { drawable.setBounds(bounds); }
  @Override public final boolean onLevelChange(int level) { return drawable.setLevel(level); }
  @Override public final void scheduleDrawable(Drawable who, Runnable what, long when) {
    scheduleSelf(what, when);
  }
  @Override public final void setAlpha(int alpha) { drawable.setAlpha(alpha); }
  @Override public final void setAutoMirrored(boolean mirrored) {
    AutoMirroredHelper.setAutoMirrored(drawable, mirrored);
  }

  @Override public final void setChangingConfigurations(int configs) {
    drawable.setChangingConfigurations(configs);
  }
  @Override public final void setColorFilter(ColorFilter colorFilter) { drawable.setColorFilter(colorFilter); }
  @Override public final void setDither(boolean dither) { drawable.setDither(dither); }
  @Override public final void setFilterBitmap(boolean filter) { drawable.setFilterBitmap(filter); }
  @Override public void setHotspot(float x, float y) {
    TintHelper.setHotspot(drawable, x, y);
  }
  @Override public void setHotspotBounds(int left, int top, int right, int bottom) {
    TintHelper.setHotspotBounds(drawable, left, top, right, bottom);
  }

  /**
   * State is kept in the inner drawable: setState and getState both go to it, and the returned
   * flag says whether the inner drawable changed and needs a redraw.
   */
  @Override
  public boolean setState(int[] stateSet) {
    return drawable.setState(stateSet);
  }

  @Override public final void setTint(int tint) {
    TintHelper.setTint(drawable, tint);
  }
  @Override public final void setTintList(ColorStateList tint) {
    TintHelper.setTintList(drawable, tint);
  }
  @Override public final void setTintMode(PorterDuff.Mode tintMode) {
    TintHelper.setTintMode(drawable, tintMode);
  }
  @Override public boolean setVisible(boolean visible, boolean restart) {
    return super.setVisible(visible, restart) || drawable.setVisible(visible, restart);
  }
  @Override public final void unscheduleDrawable(Drawable who, Runnable what) {
    unscheduleSelf(what);
  }

}

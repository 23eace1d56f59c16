/*
 * Constant integer resource IDs for three dimension entries, named for item touch helper drag and
 * swipe.
 */
package android.support.v7.recyclerview;

public final class R$dimen {
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165249;
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165250;
  public static final int item_touch_helper_swipe_escape_velocity = 2131165251;
}

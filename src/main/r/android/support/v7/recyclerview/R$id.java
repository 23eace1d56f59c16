/*
 * One constant integer ID resource, named for item touch helper previous elevation.
 */
package android.support.v7.recyclerview;

public final class R$id {
  public static final int item_touch_helper_previous_elevation = 2131361800;
}

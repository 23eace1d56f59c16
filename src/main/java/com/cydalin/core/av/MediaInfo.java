/*
 * Carries a media item's duration, width and height, with a toString listing all three.
 */
package com.cydalin.core.av;

public class MediaInfo {

  public long duration;

  public int width;

  public int height;

  @Override
  public String toString() {
    return "MediaInfo{" +
            "duration=" + duration +
            ", width=" + width +
            ", height=" + height +
            '}';
  }
}

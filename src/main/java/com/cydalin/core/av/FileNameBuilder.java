/*
 * Builds file names from a prefix and a device id with slashes and parentheses rewritten.
 */
package com.cydalin.core.av;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/*
     file name builder
 */
public final class FileNameBuilder {

  /**
   * 根据摄像头设备名称生成文件名称
   *
   * @param prefix   文件前缀
   * @param deviceId 摄像头设备名称
   * @return 文件名称
   */
  public static String buildFileName(@NonNull String prefix, @NonNull String deviceId) {
    String fileName = null;

    if (!TextUtils.isEmpty(deviceId)) {
      // With prefix snap and id cam/1(a), this gives cam-1_a and so snap_cam-1_a.
      String cameraTrimName = deviceId.replaceAll("/", "-").replaceAll("\\(", "_").replaceAll("\\)", "");
      if (!TextUtils.isEmpty(cameraTrimName)){
        fileName = prefix +  "_" + cameraTrimName;
      }
    }

    // Returns null when the id is null or empty, or consists only of ')' characters.
    return fileName;
  }



}

/*
 * Lists container formats, each carrying a fixed integer code.
 */
package com.cydalin.core.av;

/**
 * 容器格式
 */
public enum ContainerFormat {
  MP4(0),
  MOV(1),
  CustomFormat(2);

  public final int code;

  private ContainerFormat(int code) {
    this.code = code;
  }

}

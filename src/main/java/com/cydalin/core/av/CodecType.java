/*
 * Lists codec types, each carrying a fixed integer code.
 */
package com.cydalin.core.av;

public enum  CodecType {
  VideoH264(0),
  AudioPCMAlaw(1),
  AudioAAC(2);

  public final int code;

  private CodecType(int code) {
    this.code = code;
  }

}

/*
 * Enumerates the cases numbered 1 and 2 plus the unset case 0, each exposed through getNumber.
 */
package app.telemetry;

import com.google.protobuf.Internal;

public enum PerceptResultCase
        implements Internal.EnumLite {
  SEGMENT_MSG(1),
  DETECT_MSG(2),
  PERCEPTRESULT_NOT_SET(0);
  private final int value;
  private PerceptResultCase(int value) {
    this.value = value;
  }

  /**
   * Any number other than 0, 1 or 2 yields null.
   */
  public static PerceptResultCase forNumber(int value) {
    switch (value) {
      case 0: return PERCEPTRESULT_NOT_SET;
      case 1: return SEGMENT_MSG;
      case 2: return DETECT_MSG;
      default: return null;
    }
  }
  public int getNumber() {
    return this.value;
  }

  @Deprecated
  public static PerceptResultCase valueOf(int value) {
    return forNumber(value);
  }
};

package app.telemetry;

import com.google.protobuf.Internal;

public enum CommandCase
  implements Internal.EnumLite {
  MOVE_MSG(1),
  ROTATE_MSG(2),
  WALL_FOLLOW_MSG(3),
  STOP_MSG(4),
  DOCK_MSG(5),
  TARGET_POSE_MSG(6),
  MOTION_RESPONSE(7),
  DATA_NOT_SET(0);
  private final int value;
  private CommandCase(int value) {
    this.value = value;
  }
  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static CommandCase valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for any number outside 0 to 7, so callers must check before switching on the
   * result. 0 maps to DATA_NOT_SET, not to any command.
   */
  public static CommandCase forNumber(int value) {
    switch (value) {
      case 1: return MOVE_MSG;
      case 2: return ROTATE_MSG;
      case 3: return WALL_FOLLOW_MSG;
      case 4: return STOP_MSG;
      case 5: return DOCK_MSG;
      case 6: return TARGET_POSE_MSG;
      case 7: return MOTION_RESPONSE;
      case 0: return DATA_NOT_SET;
      default: return null;
    }
  }
  @java.lang.Override
  public int getNumber() {
    return this.value;
  }
};

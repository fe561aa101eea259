package app.telemetry;

import com.google.protobuf.Internal;

public enum MapDataCase
  implements Internal.EnumLite {
  OGM_MSG(1),
  SPARSE_MAP_MSG(2),
  MULTI_SPARSE_MSG(3),
  MAPDATA_NOT_SET(0);
  private final int value;
  private MapDataCase(int value) {
    this.value = value;
  }
  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static MapDataCase valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for any number outside 0 to 3, so callers must check the result. 0 means no case
   * is set.
   */
  public static MapDataCase forNumber(int value) {
    switch (value) {
      case 1: return OGM_MSG;
      case 2: return SPARSE_MAP_MSG;
      case 3: return MULTI_SPARSE_MSG;
      case 0: return MAPDATA_NOT_SET;
      default: return null;
    }
  }
  @java.lang.Override
  public int getNumber() {
    return this.value;
  }
};

/*
 * Maps a protobuf enum of request kinds to and from the wire numbers 0 to 4; UNRECOGNIZED carries
 * -1.
 */
package app.telemetry;

import com.google.protobuf.Internal;

public enum HttpMethod implements Internal.EnumLite {
  GET(0),
  POST(1),
  DELETE(2),
  RUN(3),
  REFRESH(4),
  UNRECOGNIZED(-1),
  ;

  public static final int GET_VALUE = 0;
  public static final int POST_VALUE = 1;
  public static final int DELETE_VALUE = 2;
  public static final int RUN_VALUE = 3;
  public static final int REFRESH_VALUE = 4;


  public final int getNumber() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 4, including -1, so UNRECOGNIZED is never produced
   * here.
   */
  public static HttpMethod forNumber(int value) {
    switch (value) {
      case 0: return GET;
      case 1: return POST;
      case 2: return DELETE;
      case 3: return RUN;
      case 4: return REFRESH;
      default: return null;
    }
  }

  @Deprecated
  public static HttpMethod valueOf(int value) {
    return forNumber(value);
  }

  public static Internal.EnumLiteMap<HttpMethod>
  internalGetValueMap() {
    return valueMap;
  }
  /**
   * Lookup table that the protobuf runtime uses to turn wire numbers back into constants; it
   * delegates to forNumber.
   */
  private static final Internal.EnumLiteMap<
      HttpMethod> valueMap = new Internal.EnumLiteMap<HttpMethod>() {
    public HttpMethod findValueByNumber(int number) {
      return HttpMethod.forNumber(number);
    }
  };

  private final int value;

  private HttpMethod(int value) {
    this.value = value;
  }
}

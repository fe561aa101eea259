/*
 * Static shortcuts that fetch the shared IdentifierClient for a context, then ask it whether
 * identifiers are supported or return the identifier itself.
 */
package app.identifier;

import android.content.Context;

/**
 * 查询是否支持标识符以及获取标识符。
 */
public class IdentifierHelper {
  public static boolean isEnabled(Context context) {
    return IdentifierClient.getInstance(context).isSupported();
  }

  public static String getIdentifier(Context context) {
    return IdentifierClient.getInstance(context).getIdentifier();
  }
}

/*
 * Holds three named int constants, 0x7f110000 to 0x7f110002, in a class that cannot be
 * instantiated.
 */
package com.belrero.trifohome;

public final class R$xml {
  public static final int file_paths = 0x7f110000;
  public static final int filepaths = 0x7f110001;
  public static final int network_security_config = 0x7f110002;

  private R$xml() {
  }
}

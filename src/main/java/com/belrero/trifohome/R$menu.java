/*
 * Holds a single named int constant in a class that cannot be instantiated.
 */
package com.belrero.trifohome;

public final class R$menu {
  public static final int menu_main = 0x7f0b0000;

  private R$menu() {
  }
}

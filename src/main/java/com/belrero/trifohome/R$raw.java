/*
 * Holds fourteen named int constants in ascending name order, with values from 0x7f0d0000 to
 * 0x7f0d000d that each sit one above the last. Their 0x7f0d upper half differs from the one used
 * by the layout, menu and xml classes, so no value here equals one of theirs.
 */
package com.belrero.trifohome;

public final class R$raw {
  public static final int clean_restricted_zone = 0x7f0d0000;
  public static final int lottie_room_merge = 0x7f0d0001;
  public static final int lottie_room_merge_lucy = 0x7f0d0002;
  public static final int lottie_room_merge_lucy_other = 0x7f0d0003;
  public static final int lottie_room_merge_other = 0x7f0d0004;
  public static final int lottie_room_split = 0x7f0d0005;
  public static final int lottie_room_split_lucy = 0x7f0d0006;
  public static final int robot_dock_match1 = 0x7f0d0007;
  public static final int robot_dock_match2 = 0x7f0d0008;
  public static final int scrubbing_restricted_zone = 0x7f0d0009;
  public static final int virtual_wall_animation = 0x7f0d000a;
  public static final int viva_change_water = 0x7f0d000b;
  public static final int viva_self_clean = 0x7f0d000c;
  public static final int viva_stain_identify = 0x7f0d000d;

  private R$raw() {
  }
}

/*
 * Holds two raw resource ids as static final ints assigned in a static initializer.
 */
package com.bralefen.videorender.videorenderlib;

public final class R$raw {
   public static final int firstRawId;
   public static final int secondRawId;

   static {
      firstRawId = 2131886093;
      secondRawId = 2131886094;
   }
}

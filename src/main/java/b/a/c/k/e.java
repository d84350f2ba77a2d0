/*
 * Returns the Kotlin runtime's current version text, or null when Kotlin classes are missing at
 * run time.
 */
package b.a.c.k;

import kotlin.KotlinVersion;

public final class e {

     public static String a() {
          try {
               return KotlinVersion.CURRENT.toString();
          } catch (NoClassDefFoundError error) {
               return null;
          }
     }
}

/*
 * Abstract name/version pair; its static a(name, version) creates an a_2, which throws if either
 * argument is null.
 */
package b.a.c.k;

import javax.annotation.Nonnull;

abstract class f {
     @Nonnull
     public abstract String a();

     @Nonnull
     public abstract String b();

     static f a(String libraryName, String version) {
          return new a_2(libraryName, version);
     }
}

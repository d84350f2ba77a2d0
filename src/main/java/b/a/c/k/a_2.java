/*
 * Immutable pair of a library name and a version that implements f's two accessors; the
 * constructor throws NullPointerException if either is null. Equality compares both strings
 * against any f. The hash XORs the name hash with a fixed constant, multiplies by that constant
 * and XORs in the version hash, so equal pairs hash alike.
 */
package b.a.c.k;

import javax.annotation.Nonnull;

final class a_2 extends f {
     private final String libraryName;
     private final String version;

     a_2(String libraryName, String version) {
          if (libraryName == null) {
               throw new NullPointerException("Null libraryName");
          }
          this.libraryName = libraryName;
          if (version == null) {
               throw new NullPointerException("Null version");
          }
          this.version = version;
     }

     @Override
     @Nonnull
     public String a() {
          return this.libraryName;
     }

     @Override
     @Nonnull
     public String b() {
          return this.version;
     }

     @Override
     public boolean equals(Object o) {
          if (o == this) {
               return true;
          }
          // Any f counts, not just a_2, as long as a() and b() return equal strings.
          if (o instanceof f) {
               f that = (f) o;
               if (this.libraryName.equals(that.a()) && this.version.equals(that.b())) {
                    return true;
               }
               return false;
          }
          return false;
     }

     @Override
     public int hashCode() {
          return (((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode());
     }

     @Override
     public String toString() {
          // For example, name core and version 1.0 give LibraryVersion{libraryName=core,
          // version=1.0}.
          StringBuilder sb = new StringBuilder();
          sb.append("LibraryVersion{libraryName=");
          sb.append(this.libraryName);
          sb.append(", version=");
          sb.append(this.version);
          sb.append("}");
          return sb.toString();
     }
}

package b.a.c.k;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements h {

     private final String userAgent;
     private final d_2 globalRegistrar;

     c_2(Set<f> versions, d_2 globalRegistrar) {
          // Built once from the registered set; the global registrar's entries are appended later,
          // on each call.
          this.userAgent = formatLibraryVersions(versions);
          this.globalRegistrar = globalRegistrar;
     }

     /**
      * Joins name/version pairs with single spaces and none trailing: {a 1, b 2} gives "a/1 b/2";
      * an empty set gives an empty string; order follows set iteration.
      */
     private static String formatLibraryVersions(
          Set<f> versions) {
          StringBuilder exportedVersions = new StringBuilder();
          for (Iterator<f> it = versions.iterator(); it.hasNext(); ) {
               f version = it.next();
               exportedVersions.append(version.a());
               exportedVersions.append('/');
               exportedVersions.append(version.b());
               if (it.hasNext()) {
                    exportedVersions.append(' ');
               }
          }
          return exportedVersions.toString();
     }

     public static com.google.firebase.components.d_2<h> b() {
          com.google.firebase.components.d_2.b_2 builder =
               com.google.firebase.components.d_2.a(h.class);
          builder.a(n.c(f.class));
          builder.a(b_2.a());
          return builder.b();
     }

     @Override
     public String a() {
          // The global registrar's part is added after a space only when present, so no trailing
          // space appears.
          if (globalRegistrar.a().isEmpty()) {
               return this.userAgent;
          }

          return this.userAgent + " " + formatLibraryVersions(globalRegistrar.a());
     }
}

package b.a.c.k;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The global registrar of library versions, beside those that the container registers.
 */
public class d_2 {
     private static final d_2 instance = new d_2();

     private final Set<f> infos = new HashSet<>();

     public static d_2 b() {
          return instance;
     }

     /** A copy of the registered versions. */
     public Set<f> a() {
          // Copied under the set's lock, so callers get a snapshot that later registrations never
          // change.
          synchronized (infos) {
               return Collections.unmodifiableSet(new HashSet<>(infos));
          }
     }
}

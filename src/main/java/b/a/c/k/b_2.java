/*
 * Singleton g whose a(e) builds a c_2 from the set that componentContainer.c returns for f and
 * from d_2.b(); c_2.b() passes this instance to its builder.
 */
package b.a.c.k;

final class b_2 implements com.google.firebase.components.g {
     private static final b_2 instance = new b_2();

     public static com.google.firebase.components.g a() {
          return instance;
     }

     private b_2() {
     }

     @Override
     public Object a(com.google.firebase.components.e componentContainer) {
          return new c_2(componentContainer.c(f.class), d_2.b());
     }
}

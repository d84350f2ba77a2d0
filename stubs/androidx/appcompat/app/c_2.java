// Stand-in for AndroidX AppCompat's activity base (not served here): the framework Activity, with
// the toolbar as the framework action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class c_2 extends Activity {

    /** Makes the toolbar this screen's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that a(Toolbar) set. */
    public a_2 k() {
        // This wraps null where AppCompat would return null.
        return new a_2(getActionBar());
    }

    public static class a_2 {
        private final ActionBar actionBar;

        a_2(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows or hides the up arrow. */
        public void d(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}

// Stand-in for AndroidX AppCompat's alert dialog and its builder (not served here): the
// framework AlertDialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b_2 extends AlertDialog {

    b_2(Context context) {
        super(context);
    }

    /**
     * These setters return void, unlike AppCompat's, which return the builder.
     */
    public static class a_2 {
        private final b_2 dialog;

        public a_2(Context context) {
            dialog = new b_2(context);
        }

        /** The title. */
        public void b(CharSequence title) {
            dialog.setTitle(title);
        }

        /** The message. */
        public void a(CharSequence message) {
            dialog.setMessage(message);
        }

        /** The icon. */
        public void a(int iconId) {
            dialog.setIcon(iconId);
        }

        /** The positive button. */
        public void b(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
        }

        /** The negative button. */
        public void a(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
        }

        public void a(boolean cancelable) {
            dialog.setCancelable(cancelable);
        }

        /** The dialog, not yet shown. */
        public b_2 a() {
            return dialog;
        }
    }
}

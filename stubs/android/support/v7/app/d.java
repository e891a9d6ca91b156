package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.n;

/**
 * Stand-in for the support library's AppCompatActivity under the short name the app calls; it
 * hands on to the platform's android.app.Activity and its fragment manager.
 */
public class d extends Activity {

    /** The activity's fragment manager, the same one as getFragmentManager(). */
    public n c() {
        return new n(getFragmentManager());
    }

    /** Back pops the fragment back stack first, and only when it is empty leaves the activity. */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}

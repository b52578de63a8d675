// Stand-in for AndroidX's FragmentActivity, which is not served here: SdkManager only casts the
// activity to it, so a plain Activity does.
package androidx.fragment.app;

import android.app.Activity;

/**
 * Empty here: none of AndroidX FragmentActivity's own members, such as getSupportFragmentManager,
 * exist.
 */
public class FragmentActivity extends Activity {
}

/*
 * Stand-in for androidx.viewbinding:viewbinding (not served here): the interface the generated
 * binding classes implement; the root is the top view of the layout they bind.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}

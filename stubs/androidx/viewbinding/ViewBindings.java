// Stand-in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding, not served here):
// only the lookup that the viewer fragments call.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {}

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}

/*
 * Holds the yell bonus viewer's views in lateinit fields. Each field must be assigned before it is
 * read, because reading an unassigned field throws UninitializedPropertyAccessException. Nothing
 * here checks that the fields belong together.
 */
package binding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.brarevel.view.WindowInsetFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider

/** The views of layout/yell_bonus_viewer_fragment, filled one by one by YellBonusViewerFragment. */
class YellBonusViewerBinding {
    lateinit var root: WindowInsetFrameLayout
    lateinit var infoLayout: LinearLayout
    lateinit var textView: TextView
    lateinit var progressIndicator: CircularProgressIndicator
    lateinit var controlLayout: LinearLayout
    lateinit var actionButton: MaterialButton
    lateinit var slider: Slider
    lateinit var toolbar: Toolbar
    lateinit var pager: ViewPager2
}

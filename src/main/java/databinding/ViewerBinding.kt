package databinding

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.brarevel.view.SwipeDetector
import com.brarevel.view.WindowInsetFrameLayout
import com.brarevel.view.ZoomRecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider

/** The views of layout/viewer that ViewerFragment uses. */
class ViewerBinding(
    val root: WindowInsetFrameLayout,
    val primaryButton: MaterialButton,
    val secondaryButton: MaterialButton,
    val orientationButton: ImageButton,
    val firstImage: ImageView,
    val secondImage: ImageView,
    val thirdImage: ImageView,
    val bottomBar: LinearLayout,
    val label: TextView,
    val progressIndicator: CircularProgressIndicator,
    val recycler: ZoomRecyclerView,
    val footer: LinearLayout,
    val footerButton: MaterialButton,
    val seekBar: Slider,
    val detector: SwipeDetector,
    val topAppBar: MaterialToolbar,
    val pager: ViewPager2
)

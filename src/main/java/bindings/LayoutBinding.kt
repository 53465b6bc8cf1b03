package bindings

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of MainActivity's layout (R.layout.activity_main). */
class LayoutBinding(
    val root: ConstraintLayout,
    val contentContainer: ConstraintLayout,
    val composeView: ComposeView,
    @Suppress("UNUSED_PARAMETER") flags: Int,
)

/*
 * Drives the reader's on-screen chrome (toolbar, seek bar, page index and content navigation
 * ViewAnimators) from a navigation bar mode state machine. Callers change modes through
 * setNavigationBarMode, pushNavigationBarMode and the restore methods. Each change passes through
 * setNavigationBarState, which carries the visibility and previous mode forward and then calls
 * NavigationBarState.applyTo, which runs the mode's apply. Each apply uses the companion helpers
 * to set window flags, system UI visibility and the child each ViewAnimator shows, and to post or
 * cancel autoHideRunnable on the main-looper handler. Views are looked up lazily from the
 * activity, so its layout must be set before any of them is first touched.
 */
package com.talbeza.android.publus.epub

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ViewAnimator
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.activityhost.ActivityHost
import com.talbeza.android.publus.epub.widget.ReversibleSeekBar
import com.github.amlcurran.showcaseview.target.SeekBarTarget
import com.github.amlcurran.showcaseview.targets.ViewTarget
import com.google.android.material.internal.CheckableImageButton
import java.util.concurrent.atomic.AtomicBoolean

class PageIndexComposable(private val activity: GenericPublusApplicationActivity) : ActivityHost {

    companion object {
        /**
         * Flags used while the bars are shown: the layout still extends under the status bar, but
         * the system bars stay visible.
         */
        @SuppressLint("InlinedApi")
        private var visibleSystemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        /**
         * Flags used while the bars are hidden: sticky immersive full screen with a stable layout,
         * so the content does not shift when the system bars reappear.
         */
        @SuppressLint("InlinedApi")
        private var hiddenSystemUiFlags = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN)
        /**
         * Delay before autoHideRunnable hides the bars. These three values live in the companion,
         * so every instance shares them.
         */
        private var autoHideDelayMillis = 5000L

        /**
         * Each mode decides how a visibility value turns into screen state through apply, and
         * whether the user may toggle it through operability. rawValue is the number stored in the
         * Bundle by onHostCreate.
         */
        enum class NavigationBarMode(val rawValue: Int) {
            /**
             * Shows or hides the bars like the default mode, then cancels the auto-hide that
             * applyFullscreen has just posted. Shows the seek bar with no listener, so dragging
             * during the tutorial reports nothing.
             */
            Tutorial(1) {

                override val operability = Operability.ALWAYS_VISIBLE

                override fun apply(composable: PageIndexComposable, visible: Boolean) {
                    applyFullscreen(composable, visible)
                    removeAutoHide(composable)
                    composable.resetPageIndexView()
                    showSeekBarAndDetachListener(composable)
                }
            },

            /**
             * Does not call applyFullscreen, so isFullscreen keeps its last value. Any auto-hide
             * posted by hideSeekBarAndScheduleHide is cancelled at the end, so the bars stay until
             * toggled.
             */
            ContentNotShown(0) {

                override val operability = Operability.USER_OPERABLE

                override fun apply(composable: PageIndexComposable, visible: Boolean) {
                    if (visible) {
                        hideSeekBarAndScheduleHide(composable)
                    } else {
                        showSystemUiAndReset(composable)
                    }
                    removeAutoHide(composable)
                }
            },

            /**
             * Same branches as ContentNotShown, but the scheduled auto-hide is kept.
             */
            PageNotFixed(2) {

                override fun apply(composable: PageIndexComposable, visible: Boolean) {
                    if (visible) {
                        hideSeekBarAndScheduleHide(composable)
                    } else {
                        showSystemUiAndReset(composable)
                    }
                }
            },

            Normal(3),

            /**
             * Uses the default apply, then cancels the auto-hide so the bars stay while the table
             * of contents is open.
             */
            TableOfContent(4) {

                override fun apply(composable: PageIndexComposable, visible: Boolean) {
                    super.apply(composable, visible)
                    removeAutoHide(composable)
                }
            },

            /**
             * With no previous mode, isVisible reports false for this mode whatever the visible
             * flag holds.
             */
            Settings(5) {

                override val operability = Operability.ALWAYS_INVISIBLE
            },

            MiniStoreWebView(6),

            /**
             * Like Tutorial, but leaves the seek bar and its listener alone.
             */
            SupportView(7) {

                override val operability = Operability.ALWAYS_VISIBLE

                override fun apply(composable: PageIndexComposable, visible: Boolean) {
                    applyFullscreen(composable, visible)
                    removeAutoHide(composable)
                    composable.resetPageIndexView()
                }
            },

            Advertisement(8) {

                override val operability = Operability.ALWAYS_INVISIBLE
            },

            ;

            /**
             * Only consulted by NavigationBarState.isVisible while previousMode is null.
             */
            open val operability: Operability = Operability.USER_OPERABLE

            /**
             * ナビゲーションバーの表示状態を画面に反映する
             */
            open fun apply(composable: PageIndexComposable, visible: Boolean) {
                applyFullscreen(composable, visible)
            }

            enum class Operability {
                /** 常に表示する */
                ALWAYS_VISIBLE,
                /** 常に非表示 */
                ALWAYS_INVISIBLE,
                /** ユーザーが 表示／非表示を切り替えられる */
                USER_OPERABLE,
            }
        }

        /**
         * 表示する子を切り替える。すでに表示中の子を指定した場合は in アニメーションを外して切り替える
         */
        @JvmStatic
        private fun setDisplayedChildNoAnimation(viewAnimator: ViewAnimator, index: Int) {
            // ViewAnimator runs its in-animation on the selected child even when that child is
            // already shown. Clearing inAnimation for the call stops a visible bar from replaying
            // its entrance, and restoring it afterwards keeps the animation for real switches.
            val noAnimation = viewAnimator.displayedChild == index
            val inAnimation = viewAnimator.inAnimation
            if (noAnimation) {
                viewAnimator.inAnimation = null
            }
            viewAnimator.displayedChild = index
            if (noAnimation) {
                viewAnimator.inAnimation = inAnimation
            }
        }

        /**
         * A true isFullScreen here means the bars are shown: it clears FLAG_FULLSCREEN, applies
         * the visible flags and selects child 1 in every container. False restores full screen and
         * selects child 0. The result is stored in isFullscreen, which showSystemUiAndReset reads
         * later.
         */
        @JvmStatic
        fun applyFullscreen(composable: PageIndexComposable, isFullScreen: Boolean) {
            composable.apply {
                this.isFullscreen = isFullScreen
                val window = activity.window
                val decorView = window.decorView
                val flags = if (isFullscreen) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    PageIndexComposable.visibleSystemUiFlags
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    PageIndexComposable.hiddenSystemUiFlags
                }
                decorView.systemUiVisibility = flags
                // 以降は全画面モード時と否時で異なる処理
                val index = if (isFullscreen) 1 else 0
                setDisplayedChildNoAnimation(toolbarContainer, index)
                setDisplayedChildNoAnimation(seekBarContainer, index)
                // The page index switches to child 1 only when the bars are shown and both
                // neighbouring contents exist. For example, shown with a previous content but no
                // next one still selects child 0.
                setDisplayedChildNoAnimation(
                        pageIndexContainer,
                        if (index == 1
                                && isPrevContentAvailable.get()
                                && isNextContentAvailable.get()) 1 else 0)
                setDisplayedChildNoAnimation(this.contentNavigationContainer, index)

                // 表示した場合は、一定時間後にナビゲーションバーを隠す
                if (isFullscreen) {
                    // Removing the callback before posting keeps at most one pending hide, so
                    // repeated shows restart the 5000 ms countdown instead of stacking timers.
                    handler.removeCallbacks(autoHideRunnable)
                    handler.postDelayed(autoHideRunnable, autoHideDelayMillis)
                }
            }
        }

        /**
         * ページ移動や目次表示のあとにナビゲーションバーを隠す
         */
        @JvmStatic
        fun hideControls(composable: PageIndexComposable) {
            composable.hideNavigationBar()
        }

        /**
         * ツールバー隠しタスクをキャンセルする
         */
        @JvmStatic
        fun removeAutoHide(composable: PageIndexComposable) {
            composable.apply {
                handler.removeCallbacks(autoHideRunnable)
            }
        }

        /**
         * Used by Tutorial so the seek bar is visible but inert. setToolbarsVisible(true) installs
         * a listener again.
         */
        @JvmStatic
        fun showSeekBarAndDetachListener(composable: PageIndexComposable) {
            composable.seekBarAndBackground.visibility = View.VISIBLE
            composable.apply {
                seekBar.setOnSeekBarChangeListener(null)
            }
        }

        /**
         * シークバーの背景を隠してツールバーを表示し、一定時間後にツールバーを隠す
         */
        @JvmStatic
        fun hideSeekBarAndScheduleHide(composable: PageIndexComposable) {
            composable.apply {
                seekBarAndBackground.visibility = View.INVISIBLE
                val decorView = activity.window.decorView
                // Shows the bars without touching window flags or isFullscreen, and leaves the
                // page index container as it is.
                decorView.systemUiVisibility = PageIndexComposable.visibleSystemUiFlags
                setDisplayedChildNoAnimation(this.toolbarContainer, 1)
                setDisplayedChildNoAnimation(this.seekBarContainer, 1)
                setDisplayedChildNoAnimation(this.contentNavigationContainer, 1)

                handler.removeCallbacks(autoHideRunnable)
                handler.postDelayed(autoHideRunnable, autoHideDelayMillis)
            }
        }

        /**
         * isFullscreen でないときのみ、システムUIとツールバーを隠す
         */
        @JvmStatic
        fun showSystemUiAndReset(composable: PageIndexComposable) {
            composable.apply {
                // Skipped while isFullscreen is true, which applyFullscreen(true) sets. So after a
                // shown state from another mode, these modes leave the bars on screen when hiding.
                if (isFullscreen == false) {
                    val decorView = activity.window.decorView
                    decorView.systemUiVisibility = PageIndexComposable.hiddenSystemUiFlags
                    toolbarContainer.displayedChild = 0
                    seekBarContainer.displayedChild = 0
                    contentNavigationContainer.displayedChild = 0
                }
            }
        }
    }

    /**
     * The enum names are used as the Bundle keys.
     */
    private enum class BundleKey {
        TOOL_BARS_STATE,
        IS_TOOL_BARS_SHOWN,
    }

    /**
     * Bound to the main looper so the posted runnables can touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * During Tutorial the hide is postponed in 5000 ms steps instead of running. Once the mode
     * changes, the next tick hides the bars.
     */
    private val autoHideRunnable = object : Runnable {
        override fun run() {
            if (navigationBarState.mode == NavigationBarMode.Tutorial) {
                handler.removeCallbacks(this)
                handler.postDelayed(this, autoHideDelayMillis)
            } else {
                hideNavigationBar()
            }
        }
    }

    override val hostActivity: GenericPublusApplicationActivity
        get() = activity

    /**
     * Generic so callers can name the view type. The lazy properties below still cast the result.
     */
    private fun <T : View> findViewById(id: Int): T = activity.findViewById(id)

    /**
     * Read by applyFullscreen to choose the page index child. resetUi clears both to false.
     */
    val isNextContentAvailable = AtomicBoolean(false)
    val isPrevContentAvailable = AtomicBoolean(false)

    private var contentType = ContentType.SAMPLE

    private var contentFormat: ContentFormat? = null

    /**
     * Set only by applyFullscreen; see showSystemUiAndReset for its effect.
     */
    private var isFullscreen = false

    /**
     * Each lazy view below is resolved on first access, and any visibility or enabled state in its
     * initializer applies only at that moment. Later calls such as setContentType override that
     * starting state.
     */
    internal val seekBar by lazy { findViewById<View>(R.id.seekBar) as ReversibleSeekBar }

    private val toolbarContainer by lazy { findViewById<View>(R.id.epub_viewer_toolbar) as ViewAnimator }

    private val seekBarContainer by lazy { findViewById<View>(R.id.epub_viewer_seekbar) as ViewAnimator }

    private val toolBarMenu by lazy { findViewById<View>(R.id.toolbar_menu) as RelativeLayout }

    private val pageIndexContainer by lazy { findViewById<View>(R.id.epub_viewer_index) as ViewAnimator }

    private val contentNavigationContainer by lazy { findViewById<View>(R.id.epub_viewer_content_navigation) as ViewAnimator }

    private val currentPageIndexView by lazy { findViewById<View>(R.id.epub_viewer_current_page) as TextView }
    private val pageCountView by lazy { findViewById<View>(R.id.epub_viewer_page_count) as TextView }
    /**
     * 戻るボタン
     */
    private val backButton by lazy { findViewById<View>(R.id.epub_viewer_back_button) as ImageButton }
    /**
     * ストアへ戻り購入するボタン（サンプルが開かれたときのみ表示される）
     */
    val backToStoreToBuyButton by lazy {
        (findViewById<View>(R.id.epub_viewer_buy_button) as ImageButton).apply { visibility = View.GONE }
    }
    /**
     * お気に入りボタン
     */
    val favoriteButton by lazy { findViewById<View>(R.id.epub_viewer_favorite) as CheckableImageButton }
    /**
     * epub_viewer_table_of_contents_button
     */
    val openTableOfContentsButton by lazy {
        (findViewById<View>(R.id.epub_viewer_table_of_contents_button) as ImageButton).apply { isEnabled = false }
    }
    val openSettingsButton by lazy {
        (findViewById<View>(R.id.epub_viewer_settings_button) as ImageButton).apply { visibility = View.INVISIBLE }
    }
    /**
     * シークバーの背景
     * 初期状態は非表示
     */
    private val seekBarAndBackground by lazy {
        (findViewById<View>(R.id.seekBar_background) as View).apply { visibility = View.INVISIBLE }
    }
    /**
     * Both content buttons start INVISIBLE. The setters below switch them between VISIBLE and
     * GONE.
     */
    val nextContentButton by lazy {
        (findViewById<View>(R.id.epub_viewer_next_content_button) as ImageButton).apply { visibility = View.INVISIBLE }
    }
    val prevContentButton by lazy {
        (findViewById<View>(R.id.epub_viewer_prev_content_button) as ImageButton).apply { visibility = View.INVISIBLE }
    }
    /**
     * ボタン　すべてのリスト
     */
    val openTableOfAllListsButton by lazy {
        (findViewById<View>(R.id.epub_viewer_table_of_all_list_button) as ImageButton).apply { isEnabled = true }
    }
    /**
     * ボタン　コメント
     */
    val openTableOfCommentButton by lazy {
        (findViewById<View>(R.id.epub_viewer_table_of_comment_button) as ImageButton).apply { isEnabled = true }
    }
    /**
     * ボタン　共有
     */
    val openTableOfShareButton by lazy {
        (findViewById<View>(R.id.epub_viewer_table_of_share_button) as ImageButton).apply { isEnabled = true }
    }

    /**
     * Wrappers that let the showcase tutorial point at the seek bar and the back button.
     */
    val seekBarTargetForTutorial: SeekBarTarget by lazy { SeekBarTarget(seekBar) }

    val backButtonTargetForTutorial: ViewTarget by lazy { ViewTarget(backButton) }

    /**
     * Replaced as a whole object on each mode change. Visibility and animation timing live inside
     * it, so hold no stale reference to an old state.
     */
    var navigationBarState = NavigationBarState(NavigationBarMode.ContentNotShown)
        private set

    /**
     * The previous visibility is carried into the new state whatever the new state was built with.
     * The previous mode is kept unless it equals the new mode. For example, from Normal push
     * TableOfContent: previousMode is Normal. Then setNavigationBarMode(Normal): the inherited
     * previous is Normal, equal to the mode, so the new state keeps a null previousMode.
     */
    private fun setNavigationBarState(state: NavigationBarState) {
        var wasVisible = navigationBarState.isVisible()
        var previousMode = state.previousMode
        // A state built without a previous mode inherits the current one. A chain Normal →
        // TableOfContent → Settings therefore still remembers Normal.
        if (previousMode == null) {
            previousMode = navigationBarState.previousMode
        }

        navigationBarState = state
        navigationBarState.visible = wasVisible
        if (navigationBarState.mode != previousMode) {
            navigationBarState.previousMode = previousMode
        }
        assert(navigationBarState.mode != navigationBarState.previousMode)
        navigationBarState.applyTo(this)
    }

    /**
     * Builds a state with no explicit previous mode, so the current previous mode is inherited
     * unless it equals mode.
     */
    fun setNavigationBarMode(mode: NavigationBarMode) {
        setNavigationBarState(NavigationBarState(mode))
    }

    /**
     * Re-pushing the current mode is ignored, which keeps previousMode from ever equalling mode
     * here. Otherwise the current mode becomes the one to return to.
     */
    fun pushNavigationBarMode(mode: NavigationBarMode) {
        if (mode == navigationBarState.mode) {
            // do nothing
        } else {
            setNavigationBarState(NavigationBarState(mode, navigationBarState.mode).apply { visible = navigationBarState.isVisible() })
        }
    }

    /**
     * Returns to the remembered mode if there is one, or otherwise to the given fallback.
     */
    fun restoreModeOr(mode: NavigationBarMode) {
        val previousMode = navigationBarState.previousMode
        setNavigationBarMode(previousMode ?: mode)
    }

    /**
     * Tutorial, SupportView and Advertisement are not left this way. Other modes return to the
     * previous mode, or to Normal when none is remembered.
     */
    fun restorePreviousMode() {
        if (navigationBarState.mode == NavigationBarMode.Tutorial
                || navigationBarState.mode == NavigationBarMode.SupportView
                || navigationBarState.mode == NavigationBarMode.Advertisement) {
            // do nothing
        } else {
            setNavigationBarMode(navigationBarState.previousModeOrDefault())
        }
    }

    /**
     * Writes the current mode's rawValue and its visibility into extra. A null extra writes
     * nothing.
     */
    override fun onHostCreate(extra: Bundle?) {
        extra?.putInt(BundleKey.TOOL_BARS_STATE.name, navigationBarState.mode.rawValue)
        extra?.putBoolean(BundleKey.IS_TOOL_BARS_SHOWN.name, navigationBarState.isVisible())
    }

    override fun onHostSave(extra: Bundle?) {
        // A missing key reads as 0, which maps to ContentNotShown. rawValue 8 (Advertisement) has
        // no branch and also falls back to ContentNotShown.
        val rawValue = extra?.getInt(BundleKey.TOOL_BARS_STATE.name) ?: NavigationBarMode.ContentNotShown.rawValue
        val mode = when (rawValue) {
            NavigationBarMode.Tutorial.rawValue -> NavigationBarMode.Tutorial
            NavigationBarMode.PageNotFixed.rawValue -> NavigationBarMode.PageNotFixed
            NavigationBarMode.Normal.rawValue -> NavigationBarMode.Normal
            NavigationBarMode.TableOfContent.rawValue -> NavigationBarMode.TableOfContent
            NavigationBarMode.Settings.rawValue -> NavigationBarMode.Settings
            NavigationBarMode.MiniStoreWebView.rawValue -> NavigationBarMode.MiniStoreWebView
            NavigationBarMode.SupportView.rawValue -> NavigationBarMode.SupportView
            else -> NavigationBarMode.ContentNotShown
        }
        // The read mode becomes the previous mode only; the current mode stays as it is. A
        // non-null previous mode also makes isVisible follow the visible flag rather than the
        // operability.
        navigationBarState.previousMode = mode
        // With no extra, or no stored flag, the bars are shown.
        if (extra == null || extra.getBoolean(BundleKey.IS_TOOL_BARS_SHOWN.name, true)) {
            showNavigationBar()
        } else {
            hideNavigationBar()
        }
    }

    /**
     * Drops any hide still pending when the host resumes.
     */
    override fun onHostResume() {
        handler.removeCallbacks(autoHideRunnable)
    }

    /**
     * シークバーの背景を隠し、前後のコンテンツの有無とページインデックスの表示をリセットする
     */
    fun resetUi() {
        seekBarAndBackground.visibility = View.INVISIBLE
        isNextContentAvailable.set(false)
        isPrevContentAvailable.set(false)

        resetPageIndexView()
    }

    private var seekStartListener: SeekStartListener? = null

    private var seekStopListener: SeekStopListener? = null

    /**
     * Installs a fresh listener object on each call, so lastProgress starts again at 0.
     */
    private fun setupSeekBarListener() : ReversibleSeekBar {
        val listener = object : SeekBar.OnSeekBarChangeListener {

            private var  lastProgress = 0

            // SeekBarのつまみを動かしている最中に呼ばれるイベント
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only user drags update lastProgress. Programmatic progress changes still
                    // refresh the page text but are not reported on stop.
                    lastProgress = seekBar?.progress ?: 0
                }
                updatePageText(this@PageIndexComposable.seekBar)
            }

            // SeekBarのつまみを動かし始めたときに呼ばれるイベント
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 操作中はツールバーを自動で隠さない
                handler.removeCallbacks(autoHideRunnable)
                // The start listener fires after the auto-hide is cancelled, so the bars stay up
                // for the whole drag.
                seekStartListener?.onSeekStart()

                updatePageText(this@PageIndexComposable.seekBar)
            }

            // SeekBarのつまみを動かし終わったときに呼ばれるイベント
            override fun onStopTrackingTouch(seekBar: SeekBar?) {

                // The stop listener receives the last progress the user dragged to, then the bars
                // hide through the current mode's apply.
                seekStopListener?.onSeekStop(lastProgress)

                updatePageText(this@PageIndexComposable.seekBar)
                hideNavigationBar()
            }
        }
        seekBar.setOnSeekBarChangeListener(listener)
        return seekBar
    }

    /**
     * With false, only the page text is refreshed, and the seek bar background and listener are
     * left as they are.
     */
    fun setToolbarsVisible(visible: Boolean = false) {
        if (visible) {
            seekBarAndBackground.visibility = View.VISIBLE
            setupSeekBarListener()
        }
        updatePageText(seekBar)
    }

    /**
     * Progress and max are zero-based, so both are shown plus one. For example, progress 0 with
     * max 99 displays "1" and "100".
     */
    private fun updatePageText(seekBar: ReversibleSeekBar) {
        val progress = seekBar.progress
        currentPageIndexView.text = (progress + 1).toString()

        val max = seekBar.max
        pageCountView.text = (max + 1).toString()
    }

    fun hideNavigationBar() {
        navigationBarState.visible = false
        navigationBarState.applyTo(this)
    }

    fun showNavigationBar() {
        navigationBarState.visible = true
        navigationBarState.applyTo(this)
    }

    /**
     * Toggles only when hidden is false; a true argument leaves the state untouched.
     */
    fun toggleNavigationBar(hidden: Boolean) {
        if (!hidden) {
            navigationBarState.visible = !navigationBarState.isVisible()
            navigationBarState.applyTo(this)
        }
    }

    fun resetPageIndexView() {
        pageIndexContainer.displayedChild = 0
    }

    /**
     * R.id.title の [TextView] にタイトルを設定する
     * @param title [String]? タイトル文字列　null の場合は R.string.title_epub_viewer
     */
    fun setTitle(title: String?) {
        // A missing view or one that is not a TextView is skipped without error.
        findViewById<View>(R.id.title).let {
            (it as? TextView)?.run {
                text = title ?: activity.getString(R.string.title_epub_viewer)
            }
        }
    }

    /**
     * お気に入りボタンのチェック状態を設定する
     * @param checked お気に入り登録済みか
     */
    fun setFavoriteChecked(checked: Boolean) {
        favoriteButton.isChecked = checked
    }

    /**
     * Does nothing while hidden. Otherwise it posts the re-apply to the main looper, so it runs
     * after the current message, reading whichever state object is current then.
     */
    fun refreshNavigationBar() {
        if (!navigationBarState.isVisible()) {
            return
        }
        handler.post(object : Runnable {
            override fun run() {
                navigationBarState.applyTo(this@PageIndexComposable)
            }
        })
    }

    /**
     * Only FULL and SAMPLE change the views. Call this before the content button setters, because
     * they read contentType.
     */
    fun setContentType(contentType: ContentType) {
        this.contentType = contentType
        when (contentType) {
            ContentType.FULL -> {
                backToStoreToBuyButton.visibility = View.GONE
                toolBarMenu.visibility = View.VISIBLE
            }
            ContentType.SAMPLE -> {
                backToStoreToBuyButton.visibility = View.VISIBLE
                toolBarMenu.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    fun setContentFormat(contentFormat: ContentFormat?) {
        this.contentFormat = contentFormat
        // INVISIBLE keeps the button's layout space. A null format shows the button.
        openSettingsButton.visibility = when (contentFormat) {
            ContentFormat.FIXED_LAYOUT, ContentFormat.OMF ->
                // 固定レイアウトと OMF では設定ボタンを非表示にする
                View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    fun setNextContentButtonVisible(isVisible: Boolean) {
        // SAMPLE content always hides the button, whatever isVisible says.
        if (contentType == ContentType.SAMPLE) {
            nextContentButton.visibility = View.GONE
        } else {
            nextContentButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

    }

    fun setPrevContentButtonVisible(isVisible: Boolean) {
        if (contentType == ContentType.SAMPLE) {
            prevContentButton.visibility = View.GONE
        } else {
            prevContentButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    fun setFavoriteVisible(isVisible: Boolean) {
        favoriteButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Collapses the favourite button, the content navigation container and the toolbar menu
     * together with GONE.
     */
    fun setFavoriteAndNavigationVisible(isVisible: Boolean) {
        favoriteButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        contentNavigationContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
        toolBarMenu.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Single-method interfaces, so Kotlin lambdas can be passed to the setters below. Each setter
     * replaces the earlier listener.
     */
    fun interface SeekStartListener {
        fun onSeekStart()
    }

    fun interface SeekStopListener {
        fun onSeekStop(progress: Int)
    }

    fun setOnSeekStartListener(listener: SeekStartListener) {
        seekStartListener = listener
    }

    fun setOnSeekStopListener(listener: SeekStopListener) {
        seekStopListener = listener
    }

    /**
     * Mutable snapshot of one mode: visible is the requested flag, and previousMode is where
     * restorePreviousMode returns.
     */
    class NavigationBarState(
            val mode: NavigationBarMode,
            var previousMode: NavigationBarMode? = null) {

        var visible = false

        override fun toString() =
                mode.toString() + "{ isVisible = " + isVisible() + " , previous = " + previousMode?.name + " }"

        /**
         * Normal is the fallback target when no previous mode is remembered.
         */
        fun previousModeOrDefault() = previousMode ?: NavigationBarMode.Normal

        /**
         * With a previous mode the visible flag wins, even for ALWAYS_VISIBLE or ALWAYS_INVISIBLE
         * modes. Only without one does the operability decide. For example, Settings with previous
         * Normal and visible true reports true, but Settings alone reports false.
         */
        fun isVisible() = previousMode?.let {
            visible
        } ?: when (mode.operability){
            NavigationBarMode.Operability.ALWAYS_VISIBLE -> true
            NavigationBarMode.Operability.ALWAYS_INVISIBLE -> false
            else -> visible
        }


        /**
         * Until this uptime the toolbars run the switch animation of the last [applyTo].
         */
        private var animatingUntil = 0L

        /**
         * Uses uptime, which does not jump when the wall clock changes.
         */
        fun isAnimating() = SystemClock.uptimeMillis() < animatingUntil

        fun applyTo(composable: PageIndexComposable) {
            mode.apply(composable, isVisible())
            // The window is measured from the toolbar's in-animation duration. For example, a 300
            // ms animation applied at uptime 10000 makes isAnimating true until 10300. With no
            // animation the window is empty.
            animatingUntil = SystemClock.uptimeMillis() + (composable.toolbarContainer.inAnimation?.duration ?: 0L)
        }
    }

}

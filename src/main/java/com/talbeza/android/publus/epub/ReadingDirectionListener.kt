package com.talbeza.android.publus.epub

import android.os.Handler
import android.os.Looper
import com.talbeza.android.publus.epub.EpubViewerSettingPresenter.SettingsDialogFragment
import com.talbeza.bookreader.ValueCallback
import com.talbeza.bookreader.container.PageProgression

class ReadingDirectionListener(private val observer: ReadingDirectionObserver): ValueCallback<PageProgression> {
  override fun onResult(value: PageProgression?) {
    // The seek bar follows the book's own progression. The user's right-to-left setting is applied
    // separately below.
    observer.activity.pageIndexComposable.seekBar.reversed = value == PageProgression.RIGHT_TO_LEFT
    if (EpubViewerActivity.rightToLeftSetting(observer.activity).isEnabled()) {
      EpubViewerActivity.applyReversedDirection(observer.activity, true)
    } else {
      EpubViewerActivity.applyReversedDirection(observer.activity, false)
    }
    with(EpubViewerActivity.settingsController(observer.activity).activity.supportFragmentManager) {
      val fragment = findFragmentByTag(EpubViewerActivity.FragmentTag.SETTINGS.name)
      (fragment as? SettingsDialogFragment)?.apply {
        // Once the layout reports its direction again, the progress dialog that a font change
        // opened is closed. Posted to the main looper so the dialog is touched on the UI thread.
        // Nothing happens unless the settings fragment is present.
        Handler(Looper.getMainLooper()).post(SettingsDialogFragment.DismissProgressDialogRunnable(this))
      }
    }
  }
}

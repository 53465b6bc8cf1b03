package com.talbeza.android.ebook.content.loader

import android.content.Context
import com.talbeza.android.ebook.content.repository.ContentFileLocator

/**
 * The content manager that [com.talbeza.android.ebook.content.createContentManager] hands out:
 * the context and the locator of the cached content files.
 */
class ContentLoader(val context: Context, val locator: ContentFileLocator)

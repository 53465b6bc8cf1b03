package screens

import com.brarevel.R

/** The destinations that show the bottom bar (MainActivity pads its container for it). */
val TOP_LEVEL_DESTINATIONS = setOf(
    R.id.homeFragment, R.id.myPageFragment, R.id.dailyMangaFragment,
    R.id.storeFragment, R.id.billingFragment, R.id.shelfFragment,
)

package reader

import com.brarevel.api.proto.v1.ViewerPage

/** One item of the viewer's pager or list; index is the position of its (first) page. */
abstract class PageItem(val index: Int)

class ImageItem(index: Int, val image: ViewerPage.Image) : PageItem(index)

class LastPageItem(index: Int) : PageItem(index)

class SpreadItem(index: Int, val left: ViewerPage.Image, val right: ViewerPage.Image) : PageItem(index)

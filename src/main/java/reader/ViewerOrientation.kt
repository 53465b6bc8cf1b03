/*
 * The two viewer layouts: horizontal paging or a vertical scroll.
 */
package reader

enum class ViewerOrientation { Horizontal, Vertical }

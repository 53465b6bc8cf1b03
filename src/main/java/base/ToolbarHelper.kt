package base

/** Held by MainActivity; it has no members that the app uses. */
class ToolbarHelper

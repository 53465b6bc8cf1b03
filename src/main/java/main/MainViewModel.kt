package main

/** The home screen's name for the one activity-scoped view model, screens.MainViewModel. */
typealias MainViewModel = screens.MainViewModel

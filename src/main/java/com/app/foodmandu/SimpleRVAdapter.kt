package com.app.foodmandu

/** Owner of the shortcut listener type the app's screens implement. */
class SimpleRVAdapter {
    /** Marks a screen that takes the shortcut list's clicks. */
    interface ShortCutClickListener
}

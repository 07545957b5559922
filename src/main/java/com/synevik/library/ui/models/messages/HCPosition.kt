package com.synevik.library.ui.models.messages

/** A message's place in a group of messages from one sender. */
enum class HCPosition { NONE, SINGLE, FIRST, MIDDLE, LAST }

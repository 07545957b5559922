package com.synevik.library.ui.models.knowledge_base

/** How many ratings of each kind a section's articles have. */
data class KbRatingsCount(val counts: Map<String, Int>)

package com.synevik.library.utils.extensions

/** Grammatical case of a noun, for languages whose strings have a variant per case. */
enum class NounCase { NOMINATIVE }

package com.synevik.library.utils.image

/**
 * Marks the views and holders that show a loaded image, so their loads can be told apart from
 * the others'.
 */
interface ImageContainerHolder

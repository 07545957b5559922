/*
 * Concrete subclass of PatternEditableBuilder.SpannableStyleListener that adds no members.
 */
package com.synevik.library.utils.text

class AddPatternStylesListener : PatternEditableBuilder.SpannableStyleListener()

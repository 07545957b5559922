/*
 * Stand-in for the dotsindicator library's DotsIndicator (com.tbuonomo:dotsindicator, not
 * usable through Maven here): the plain dots row.
 */
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.util.AttributeSet

class DotsIndicator(context: Context, attrs: AttributeSet?) : BaseDotsIndicator(context, attrs)

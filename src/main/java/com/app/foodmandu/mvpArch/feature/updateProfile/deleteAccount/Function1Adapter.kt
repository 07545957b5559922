/*
 * Wraps one Kotlin lambda so it can act as an RxJava Function or as a Consumer that discards the
 * result.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class Function1Adapter<T : Any, R : Any>(
	val function: (T) -> R,
	val type: Int,
) : Consumer<T>, Function<T, R> {

	override fun accept(o: T) {
		function(o)
	}

	override fun apply(o: T): R {
		return function(o)
	}
}

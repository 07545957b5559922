/*
 * Exposes a Kotlin (Any) -> Boolean function as a java.util.function.Predicate.
 */
package com.app.foodmandu.feature.bottomNav.home

import java.util.function.Predicate

class FunctionPredicate(
        private val function: (Any) -> Boolean
) : Predicate<Any> {

    override fun test(p0: Any): Boolean = function(p0)

}

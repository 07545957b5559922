/*
 * Builds the map that turns the literal strings "true" and "false" into their localized texts,
 * read from string resources through the Android context in the Koin scope.
 */
package com.synevik.library.di

import com.synevik.library.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ReplacementDataDefinition :
  Function2<Scope, ParametersHolder, @JvmSuppressWildcards Map<String, String>> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Map<String, String> {
    // androidContext() throws if Koin has no Android context. The texts are read once at creation,
    // so a cached map keeps the locale that was active when it was built.
    val trueTranslation = scope.androidContext().getString(R.string.text_parse_boolean_true)
    val falseTranslation = scope.androidContext().getString(R.string.text_parse_boolean_false)

    return mapOf("true" to trueTranslation, "false" to falseTranslation)
  }

  companion object {
    val instance: ReplacementDataDefinition = ReplacementDataDefinition()
  }
}

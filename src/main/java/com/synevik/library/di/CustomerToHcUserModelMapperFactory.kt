/*
 * Koin definition lambda that constructs NCustomerToHcUserModelMapper with no dependencies, using
 * neither the scope nor the passed parameters.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val customerToHcUserModelMapperFactory =
    { scope: Scope, _: ParametersHolder ->
        NCustomerToHcUserModelMapper()
    }

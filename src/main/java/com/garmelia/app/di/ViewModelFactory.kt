/*
 * A ViewModelProvider.Factory that looks each requested class up in a Dagger-built map from class
 * to provider and returns what that provider gives.
 */
package com.garmelia.app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Creates each ViewModel from the provider bound to its exact class in ViewModelModule.
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        // The cast holds only if every key is bound to a provider of that same class.
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}

/*
 * Base for lazily supplied dependencies: a provider can be set only once, and each subclass
 * decides how instance invokes it.
 */
package com.elrebex.sillysollys.dependency

abstract class Dependency<T> {
    private var provider: (() -> T)? = null

    fun setProvider(provider: () -> T) {
        check(this.provider == null) { "Provider has already been set" }
        this.provider = provider
    }

    protected fun getProviderOrThrow(): () -> T = provider ?: error("Provider not set")

    abstract val instance: T
}

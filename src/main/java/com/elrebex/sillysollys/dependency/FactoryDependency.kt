/*
 * Runs the provider again on each read of instance, caching nothing.
 */
package com.elrebex.sillysollys.dependency

class FactoryDependency<T> : Dependency<T>() {
    override val instance: T get() = getProviderOrThrow().invoke()
}

/*
 * Runs the provider on the first read of instance, then returns that cached result afterwards.
 */
package com.elrebex.sillysollys.dependency

class SingletonDependency<T> : Dependency<T>() {
    private var singleton: T? = null

    override val instance: T
        get() {
            return singleton ?: getProviderOrThrow().invoke().also { singleton = it }
        }
}

/*
 * Registers the concrete providers; call this once before api() or repository() is read, because a
 * second call throws.
 */
package com.elrebex.sillysollys.dependency

import com.elrebex.sillysollys.api.AppApi
import com.elrebex.sillysollys.repository.AppRepository

fun provideAppDependencies() {
    apiDependency.setProvider { AppApi() }
    repositoryDependency.setProvider { AppRepository() }
}

/*
 * Holds the app-wide singleton slots for the API and repository; both accessors throw until a
 * provider is set.
 */
package com.elrebex.sillysollys.dependency

import com.elrebex.sillysollys.api.Api
import com.elrebex.sillysollys.repository.Repository

val apiDependency = SingletonDependency<Api>()
fun api(): Api = apiDependency.instance

val repositoryDependency = SingletonDependency<Repository>()
fun repository(): Repository = repositoryDependency.instance

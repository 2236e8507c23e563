/*
 * Application subclass that stores itself in a static instance when constructed and sets up
 * dependencies in onCreate; on termination it closes the Database and then DatabaseDispatcher.
 */
package com.elrebex.sillysollys

import android.app.Application
import com.elrebex.sillysollys.data.Database
import com.elrebex.sillysollys.data.DatabaseDispatcher
import com.elrebex.sillysollys.dependency.provideAppDependencies
import kotlinx.coroutines.runBlocking

class MainApplication : Application() {

    /**
     * Set in init, so instance is usable before onCreate runs; reading it before construction
     * throws UninitializedPropertyAccessException.
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        provideAppDependencies()
    }

    override fun onTerminate() {
        super.onTerminate()

        // runBlocking makes the suspending close finish before DatabaseDispatcher.close runs.
        runBlocking {
            Database.close()
        }

        DatabaseDispatcher.close()
    }

    companion object {
        lateinit var instance: MainApplication
    }
}

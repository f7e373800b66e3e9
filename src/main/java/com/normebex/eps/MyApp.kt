/*
 * Startup for the app process: Koin is started with the application context and appModule, then a
 * debug Timber tree is planted, a notification channel is prepared, configured and registered on
 * Android O and later, and CrashHandler becomes the default uncaught exception handler. The
 * superclass onCreate runs only after all of this.
 */
package com.normebex.eps

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration
import support.CrashHandler
import support.NotificationHelper
import timber.log.Timber

class MyApp : Application() {

    override fun onCreate() {
        //Koin初始化
        val appDeclaration: KoinAppDeclaration = {
            androidContext(this@MyApp)
            modules(appModule)
        }
        // Koin starts first, so anything that needs an injected dependency later in startup can
        // resolve it.
        startKoin(appDeclaration)

        Timber.plant(Timber.DebugTree())
        //初始化 NotificationHelper
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.prepare()
            val channel: NotificationChannel = NotificationHelper.createChannel()
            NotificationHelper.configureChannel(channel)
            val manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is configured before it is registered, because the platform ignores most
            // later changes to a channel that already exists.
            manager.createNotificationChannel(channel)
        }

        // This replaces the process-wide handler for any thread without its own handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())

        super.onCreate()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Dagger module that hands the one Application passed in at construction to anything in the graph
 * that injects Application.
 */
package com.lorvotix.joox.module;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application to the graph.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }
}

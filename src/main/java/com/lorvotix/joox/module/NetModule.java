/*
 * Dagger module that builds one Gson and one Retrofit per component. The Gson is wired into
 * Retrofit's converter, so request and response bodies are mapped to and from JSON.
 */
package com.lorvotix.joox.module;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Retrofit client of the API, converting bodies with Gson.
 */
@Module
public class NetModule {
    private final String baseUrl;

    public NetModule(String baseUrl) {
        // Retrofit's builder requires a base url, and it is held here until provideRetrofit runs.
        this.baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .build();
    }
}

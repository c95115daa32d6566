/*
 * Dagger singleton component, built from the app and network modules, that exposes the configured
 * Retrofit instance.
 */
package com.lorvotix.joox.component;

import com.lorvotix.joox.module.AppModule;
import com.lorvotix.joox.module.NetModule;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {
    Retrofit getRetrofit();
}

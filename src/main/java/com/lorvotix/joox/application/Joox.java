package com.lorvotix.joox.application;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.component.DaggerNetComponent;
import com.lorvotix.joox.component.NetComponent;
import com.lorvotix.joox.module.AppModule;
import com.lorvotix.joox.module.NetModule;
import com.lorvotix.joox.utilities.SQLiteDbUtil;
import com.stripe.Stripe;

/**
 * Sets up what every screen uses: the API base URL (the setting api_base_url, also Retrofit's),
 * the card token service (stripe_api_base), the Dagger graph, Fresco, the Facebook SDK, the image
 * loader and the local cache.
 */
public class Joox extends Application {

    private static Joox instance;
    private NetComponent netComponent;

    public static Joox getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        ApiHelper.baseUrl = getString(R.string.api_base_url);
        // A service that the system starts first (a token refresh) finds the API and preferences
        // already made with the application context.
        ApiHelper.getInstance(this);
        Stripe.overrideApiBase(getString(R.string.stripe_api_base));
        netComponent = DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(ApiHelper.baseUrl + "/"))
                .build();

        Fresco.initialize(this);
        FacebookSdk.sdkInitialize(this);
        ImageUtil.getImageLoader(this);
        SQLiteDbUtil.intializeDB(this);
    }

    public NetComponent getNetComponent() {
        return netComponent;
    }
}

package com.melrilin.themesminecraft;

import android.app.Application;

/**
 * Application named in the manifest. Fragments cast getApplication() to it to reach the component
 * that fills their presenters.
 */
public class ThemesApplication extends Application {

    private MainComponent mainComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mainComponent = new MainComponent(this);
    }

    public MainComponent getMainComponent() {
        return mainComponent;
    }
}

/*
 * Application entry point whose onCreate only defers to the platform superclass.
 */
package com.daldevio.app;

public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}

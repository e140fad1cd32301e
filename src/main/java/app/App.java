/*
 * One shared holder, created when the class loads, whose public context field callers read and
 * replace directly; it is null until first assigned.
 */
package app;

import android.content.Context;

/**
 * Holds the context the app's classes read: the application context wrapped with the stored
 * locale. CovidApplication sets it when it starts and again whenever the locale changes.
 */
public class App {
    public static final App instance = new App();

    public Context context;

    public static App getInstance() {
        return instance;
    }
}

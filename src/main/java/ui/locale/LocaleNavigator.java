package ui.locale;

/**
 * Stores the chosen locale.
 */
public interface LocaleNavigator {

    void setLocale(String locale);

}

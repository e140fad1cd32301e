package ui.locale;

/**
 * Stores the chosen locale; LocaleClickListener casts it to LocaleSelectActivity before use.
 */
public interface LocaleNavigator {

    void setLocale(String locale);

}

package ui.locale;

/**
 * Marker type with no methods; LocaleClickListener casts it to LocaleSelectActivity before use.
 */
public interface LocaleNavigator {

    // no methods

}

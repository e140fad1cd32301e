package ui.locale;

/**
 * languageChanged starts false, which sends the click handler down the launcher path.
 */
public class LocaleState {
    public LocaleNavigator navigator;
    public boolean languageChanged;

    public LocaleState(LocaleNavigator navigator) {
        this.navigator = navigator;
    }
}

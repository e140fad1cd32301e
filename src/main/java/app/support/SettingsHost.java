package app.support;

/**
 * Marker with no methods. LocationSettingsListener casts it to OpenLocationSettingsAction.
 */
public interface SettingsHost {}

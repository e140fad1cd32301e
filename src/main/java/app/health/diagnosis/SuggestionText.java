/*
 * Localized suggestion text, whose field and accessors Diagnosis marks as deprecated.
 */
package app.health.diagnosis;

import app.permission.LocalizedText;

public class SuggestionText extends LocalizedText {
}

/*
 * Localized risk wording for a Diagnosis, taking all its content from LocalizedText.
 */
package app.health.diagnosis;

import app.permission.LocalizedText;

public class RiskText extends LocalizedText {
}

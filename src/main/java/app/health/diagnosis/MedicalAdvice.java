/*
 * Localized medical advice for a Diagnosis, taking all its content from LocalizedText.
 */
package app.health.diagnosis;

import app.permission.LocalizedText;

public class MedicalAdvice extends LocalizedText {
}

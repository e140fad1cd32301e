/*
 * Gson-mapped text in four languages, read from the JSON keys en, th, zh and my. getLocalizedText
 * picks the one that matches the stored locale.
 */
package app.permission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.App;
import service.location.AppUtils;

public class LocalizedText {
  @SerializedName("en")
  @Expose
  private String english;
  @SerializedName("th")
  @Expose
  private String thai;
  @SerializedName("zh")
  @Expose
  private String chinese;
  @SerializedName("my")
  @Expose
  private String burmese;

  /**
   * Fields start empty so that keys missing from the JSON still read as "".
   */
  public LocalizedText() {
    english = "";
    thai = "";
    chinese = "";
    burmese = "";
  }

  public String getLocalizedText() {
    String lang = AppUtils.getLocale(App.getInstance().context);
    // English, or "" when it is null, is the fallback for an empty locale, an unknown locale or a
    // blank translation. For example, locale "zh" with an empty chinese value returns english.
    String result = english != null && !english.isEmpty() ? english : "";
    if (!lang.isEmpty()) {
      if (lang.equalsIgnoreCase("th") && thai != null && !thai.isEmpty()) {
        return thai;
      }
      if (lang.equalsIgnoreCase("zh") && chinese != null && !chinese.isEmpty()) {
        return chinese;
      }
      if (lang.equalsIgnoreCase("my") && burmese != null && !burmese.isEmpty()) {
        return burmese;
      }
    }
    return result;
  }
}

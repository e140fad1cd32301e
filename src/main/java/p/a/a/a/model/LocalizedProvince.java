/*
 * Gson model of a province: an id plus English and Thai names, read from and written to the JSON
 * keys id, en and th. The @Expose marks matter when Gson is built to require them, and then only
 * these three fields take part. Plain getters and setters give access.
 */
package p.a.a.a.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalizedProvince {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("en")
    private String nameEn;
    @Expose
    @SerializedName("th")
    private String nameTh;

    public String getNameEn() {
        return nameEn;
    }

    public String getId() {
        return id;
    }

    public String getNameTh() {
        return nameTh;
    }


    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameTh(String nameTh) {
        this.nameTh = nameTh;
    }
}

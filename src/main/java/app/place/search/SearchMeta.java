/*
 * Paging metadata for a place search. The boxed types stay null when a key is absent, where
 * primitives would read as 0 or false.
 */
package app.place.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchMeta {
    @Expose
    @SerializedName("keyword")
    private String keyword;
    @Expose
    @SerializedName("start")
    private Integer start;
    @Expose
    @SerializedName("end")
    private Integer end;
    @Expose
    @SerializedName("hasmore")
    private Boolean hasMore;
}

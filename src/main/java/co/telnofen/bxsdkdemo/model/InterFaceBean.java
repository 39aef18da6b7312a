/*
 * Holds the config reply, which Gson fills by field name; all three values stay strings, including
 * the flag-like ones.
 */
package co.telnofen.bxsdkdemo.model;

public class InterFaceBean {
    private String success;
    private String showWeb;
    private String url;

    public String getSuccess() {
        return success;
    }

    public String getShowWeb() {
        return showWeb;
    }

    public String getUrl() {
        return url;
    }
}

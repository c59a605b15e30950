package love.cosmo.android.entity;

/**
 * 测测文章: a title and its text, built by the horoscope screens from the report they fetched.
 */
public class CeceArticle {

    private String title;
    private String detail;

    public CeceArticle(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}

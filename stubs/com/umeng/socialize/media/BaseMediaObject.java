// Stand-in for Umeng share's BaseMediaObject (com.umeng.socialize.media): what is shared (title,
// description, thumbnail, link); ShareAction puts it into the text of the system share Intent.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String url;
    private String title;
    private String description;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** A text share carries no thumbnail. */
    public void setThumb(UMImage thumb) {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The link that the share text carries. */
    public String getLink() {
        return url;
    }
}

/*
 * Post fields as Gson maps them from the API's JSON, with nested classes following the embedded
 * media and term data. The list shows the rendered title, date and link, and the first category
 * comes from the term groups. The featured image URL is reached through media, details, sizes and
 * full in turn. The bookmark flag is set by MainActivity from preferences after loading.
 */
package app.model.post;

import app.model.category.Category;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Post {
    private int id;
    private Rendered title;
    private String date;
    private String link;
    /**
     * Set by MainActivity from the stored bookmark string after each load and flipped on tap.
     */
    private boolean bookmarked;
    /**
     * Gson reads the embedded block only if the request asked the API to embed it.
     */
    @SerializedName("_embedded")
    private Embedded detail;

    public int getId() {
        return id;
    }

    public Rendered getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public Embedded getDetail() {
        return detail;
    }

    public static class Rendered {
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }

    public static class Embedded {
        // WordPress leaves the key out for a post without a featured image.
        @SerializedName("wp:featuredmedia")
        private List<Media> media = new ArrayList<>();
        /**
         * A list of groups: the app uses group 0 as categories, and ApiServiceTest reads group 1
         * as tags; null if the key is absent, since there is no default.
         */
        @SerializedName("wp:term")
        private List<List<Category>> terms;

        public List<Media> getMedia() {
            return media;
        }

        public List<List<Category>> getTerms() {
            return terms;
        }
    }

    public static class Media {
        /**
         * Chain to the full-size image: media_details, then sizes, then full, then source_url.
         */
        @SerializedName("media_details")
        private Details details;

        public Details getDetails() {
            return details;
        }
    }

    public static class Details {
        private Sizes sizes;

        public Sizes getSizes() {
            return sizes;
        }
    }

    public static class Sizes {
        private Full full;

        public Full getFull() {
            return full;
        }
    }

    public static class Full {
        @SerializedName("source_url")
        private String sourceUrl;

        public String getSourceUrl() {
            return sourceUrl;
        }
    }
}

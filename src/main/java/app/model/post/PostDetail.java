/*
 * Post with the rendered body added, for the view that shows a whole post.
 */
package app.model.post;

public class PostDetail extends Post {
    private Rendered content;

    public Rendered getContent() {
        return content;
    }
}

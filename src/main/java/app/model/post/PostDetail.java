package app.model.post;

/**
 * The one post that fetchPost returns, with its content.
 */
public class PostDetail extends Post {
}

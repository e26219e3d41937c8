package app.model.tag;

import app.model.category.Category;

/**
 * WordPress gives a tag the same id and name as a category.
 */
public class Tag extends Category {
}

/*
 * Tag with the same id and name fields as Category, so Gson fills it the same way.
 */
package app.model.tag;

import app.model.category.Category;

public class Tag extends Category {
}

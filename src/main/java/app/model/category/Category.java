/*
 * Category id and name as Gson fills them from the API's JSON; Tag reuses this shape.
 */
package app.model.category;

public class Category {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

package tellezo.com.cloudmeservice.sales.models.test;

/**
 * A product sub-category as the server sends it.
 */
public class ProductSubCategory {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

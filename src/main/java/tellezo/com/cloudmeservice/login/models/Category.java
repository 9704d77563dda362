package tellezo.com.cloudmeservice.login.models;

/**
 * A tile of a grid: its name and its icon.
 */
public class Category {
    private String name;
    private int imageId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}

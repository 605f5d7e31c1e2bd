package app.model;

/**
 * One category: id, name and image URL. getName and getCategoryName both return the name.
 */
public class CategoryItem {
    private String cid, name, image;

    public String getCid() {
        return cid;
    }

    public String getCategoryName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCategoryName(String name) {
        this.name = name;
    }

    public void setCategoryImage(String image) {
        this.image = image;
    }
}

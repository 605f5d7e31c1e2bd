/*
 * A mutable holder of one video's metadata. Each setter stores its argument as given and the
 * matching getter returns it, with no checks or conversion. String fields that were never set read
 * as null, and resolution reads as 0.
 */
package app.model;

public class VideoDetails {
    private String id;
    private String title;
    private String type;

    private String fileName;
    private String description;
    private String fileSize;
    /**
     * The only int field. Because it defaults to 0, an unset resolution cannot be told apart from
     * one set to 0.
     */
    private int resolution;
    private String thumbnail;
    /**
     * Counts such as viewCount and rating are kept as strings, so any number parsing or formatting
     * is left to whoever sets or reads them.
     */
    private String savedName,ownerName, viewCount, rating, uploader, duration, filePath;

    public void setPreview(String preview) {
    }

    /**
     * Accepts null or empty strings without complaint, as every setter in this class does.
     */
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The size is text rather than a number, so no arithmetic is done on it here.
     */
    public String getFileSize() {
        return fileSize;
    }

    public String getDescription() {
        return description;
    }

    public int getResolution() {
        return resolution;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSavedName() {
        return savedName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getRating() {
        return rating;
    }

    public String getUploader() {
        return uploader;
    }

    /**
     * The id is only stored; nothing here compares it or validates it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Negative values are stored as given.
     */
    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setSavedName(String savedName) {
        this.savedName = savedName;
    }
}

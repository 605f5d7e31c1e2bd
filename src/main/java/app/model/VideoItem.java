/*
 * Holds one video's fields as strings. setVideoUrl also derives a saved name from the last segment
 * of the URL, and both that setter and getSavedName write the name to the error log.
 */
package app.model;

public class VideoItem {
    private String id;
    private String videoId;
    private String categoryName;
    private String videoTitle;
    private String videoThumbnail;
    private String videoUrl;
    private String videoDescription;
    private String videoDuration;
    private String videoType;
    private String totalViewer;
    private String savedName;

    public String getCategoryName() {
        return categoryName;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getId() {
        return id;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Logs at error level on every call, even when the name is null because no URL has been set
     * yet.
     */
    public String getSavedName() {
        android.util.Log.e("TAG", "saveVideoName = " + savedName);
        return savedName;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTotalViewer() {
        return totalViewer;
    }

    public void setCatId(String catId) {
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setRateAvg(String rateAvg) {
    }

    /**
     * Calling this after setVideoUrl replaces the name that setVideoUrl derived.
     */
    public void setSavedName(String savedName) {
        this.savedName = savedName;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        // split drops trailing empty parts. For a/b/clip.mp4 the name is clip.mp4 and for a/b/ it
        // is b. An empty URL gives an empty name, and a string of only slashes yields no parts, so
        // the indexing below throws.
        String[] parts = videoUrl.split("/");
        // This runs before the URL is stored, so a URL that throws here leaves videoUrl unchanged.
        setSavedName(parts[parts.length - 1]);
        android.util.Log.e("TAG", "saveVideoName = " + parts[parts.length - 1]);
        this.videoUrl = videoUrl;
    }

    public void setTotalViewer(String totalViewer) {
        this.totalViewer = totalViewer;
    }
}

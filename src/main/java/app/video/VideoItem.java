/*
 * One video of the list: its id on the site, its name and its picture URL (empty when it has none).
 */
package app.video;

public final class VideoItem {
    public final String id;
    public final String name;
    public final String pic;

    public VideoItem(String id, String name, String pic) {
        this.id = id;
        this.name = name;
        this.pic = pic;
    }
}

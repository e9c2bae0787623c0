/*
 * A plain mutable record for one track; the setters store values as given, and only id, album id,
 * title, artist and path have getters.
 */
package app.player;

/**
 * Holder for one track read from the media store. Ids stay 0 and the texts null until set.
 */
public class Song {
    /**
     * SongListAdapter uses this as the list item id.
     */
    private long id;
    private long albumId;
    /**
     * Title and artist are the two lines of a SongListAdapter row; a null shows as empty text.
     */
    private String title;
    private String artist;
    /**
     * The duration is kept as text, not as a number.
     */
    private String duration;
    private String path;
    private String album;
    private String section;

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getPath() {
        return path;
    }

    public void setId(long idI) {
        this.id = idI;
    }

    public void setAlbumId(long albumIdA) {
        this.albumId = albumIdA;
    }

    public void setTitle(String titleT) {
        this.title = titleT;
    }

    public void setArtist(String artistA) {
        this.artist = artistA;
    }

    public void setDuration(String durationD) {
        this.duration = durationD;
    }

    public void setPath(String pathP) {
        this.path = pathP;
    }

    public void setAlbum(String albumA) {
        this.album = albumA;
    }

    public void setSection(String sectionS) {
        this.section = sectionS;
    }
}

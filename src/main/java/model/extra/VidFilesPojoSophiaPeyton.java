package model.extra;

import android.net.Uri;

/**
 * One media file found on storage. Type codes: 3 = video (mp4), 4 = image (jpg/jpeg), 5 = gif.
 * The size is floored to whole KB and MB; the short constructor leaves both at 0.
 */
public class VidFilesPojoSophiaPeyton {
    private final String name;
    private final Uri uri;
    private final String path;
    private final int type;
    /**
     * Set only by the long constructor; otherwise both stay 0.
     */
    private long kb;
    private long mb;

    public VidFilesPojoSophiaPeyton(String name, Uri uri, String path, int type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
    }

    /**
     * kb and mb are stored as given; neither is derived from the other here.
     */
    public VidFilesPojoSophiaPeyton(String name, Uri uri, String path, int type, long kb, long mb) {
        this(name, uri, path, type);
        this.kb = kb;
        this.mb = mb;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    /**
     * Expected to be 3, 4 or 5; the value is not checked.
     */
    public int getType() {
        return type;
    }

    public long getKB() {
        return kb;
    }

    public long getMB() {
        return mb;
    }
}

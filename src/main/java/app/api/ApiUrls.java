package app.api;

/** Paths of the cloud API that the app builds requests on directly. */
public class ApiUrls {
    public static final String subsetDeleteUrl = "/device/subset/delete";
}

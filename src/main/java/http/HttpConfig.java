package http;

/**
 * Where the shop server is. Both point at this machine by default; tests and the start command
 * set them to the stub server.
 */
public class HttpConfig {
	/** Address the JSON requests are posted to. */
	public static String apiUrl = "http://127.0.0.1:8080/api";
	/** Graphic-details pages: baseUrl + uid + "/id/" + gid. */
	public static String baseUrl = "http://127.0.0.1:8080/details/";
}

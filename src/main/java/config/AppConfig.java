package config;

/**
 * Identifiers every request carries.
 */
public class AppConfig {
	/** The merchant this app belongs to, sent as "mid". */
	public static String mid = "12769";
	/** The store being shown, set by whoever opens HomeStoreActivity. */
	public static String uid = "";
}

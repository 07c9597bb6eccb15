package callback;

/**
 * Receives the reply of a request task, on the UI thread.
 */
public interface RequestCallback {
	/** The "result" of a reply whose code is 1000. */
	void onSuccess(Object result);

	/** Any other reply, with its "msg" if it has one, or no reply at all (null). */
	void onFailure(String message);
}

package app.http.tasks;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.request.HttpRequest;

/**
 * Writes a request log line through the configured log strategy; {@link #action} selects the method.
 */
public final class HttpLogTask implements Runnable {
	public final int         action;
	public final HttpRequest request;
	public final String      message;

	@Override
	public void run() {
		// Action 0 calls e on the strategy and any other value calls c. Both receive
		// EasyLog.a(request) and the message.
		switch (action) {
			case 0 -> EasyConfig.a().d.e(EasyLog.a(request), message);
			default -> EasyConfig.a().d.c(EasyLog.a(request), message);
		}
	}

	public HttpLogTask(HttpRequest request, String message, int action) {
		this.action = action;
		this.request = request;
		this.message = message;
	}
}

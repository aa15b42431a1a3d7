/*
 * Packs one deferred call into a Runnable: each constructor fixes an action code from 0 to 8 plus
 * a target and an argument, and run() casts both back according to that code. Codes 0 and 1 pass
 * EasyLog.a of a request, with a stack trace or a throwable, to EasyConfig.a().d. Code 2
 * re-enqueues a cloned call, 3 and 4 report a failure, 5 starts a download, and 6 to 8 forward to
 * other helpers.
 */
package app.http.tasks;

import android.content.Context;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.callback.BaseCallback;
import com.hjq.http.callback.DownloadCallback;
import com.hjq.http.callback.NormalCallback;
import com.hjq.http.lifecycle.HttpLifecycleManager;
import com.hjq.http.model.CallProxy;
import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.HttpRequest;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.locationSdk.x_2;
import com.alvelin.core.location.HmsLocationProvider;

import io.objectbox.relation.ToOne;

import okhttp3.Call;

/**
 * Deferred task; the constructor used fixes {@link #action}, which decides how
 * {@link #target} and {@link #argument} are interpreted.
 */
public final class HttpCallbackTask implements Runnable {
	public final int    action;
	public final Object target;
	public final Object argument;

	@Override
	public void run() {
		switch (action) {
			case 0 -> EasyConfig.a().d.b(EasyLog.a((HttpRequest)target), (StackTraceElement[])argument);
			case 1 -> EasyConfig.a().d.f(EasyLog.a((HttpRequest)target), (Throwable)argument);
			case 2 -> {
				BaseCallback baseCallback = (BaseCallback)target;
				Call   originalCall = (Call)argument;
				// If HttpLifecycleManager.a rejects the callback's owner, the retry is logged and
				// dropped, so nothing is enqueued and c is not increased.
				if (!HttpLifecycleManager.a(baseCallback.a_5.a)) {
					EasyLog.e(baseCallback.a_5, "LifecycleOwner has been destroyed and the request cannot be made");
					return;
				}
				baseCallback.c += 1;
				// An OkHttp Call can be executed only once, so the retry uses a clone, a new call
				// for the same request; enqueueing the original again would throw.
				Call retryCall = originalCall.clone();
				// The clone is stored in b.a before enqueue, so b.a refers to the live call rather
				// than the finished one.
				baseCallback.b.a = retryCall;
				retryCall.enqueue(baseCallback);
				// c is increased before this line, so with k at 3 the first retry logs 1 / 3.
				EasyLog.e(baseCallback.a_5, "The request timed out, a delayed retry is being performed, the number of retries: " + baseCallback.c + " / " + EasyConfig.a().k);
			}
			case 3 -> {
				DownloadCallback downloadCallback = (DownloadCallback)target;
				Exception      exception        = (Exception)argument;
				// The null check on g comes before the lifecycle check, and b receives the
				// exception before c is called.
				if (downloadCallback.g != null && HttpLifecycleManager.a(downloadCallback.d.a)) {
					downloadCallback.g.b(downloadCallback.e, exception);
					downloadCallback.g.c(downloadCallback.e);
				}
			}
			case 4 -> {
				NormalCallback normalCallback = (NormalCallback)target;
				Exception exception = (Exception)argument;
				if (normalCallback.e != null && HttpLifecycleManager.a(normalCallback.d.a)) {
					normalCallback.e.onFail(exception);
					normalCallback.e.onEnd(normalCallback.b);
				}
			}
			case 5 -> {
				DownloadRequest request = (DownloadRequest)target;
				StackTraceElement[]   stackTrace         = (StackTraceElement[]) argument;
				if (!HttpLifecycleManager.a(request.a)) {
					EasyLog.e(request, "LifecycleOwner has been destroyed and the request cannot be made");
					return;
				}
				EasyLog.f(request, stackTrace);
				// The proxy is set on the request first because the callback copies request.o into
				// b below; reversing the order would give the callback the previous value.
				request.o = new CallProxy(request.d());
				DownloadCallback callback = new DownloadCallback(request);
				callback.e = request.m;
				callback.f = null;
				callback.g = request.n;
				callback.b = request.o;
				callback.g();
			}
			case 6 -> x_2.a((x_2)target, (HWLocation)argument);
			case 7 -> HmsLocationProvider.start((HmsLocationProvider)target, (Context)argument);
			// Only the ToOne constructor's code 8 lands here, since every other constructor uses a
			// code from 0 to 7.
			default -> ToOne.a((ToOne)target, argument);
		}
	}

	public HttpCallbackTask(BaseCallback baseCallback, Call call) {
		action = 2;
		target = baseCallback;
		argument = call;
	}

	public HttpCallbackTask(DownloadCallback downloadCallback, Exception exception) {
		action = 3;
		target = downloadCallback;
		argument = exception;
	}

	public HttpCallbackTask(NormalCallback normalCallback, Exception exception) {
		action = 4;
		target = normalCallback;
		argument = exception;
	}

	public HttpCallbackTask(DownloadRequest request, StackTraceElement[] stackTrace) {
		action = 5;
		target = request;
		argument = stackTrace;
	}

	public HttpCallbackTask(HttpRequest request, Throwable throwable) {
		action = 1;
		target = request;
		argument = throwable;
	}

	public HttpCallbackTask(HttpRequest request, StackTraceElement[] stackTrace) {
		action = 0;
		target = request;
		argument = stackTrace;
	}

	public HttpCallbackTask(x_2 locationSource, HWLocation location) {
		action = 6;
		target = locationSource;
		argument = location;
	}

	public HttpCallbackTask(HmsLocationProvider provider, Context context) {
		action = 7;
		target = provider;
		argument = context;
	}

	public HttpCallbackTask(ToOne toOne, Object value) {
		action = 8;
		target = toOne;
		argument = value;
	}
}

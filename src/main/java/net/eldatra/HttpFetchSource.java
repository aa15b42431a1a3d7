/*
 * Wraps one string for two uses: as an Interpolator it reads the string as an Easing spec and
 * samples that curve, and as an RxJava source it fetches the string as a URL through the shared
 * OkHttpUtils instance.
 */
package net.eldatra;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

import com.dravator.map.gismap.http.OkHttpUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class HttpFetchSource implements Interpolator, ObservableOnSubscribe<String>
{
    public final int mode;
    public final String url;

    public HttpFetchSource(String url, int mode)
    {
        this.mode = mode;
        this.url = url;
    }

    @Override
    public float getInterpolation(float progress)
    {
        // The curve is obtained from the string on every call, and its double result is narrowed
        // to float.
        return (float) Easing.getInterpolator(url).get(progress);
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter)
    {
        String url = this.url;
        // Emits exactly one value and then completes; if fetchString throws, neither emitter call
        // runs.
        emitter.onNext(OkHttpUtils.getInstance().fetchString(url));
        emitter.onComplete();
    }
}

/*
 * One object that can act as either an RxJava Predicate or an image attachment remove listener.
 * The constructor used decides what target holds, so test works only on an instance built from a
 * Lifecycle.Event, and onRemove works only on one built from an ImageAttachmentView.
 */
package callbacks2;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.alvelin.library_yform.view.attachment.ImageAttachmentAdapter;
import com.alvelin.library_yform.view.attachment.ImageAttachmentView;

import io.reactivex.rxjava3.functions.Predicate;

public final class MultiTypeCallbackAdapter
implements
Predicate,
ImageAttachmentAdapter.OnRemoveListener {
    // Selects which of the implemented callbacks this instance serves.
    public final int mode;
    /**
     * Either a Lifecycle.Event or an ImageAttachmentView, depending on the constructor.
     */
    public final Object target;

    public MultiTypeCallbackAdapter(Lifecycle.Event event) {
        this.mode = 1;
        this.target = event;
    }

    public MultiTypeCallbackAdapter(ImageAttachmentView imageAttachmentView) {
        this.mode = 2;
        this.target = imageAttachmentView;
    }

    @Override
    public boolean test(Object object) {
        // Passes an item only when it equals the stored event; the casts throw ClassCastException
        // for a non-event item or a view target.
        return ((Lifecycle.Event)object).equals((Lifecycle.Event)this.target);
    }

    @Override
    public void onRemove() {
        ImageAttachmentView imageAttachmentView = (ImageAttachmentView)this.target;
        // With no watcher set, a removal reports nothing; otherwise the watcher gets the view's
        // current image list serialized to JSON by a fresh Gson.
        if (imageAttachmentView.resultWatcher != null) {
            imageAttachmentView.resultWatcher.onResult(new Gson().toJson(imageAttachmentView.getImageLists()));
        }
    }
}

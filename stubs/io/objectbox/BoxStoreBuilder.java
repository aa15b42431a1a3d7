// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder (objectbox-java 3.4.0): takes the model and the
// entities from the generated MyObjectBox, where the store lives, and opens it.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {

    public static final String DEFAULT_NAME = "objectbox";

    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    /** Without androidContext: ./objectbox, as on a plain JVM. */
    File directory = new File(DEFAULT_NAME);

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
        return this;
    }

    /** The store goes to the app's files dir: files/objectbox/objectbox. */
    public BoxStoreBuilder androidContext(Object context) {
        File base = new File(((Context) context).getFilesDir(), DEFAULT_NAME);
        directory = new File(base, DEFAULT_NAME);
        return this;
    }

    /** Opens the store: reads its data file, or starts one. */
    public BoxStore build() {
        return new BoxStore(this);
    }
}

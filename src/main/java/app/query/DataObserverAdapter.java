/*
 * Adapts ObjectBox DataObserver callbacks to one of two targets chosen by the constructor: a
 * coroutine producer scope from a toFlow helper, or a QueryPublisher. onData switches on kind to
 * cast the target back and forward the update.
 */
package app.query;

import io.objectbox.kotlin.FlowKt$toFlow$1;
import io.objectbox.query.QueryPublisher;
import io.objectbox.reactive.DataObserver;

import kotlinx.coroutines.channels.ProducerScope;

public final class DataObserverAdapter implements DataObserver {
  public final int kind;
  public final Object target;

  @Override
  public final void onData(Object data) {
    switch (kind) {
      case 0: {
        // The received data goes unchanged, together with the scope, to the static helper.
        FlowKt$toFlow$1.d((ProducerScope) target, data);
        return;
      }
      default: {
        QueryPublisher publisher = (QueryPublisher) target;
        // In this mode data must be a Class, or the cast throws ClassCastException before the
        // publisher is called.
        Class entityClass = (Class) data;
        publisher.d(publisher.f);
      }
    }
  }

  public DataObserverAdapter(ProducerScope scope) {
    this.kind = 0;
    this.target = scope;
  }

  public DataObserverAdapter(QueryPublisher publisher) {
    this.kind = 1;
    this.target = publisher;
  }
}

/*
 * Wraps one of two static BaseLoadMoreModule calls as a Runnable. The constructor chosen fixes
 * kind, which run() switches on. Both overloads take the same two objects and differ only in
 * parameter order, so swapping the arguments at a call site changes which call runs.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/**
 * 按 kind 分发的 Runnable。
 */
public final class LoadMoreRunnable implements Runnable {
    public final BaseLoadMoreModule loadMoreModule;
    public final RecyclerView.LayoutManager layoutManager;
    public final int kind;

    public LoadMoreRunnable(BaseLoadMoreModule loadMoreModule, RecyclerView.LayoutManager layoutManager) {
        this.kind = 0;
        this.loadMoreModule = loadMoreModule;
        this.layoutManager = layoutManager;
    }

    public LoadMoreRunnable(RecyclerView.LayoutManager layoutManager, BaseLoadMoreModule loadMoreModule) {
        this.kind = 1;
        this.layoutManager = layoutManager;
        this.loadMoreModule = loadMoreModule;
    }

    @Override
    public final void run() {
        // Kind 0 passes the module first to c; any other kind passes the layout manager first to
        // b.
        switch (this.kind) {
            case 0: { BaseLoadMoreModule.c(this.loadMoreModule, this.layoutManager); return; }
            default: { BaseLoadMoreModule.b(this.layoutManager, this.loadMoreModule); return; }
        }
    }
}

/*
 * Keeps an optional empty view and the list itself in opposite visibility. This is recomputed when
 * the adapter or the empty view is set, and again whenever the adapter reports a full change, an
 * insert or a removal.
 */
package com.gardera.android.app.tys.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows its empty view, and hides itself, while it has no adapter or the
 * adapter has no items.
 */
public class EmptyViewRecyclerView extends RecyclerView {
    private View mEmptyView;

    /**
     * The observer is registered only on the current adapter; setAdapter moves it off the old one
     * so that a replaced adapter stops driving the visibility.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Item moves and in-place range changes keep the count the same, so only full changes,
            // inserts and removals can change whether the list is empty.
            updateEmptyView();
        }
    };

    public EmptyViewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            // A null adapter counts as empty. While no empty view is set, nothing changes, and the
            // list keeps whatever visibility it has.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() <= 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}

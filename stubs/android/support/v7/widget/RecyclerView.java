package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView with the members the app calls. It hands on to
 * the platform's GridLayout, one equal-width column per span, with a view holder's item view in
 * every cell. A change notice marks the holders stale; they are bound again on the next layout
 * pass, in position order.
 */
public class RecyclerView extends GridLayout {
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter<?> adapter;
    private boolean stale;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setColumnCount(layoutManager.spanCount);
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        holders.clear();
        removeAllViews();
        changed();
    }

    void changed() {
        stale = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (stale) {
            stale = false;
            adapter.bindAll(this, holders);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.changed();
            }
        }

        /** The same as notifyDataSetChanged(). */
        public final void c() {
            notifyDataSetChanged();
        }

        @SuppressWarnings("unchecked")
        void bindAll(RecyclerView parent, List<ViewHolder> holders) {
            int count = getItemCount();
            while (holders.size() > count) {
                parent.removeView(holders.remove(holders.size() - 1).itemView);
            }
            while (holders.size() < count) {
                VH holder = onCreateViewHolder(parent, 0);
                LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
                params.width = 0;
                parent.addView(holder.itemView, params);
                holders.add(holder);
            }
            for (int position = 0; position < count; position++) {
                VH holder = (VH) holders.get(position);
                holder.position = position;
                onBindViewHolder(holder, position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position this holder is bound to, -1 when none. */
        public final int e() {
            return position;
        }
    }
}

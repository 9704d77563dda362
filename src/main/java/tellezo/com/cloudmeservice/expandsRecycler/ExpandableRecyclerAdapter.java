/*
 * RecyclerView adapter for one flat list that mixes parent rows with the children of expanded
 * parents. Entries that are ParentWrapper are parents and anything else is a child; subclasses
 * create and bind each kind. A parent holder's click reaches onParentListItemClicked. That method
 * inserts or removes the parent's children right after it and notifies the exact range, so the
 * list animates.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ParentViewHolder.ParentListItemClickListener {
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * A child's index is its parent's index plus one plus its place in the parent's child list.
     */
    private List<Object> mItemList;

    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        mItemList = ExpandableRecyclerAdapterHelper.generateParentChildItemList(parentItemList);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only parent holders get the click listener, so only parents toggle.
        if (viewType == TYPE_PARENT) {
            PVH parentViewHolder = onCreateParentViewHolder(viewGroup);
            parentViewHolder.setParentListItemClickListener(this);
            return parentViewHolder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);
        // The ParentWrapper is unwrapped so that subclasses bind the caller's own item.
        if (item instanceof ParentWrapper) {
            onBindParentViewHolder((PVH) holder, position, ((ParentWrapper) item).getParentListItem());
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) instanceof ParentWrapper ? TYPE_PARENT : TYPE_CHILD;
    }

    /**
     * Example: a collapsed parent at position 2 with 3 children inserts them at 3 to 5 and shifts
     * later rows down by 3; a second click removes 3 to 5 again. Collapsing removes as many rows
     * as the child list holds at that moment, so the list must keep its size while the parent is
     * expanded.
     */
    @Override
    public void onParentListItemClicked(int position) {
        ParentWrapper parentWrapper = (ParentWrapper) mItemList.get(position);
        List<?> childItemList = parentWrapper.getChildItemList();
        if (parentWrapper.isExpanded()) {
            parentWrapper.setExpanded(false);
            mItemList.subList(position + 1, position + 1 + childItemList.size()).clear();
            notifyItemRangeRemoved(position + 1, childItemList.size());
        } else {
            parentWrapper.setExpanded(true);
            mItemList.addAll(position + 1, childItemList);
            notifyItemRangeInserted(position + 1, childItemList.size());
        }
    }
}

/*
 * Adds an expanded flag to a ParentListItem. The adapter keeps wrappers in its list to tell
 * parents from children and to remember each parent's state.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

import java.util.List;

public class ParentWrapper {
    /**
     * Starts false; only setExpanded changes it.
     */
    private boolean mExpanded;
    private ParentListItem mParentListItem;

    public ParentWrapper(ParentListItem parentListItem) {
        mParentListItem = parentListItem;
    }

    public ParentListItem getParentListItem() {
        return mParentListItem;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public boolean isInitiallyExpanded() {
        return mParentListItem.isInitiallyExpanded();
    }

    public List<?> getChildItemList() {
        return mParentListItem.getChildItemList();
    }
}

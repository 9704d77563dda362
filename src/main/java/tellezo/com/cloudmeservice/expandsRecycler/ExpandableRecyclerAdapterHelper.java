package tellezo.com.cloudmeservice.expandsRecycler;

import java.util.ArrayList;
import java.util.List;

class ExpandableRecyclerAdapterHelper {

    /**
     * Generates a {@link List} to be used in a {@link ExpandableRecyclerAdapter}
     * from a {@link List} of {@link ParentListItem} objects
     * <p>
     * This includes iterating over the {@link List} of {@link ParentListItem} objects, storing
     * these items in {@link ParentWrapper} objects, determining if they should be initially
     * expanded or not, and including them and (if expanded) their {@link ParentListItem#getChildItemList()}
     * in the generated {@link List}.
     *
     * @param parentItemList a {@link List} of parent items to be included in a
     *                       {@link ExpandableRecyclerAdapter}
     * @return A {@link List} containing the correct items (with {@link ParentWrapper} objects
     * as parents) for use in a {@link ExpandableRecyclerAdapter}
     */
    public static List<Object> generateParentChildItemList(List<? extends ParentListItem> parentItemList) {

        // Entries mix ParentWrapper objects and raw child items in display order, and each child
        // sits right after its parent's wrapper.
        List<Object> parentWrapperList = new ArrayList<>();
        ParentWrapper parentWrapper;

        for (ParentListItem parentListItem : parentItemList) {
            parentWrapper = new ParentWrapper(parentListItem);

            parentWrapperList.add(parentWrapper);

            // If the ParentWrapper should be initially expanded,
            // then insert the children as well
            if (parentWrapper.isInitiallyExpanded()){
                // Marked expanded so the wrapper's state matches the children inserted after it.
                parentWrapper.setExpanded(true);

                // Example: an initially expanded parent with 3 children adds 4 entries (wrapper,
                // then children in list order); a collapsed one adds only its wrapper.
                for (int j = 0; j < parentWrapper.getChildItemList().size(); j++){
                    parentWrapperList.add(parentWrapper.getChildItemList().get(j));
                }
            }
        }

        return parentWrapperList;
    }

}

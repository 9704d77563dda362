/*
 * Contract for parent rows: their children and whether they start expanded.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

import java.util.List;

public interface ParentListItem {

    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}

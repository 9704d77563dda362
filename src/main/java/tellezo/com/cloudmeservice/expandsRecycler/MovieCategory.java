/*
 * Parent item for ExpandableRecyclerAdapter: a named category whose movies are its child rows, and
 * which states whether it starts expanded.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

import java.util.List;

public class MovieCategory implements ParentListItem {
    private String mName;
    private List<Movies> mMovies;
    private boolean mInitiallyExpanded;

    public MovieCategory(String name, List<Movies> movies, boolean initiallyExpanded) {
        mName = name;
        // The list is kept as given, so expanding reads whatever the caller's list holds at click
        // time.
        mMovies = movies;
        mInitiallyExpanded = initiallyExpanded;
    }

    public String getName() {
        return mName;
    }

    @Override
    public List<Movies> getChildItemList() {
        return mMovies;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return mInitiallyExpanded;
    }
}

/*
 * Feeds movie categories as parent rows and movies as child rows to an expandable recycler
 * adapter, which drives creation and binding. Each row type inflates its own layout, and the bind
 * methods cast the items they get, so parents must be MovieCategory and children Movies.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tellezo.com.cloudmeservice.R;

import java.util.List;

public class MovieCategoryAdapter extends ExpandableRecyclerAdapter<MovieCategoryViewHolder, MoviesViewHolder> {
    /**
     * Built once from the constructor's context and reused for every inflation.
     */
    private LayoutInflater mInflator;
    public Context context;

    public MovieCategoryAdapter(Context context, List<? extends ParentListItem> parentItemList) {
        super(parentItemList);

        mInflator = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public MovieCategoryViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        // Passing false applies the parent's layout params but leaves attaching the view to the
        // RecyclerView.
        View movieCategoryView = mInflator.inflate(R.layout.movie_category_view, viewGroup, false);
        return new MovieCategoryViewHolder(movieCategoryView);
    }

    @Override
    public MoviesViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        View moviesView = mInflator.inflate(R.layout.movies_view, viewGroup, false);
        return new MoviesViewHolder(moviesView);
    }

    @Override
    public void onBindParentViewHolder(MovieCategoryViewHolder movieCategoryViewHolder, int i, ParentListItem parentListItem) {
        MovieCategory movieCategory = (MovieCategory) parentListItem;
        movieCategoryViewHolder.bind(movieCategory, i);
    }

    @Override
    public void onBindChildViewHolder(MoviesViewHolder moviesViewHolder, int i, Object o) {
        // The context is passed on so the child row's click toast can be shown.
        Movies movies = (Movies) o;
        moviesViewHolder.bind(context, movies, i);
    }
}

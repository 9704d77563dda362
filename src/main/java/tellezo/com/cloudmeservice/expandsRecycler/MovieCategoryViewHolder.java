/*
 * Parent row holder that shows a category name; taps toggle it through ParentViewHolder.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

import android.view.View;
import android.widget.TextView;

import tellezo.com.cloudmeservice.R;

public class MovieCategoryViewHolder extends ParentViewHolder {
    private TextView mMovieCategoryTextView;

    public MovieCategoryViewHolder(View itemView) {
        super(itemView);
        // The layout passed in must contain tv_movie_category, or bind throws on a null view.
        mMovieCategoryTextView = itemView.findViewById(R.id.tv_movie_category);
    }

    public void bind(MovieCategory movieCategory, int position) {
        mMovieCategoryTextView.setText(movieCategory.getName());
    }
}

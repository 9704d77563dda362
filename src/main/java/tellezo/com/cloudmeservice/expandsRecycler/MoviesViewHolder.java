/*
 * Holds a child row's text view, showing a movie name and toasting the row's position on tap.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import tellezo.com.cloudmeservice.R;

public class MoviesViewHolder extends ChildViewHolder {
    private TextView mMoviesTextView;

    public MoviesViewHolder(View itemView) {
        super(itemView);
        mMoviesTextView = itemView.findViewById(R.id.tv_movies);
    }

    /**
     * The toast shows the position passed to this bind call, captured by the listener; each rebind
     * replaces the listener.
     */
    public void bind(final Context context, Movies movies, final int postion) {
        mMoviesTextView.setText(movies.getName());
        mMoviesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "" + postion, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

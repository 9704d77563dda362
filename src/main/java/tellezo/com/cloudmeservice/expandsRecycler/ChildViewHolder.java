/*
 * Holder type for child rows of ExpandableRecyclerAdapter; it adds nothing to
 * RecyclerView.ViewHolder.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}

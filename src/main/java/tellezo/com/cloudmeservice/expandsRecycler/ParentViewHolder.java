/*
 * Holder for parent rows that turns a tap anywhere on the row into a position report to the
 * adapter.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    interface ParentListItemClickListener {
        void onParentListItemClicked(int position);
    }

    private ParentListItemClickListener mListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    void setParentListItemClickListener(ParentListItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION comes back while the row is being removed or is awaiting layout, so such
        // taps are dropped.
        int position = getAdapterPosition();
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onParentListItemClicked(position);
        }
    }
}

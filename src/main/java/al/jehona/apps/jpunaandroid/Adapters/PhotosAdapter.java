/*
 * Lists OstWorkPhoto items in a RecyclerView, with each photo_row showing the item's description
 * and the Drawable it returns. setItems supplies the list, and getItemCount stays at zero while
 * none has been set. A tap hands the bound OstWorkPhoto to the OnItemClickListener.
 */
package al.jehona.apps.jpunaandroid.Adapters;

import al.jehona.apps.jpunaandroid.Interface.OnItemClickListener;
import al.jehona.apps.jpunaandroid.Model.works.OstWorkPhoto;
import al.jehona.apps.jpunaandroid.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.ItemViewHolder> {

    private List<OstWorkPhoto> items;
    private final LayoutInflater iItem;
    private final OnItemClickListener listener;

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void setItems(@NotNull List<OstWorkPhoto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public PhotosAdapter(Context context, OnItemClickListener listener) {
        this.iItem = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View avariItemView = iItem.inflate(R.layout.photo_row, parent, false);
        return new ItemViewHolder(avariItemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so items is non-null here.
        final OstWorkPhoto item = items.get(position);
        holder.photoNotes.setText(item.getDescription());
        // The image comes straight from the model as a Drawable and is not loaded or scaled here;
        // a null Drawable leaves the ImageView empty.
        holder.photoImg.setImageDrawable(item.getDrawable());
        // Reset on every bind so a recycled row reports its current photo.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up both views once at creation, so binding does no findViewById work.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView photoNotes;
        private final ImageView photoImg;

        private ItemViewHolder(View itemView) {
            super(itemView);
            photoNotes = itemView.findViewById(R.id.photoNotes);
            photoImg = itemView.findViewById(R.id.photoImg);
        }
    }


}

/*
 * Shows a list of OstWorkAssets in a RecyclerView, with one asset_row per item showing the name,
 * unit and service text. The owner builds the adapter with a context and a click listener, then
 * passes data in through setItems. Until setItems is called the list is null, so getItemCount
 * reports zero rows and no binding happens. Tapping a row hands that row's OstWorkAssets object
 * back to the listener.
 */
package al.jehona.apps.jpunaandroid.Adapters;

import al.jehona.apps.jpunaandroid.Interface.OnItemClickListener;
import al.jehona.apps.jpunaandroid.Model.works.OstWorkAssets;
import al.jehona.apps.jpunaandroid.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AssetAdapter extends RecyclerView.Adapter<AssetAdapter.ItemViewHolder> {

    /**
     * Holds the caller's list by reference and is null until setItems is first called.
     */
    private List<OstWorkAssets> items;
    private final LayoutInflater iItem;
    private final OnItemClickListener listener;

    /**
     * Replaces the whole list and has RecyclerView rebind every row, because notifyDataSetChanged
     * gives it no finer change detail.
     */
    public void setItems(@NotNull List<OstWorkAssets> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public AssetAdapter(Context context, OnItemClickListener listener) {
        this.iItem = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself, while passing parent
        // still lets the row's layout params resolve.
        View avariItemView = iItem.inflate(R.layout.asset_row, parent, false);
        return new ItemViewHolder(avariItemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, which is zero while items is
        // null, so the list is set here.
        final OstWorkAssets item = items.get(position);
        holder.assetName.setText(item.getName());
        holder.assetUnit.setText(item.getUnit());
        holder.assetNdrRip.setText(item.getService());
        // The click handler is replaced on each bind because holders are recycled; without this, a
        // reused row would report the item it showed before.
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

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView assetName;
        private final TextView assetUnit;
        private final TextView assetNdrRip;

        private ItemViewHolder(View itemView) {
            super(itemView);
            assetName = itemView.findViewById(R.id.asset_name);
            assetUnit = itemView.findViewById(R.id.assetNjesiaTxt);
            assetNdrRip = itemView.findViewById(R.id.assetNdRipTxt);
        }
    }
}

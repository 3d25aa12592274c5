/*
 * Binds a list of OstWorkDevices to a RecyclerView, each as a pajisje_row showing the item's name
 * and test result. Data arrives through setItems, and before that the list is null and
 * getItemCount reports no rows. A row tap passes the bound OstWorkDevices to the
 * OnItemClickListener given at construction, typed only as Object.
 */
package al.jehona.apps.jpunaandroid.Adapters;

import al.jehona.apps.jpunaandroid.Interface.OnItemClickListener;
import al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices;
import al.jehona.apps.jpunaandroid.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PajisjetAdapter extends RecyclerView.Adapter<PajisjetAdapter.ItemViewHolder> {

    private List<OstWorkDevices> items;
    private final LayoutInflater iItem;
    private final OnItemClickListener listener;

    /**
     * Swaps in the caller's list without copying it and rebinds every row.
     */
    public void setItems(@NotNull List<OstWorkDevices> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public PajisjetAdapter(Context context, OnItemClickListener listener) {
        this.iItem = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve while
        // RecyclerView adds the view itself.
        View avariItemView = iItem.inflate(R.layout.pajisje_row, parent, false);
        return new ItemViewHolder(avariItemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // This indexing relies on RecyclerView asking only for positions under getItemCount, which
        // is zero while items is null.
        final OstWorkDevices item = items.get(position);
        holder.pajisjeNotes.setText(item.getTest_result());
        holder.pajisjeName.setText(item.getName());
        // A fresh handler on each bind ties the recycled row view to the item it now shows.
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
        private final TextView pajisjeNotes;
        private final TextView pajisjeName;

        private ItemViewHolder(View itemView) {
            super(itemView);
            pajisjeNotes = itemView.findViewById(R.id.pajisjeNotes);
            pajisjeName = itemView.findViewById(R.id.pajisje_name);
        }
    }


}

/*
 * Shows WorkWithDetails rows in a RecyclerView using avari_row: the OstWork name and subject, the
 * related line and group names, the planned start date, and a coloured marker for sync state. Data
 * comes in through setItems, and getItemCount is zero while none is set. A tap passes only the
 * embedded OstWork, not the wrapper, to the OnAvariClickListener.
 */
package al.jehona.apps.jpunaandroid.Adapters;

import al.jehona.apps.jpunaandroid.Interface.OnAvariClickListener;
import al.jehona.apps.jpunaandroid.Model.works.WorkWithDetails;
import al.jehona.apps.jpunaandroid.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WorkListAdapter extends RecyclerView.Adapter<WorkListAdapter.ItemViewHolder> {

    private List<WorkWithDetails> avaries;
    private final LayoutInflater iItem;
    private final OnAvariClickListener listener;

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setItems(@NotNull List<WorkWithDetails> avaries) {
        this.avaries = avaries;
        notifyDataSetChanged();
    }

    public WorkListAdapter(Context context, OnAvariClickListener listener) {
        this.iItem = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View avariItemView = iItem.inflate(R.layout.avari_row, parent, false);
        return new ItemViewHolder(avariItemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (avaries != null) {
            // Line and group go through getLine and getWorkGroup, which return a new empty object
            // instead of failing when no related row was loaded, so the row then shows whatever
            // name such an object holds.
            final WorkWithDetails current = avaries.get(position);
            holder.avariNameView.setText(current.ostWork.getName());
            holder.lineNameView.setText(current.getLine().getName());
            holder.workGroupView.setText(current.getWorkGroup().getName());
            holder.avariSubjekt.setText(current.ostWork.getSubject());
            // The pattern gives a two-digit day, the month abbreviation in the device's default
            // locale, and a four-digit year. A null plan date reaches here as the current time,
            // because getPlan_start_date substitutes it.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            String strDate = formatter.format(current.ostWork.getPlan_start_date());
            holder.planifikuarView.setText(strDate);

            // Only an is_sync value of exactly 0, which is OstWork's default, gives the gray
            // marker; any other value, such as 1, gives green.
            if (current.ostWork.getIs_sync() == 0) {
                holder.isSync.setBackgroundResource(R.drawable.round_background_gray);
            } else{
                holder.isSync.setBackgroundResource(R.drawable.round_background_green);
            }

            // The handler captures this bind's item and is replaced on every rebind, so recycled
            // rows report the right work.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Handlers receive only the OstWork, without its loaded line or group.
                    listener.onAvariClick(current.ostWork);
                }
            });

        } else {
            holder.avariNameView.setText("No Item");
        }
    }

    @Override
    public int getItemCount() {
        return avaries != null ? avaries.size() : 0;
    }

    /**
     * Caches the six row views. isSync is a plain View used only for its background colour.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView avariNameView;
        private final TextView lineNameView;
        private final TextView workGroupView;
        private final TextView planifikuarView;
        private final TextView avariSubjekt;
        private final View isSync;

        private ItemViewHolder(View itemView) {
            super(itemView);
            this.avariNameView = itemView.findViewById(R.id.avariName);
            this.lineNameView = itemView.findViewById(R.id.avariLinje);
            this.workGroupView = itemView.findViewById(R.id.avariGrupPune);
            this.planifikuarView = itemView.findViewById(R.id.avariPlanifikim);
            this.avariSubjekt = itemView.findViewById(R.id.avariSubjekt);
            this.isSync = itemView.findViewById(R.id.isSync);
        }
    }


}

/*
 * Keeps a mutable list behind a RecyclerView adapter. Each single-item insert, removal or
 * replacement is reported to the view with the matching position notification, so subclasses only
 * bind views.
 */
package com.wellevia.lightversion.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> data = new ArrayList<>();

    public BaseAdapter(List<T> data) {
        // The caller's list is stored as is, so changes made to it from outside skip the
        // notifications.
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected List<T> getItems() {
        return data;
    }

    public void addItem(T item){
        if (data == null){
            data = new ArrayList<>();
        }
        // The position is read before adding: for a list of 3 items the new one lands at index 3,
        // and index 3 is announced.
        int position = data.size();
        data.add(item);

        notifyItemInserted(position);
    }

    public void removeItem(T item){
        if (data != null){
            // The old index must be found before removal for notifyItemRemoved. indexOf and remove
            // both match the first equal element.
            int position = data.indexOf(item);
            if (position < 0) return;
            data.remove(item);
            notifyItemRemoved(position);
        }
    }

    public void updateItem(T item) {
        int position = data.indexOf(item);
        if (position < 0) return;
        data.set(position, item);
        notifyItemChanged(position);
    }

}

/*
 * Shows a fixed list of profile suggestions as rows with a title and a description. It reports the
 * tapped suggestion through the callback given at construction. Rows are read by index from that
 * list, and its size is the row count.
 */
package com.wellevia.lightversion.v2.ui.profilev2

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemProfileSuggestionBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.ProfileSuggestion

class ProfileSuggestionsAdapter(
    val suggestions: List<ProfileSuggestion>,
    val suggestionTap: (ProfileSuggestion) -> Unit
) :
    RecyclerView.Adapter<ProfileSuggestionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val convertView = parent.inflate(R.layout.item_profile_suggestion)
        return ViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(suggestions[position])
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    inner class ViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        fun bind(item: ProfileSuggestion) {
            // Binds over the row view that is already inflated instead of inflating a new one, so
            // a recycled holder gets a fresh binding on the same views each time.
            val binding = ItemProfileSuggestionBinding.bind(itemView)
            binding.tvTitle.text = item.title
            binding.tvContent.text = item.description
            // Setting the listener again on each bind replaces the old one, so a recycled row
            // reports the item it shows now.
            binding.root.setOnClickListener {
                suggestionTap.invoke(item)
            }
        }

    }
}

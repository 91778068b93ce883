/*
 * Shows a flat list of home-screen cells in a RecyclerView as title, incentive or message rows.
 * getItemViewType turns each cell's runtime type into a ViewType ordinal, and onCreateViewHolder
 * builds the matching holder from it. onBindViewHolder then casts the cell back to that same type
 * before binding it. ListAdapter diffs list updates through ITEM_CALLBACK.
 */
package com.wellevia.lightversion.v2.ui.homepage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.TitleViewHolderBinding
import com.wellevia.lightversion.ui.extentions.px
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.HomescreenCell
import com.bridelor.technicians.data.model.entities.HomescreenMessage
import com.bridelor.technicians.data.model.entities.HomescreenTitle
import com.bridelor.technicians.data.model.entities.Incentive
import com.bridelor.technicians.data.model.entities.Wrapable
import com.bridelor.technicians.data.model.responses.Alert

class HomescreenRecyclerAdapterFlat : ListAdapter<HomescreenCell, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

    /**
     * Passed to each IncentiveHolder when it is created, so set it before the first incentive row
     * is built; holders made earlier keep the value they got.
     */
    var onAlertClick: ((Alert.AlertType) -> Unit?)? = null

    /**
     * Any other cell type gives -1, which onCreateViewHolder rejects with an
     * IllegalStateException.
     */
    override fun getItemViewType(position: Int) = when(getItem(position)){
        is HomescreenTitle -> ViewType.TITLE.ordinal
        is Incentive -> ViewType.INCENTIVE.ordinal
        is HomescreenMessage -> ViewType.MESSAGE.ordinal
        else -> -1
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{

        return when (viewType) {

            ViewType.TITLE.ordinal -> {
                // Inflated without the parent, so the root's layout params from XML are not
                // applied.
                val binding = TitleViewHolderBinding
                    .inflate(LayoutInflater.from(parent.context))
                TitleHolder(binding)
            }

            ViewType.INCENTIVE.ordinal -> {
                val v = parent.inflate(R.layout.incentive_item)
                IncentiveHolder(v, onAlertClick)
            }

            ViewType.MESSAGE.ordinal -> {
                val v = parent.inflate(R.layout.message_item)
                MessageHolder(v)
            }

            else -> throw IllegalStateException("viewType doesn't match any known ViewHolder")
        }
    }

    /**
     * Depends on the holder type matching the cell at this position, as chosen by getItemViewType;
     * a mismatch makes the cast throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        when(holder){

            is TitleHolder -> holder.binder.setData(getItem(position) as HomescreenTitle)
            is IncentiveHolder -> (getItem(position) as Incentive).let {
                holder.bind(it)
                addMargins(it, holder)
            }
            is MessageHolder -> (getItem(position) as HomescreenMessage).let {
                holder.bind(it)
                addMargins(it, holder)
            }
        }

    }

    /**
     * Replaces the row's layout params on every bind, with side margins of 20.px and a bottom
     * margin of 10.px only for BOTTOM or WRAP rows, so a gap follows each group; a TOP or MIDDLE
     * row gets 0 at the bottom.
     */
    private fun addMargins(item: Wrapable, holder: RecyclerView.ViewHolder){
        val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT)
        val bottom =
        if (item.position == Wrapable.Position.BOTTOM || item.position == Wrapable.Position.WRAP){
            10.px
        } else 0
        lp.setMargins(20.px, 0 , 20.px, bottom)
        holder.itemView.layoutParams = lp

    }

    enum class ViewType {
        TITLE,
        INCENTIVE,
        MESSAGE
    }

    companion object {
        /**
         * Defers to the cells' own isSameItem and isContentEqual, so the diff follows each cell
         * type's identity and content rules.
         */
        object ITEM_CALLBACK : DiffUtil.ItemCallback<HomescreenCell>() {
            override fun areItemsTheSame(oldItem: HomescreenCell, newItem: HomescreenCell): Boolean = oldItem.isSameItem(newItem)

            override fun areContentsTheSame(oldItem: HomescreenCell, newItem: HomescreenCell): Boolean = oldItem.isContentEqual(newItem)
        }
    }
}

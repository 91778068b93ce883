/*
 * Screen that shows a list of filters for editing and returns them to the caller. The list arrives
 * as a parcelable extra and is read lazily on first use. The same filter objects go to
 * FiltersAdapter, whose row views change them in place. Submit sends that list back as the result;
 * reset clears every filter and redraws the rows.
 */
package com.wellevia.lightversion.v2.ui.filtering

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityFilterBinding
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.filters.Filter
import com.bridelor.technicians.domain.filters.OptionsFilter

class FilterActivity : BaseActivity() {

    lateinit var binding: ActivityFilterBinding

    /**
     * Requires the "FILTERS" extra; the !! throws if the intent carries none.
     */
    private val filters : List<Filter<*, *>> by lazy {
        intent?.getParcelableArrayListExtra<Filter<*, *>>("FILTERS")!!.toList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Options filters always open collapsed, whatever expanded state they were saved with.
        filters.forEach {
            if (it is OptionsFilter<*>) {
                it.expanded = false
            }
        }
        binding.rvFilters.layoutManager = LinearLayoutManager(this)
        binding.rvFilters.adapter = FiltersAdapter(filters)
        binding.btnSubmit.setOnClickListener {
            val intent = Intent()
            intent.putParcelableArrayListExtra("FILTERS", ArrayList(filters))
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.btnReset.setOnClickListener {
            (binding.rvFilters.adapter as? FiltersAdapter)?.let {
                it.filters.forEach { filter ->
                    filter.clear()
                    if (filter is OptionsFilter<*>) {
                        filter.expanded = false
                    }
                }
                // A full refresh is used because any row may have changed.
                it.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Builds the launch intent; start it for a result to get the edited list back through
         * setResult.
         */
        fun startIntent(from: Context, filters: List<Filter<*, *>>): Intent {
            val intent = Intent(from, FilterActivity::class.java)
            intent.putParcelableArrayListExtra(BundleKeys.FILTERS.toString(), ArrayList(filters))
            return intent
        }
    }
}

/*
 * Shows one earning's payout details: a header built from the earning passed in the intent, a list
 * of line items, a total and a pending notice. start packs the earning and mode into extras, and
 * the activity reads them lazily. The activity gives the earning id to a view model and observes
 * four live-data streams, each of which renders one part of the screen. The earning must be in the
 * intent, or the first read fails. The repay view is hidden on every start.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityPayoutDetailBinding
import com.wellevia.lightversion.ui.payout.data.remote.entities.payouts.setPayoutItemStatus
import com.wellevia.lightversion.ui.payout.data.remote.entities.payouts.setPayoutItemStatusDescription1
import com.wellevia.lightversion.ui.payout.data.remote.entities.payouts.setPayoutItemStatusDescription2
import com.wellevia.lightversion.ui.payout.data.remote.entities.payouts.setPayoutItemStatusTextColor
import com.wellevia.lightversion.utils.Data
import com.wellevia.lightversion.utils.DateUtils
import com.wellevia.lightversion.utils.observe
import com.bridelor.technicians.data.model.constants.PayoutStatus
import com.bridelor.technicians.data.model.entities.IEarning

import java.io.Serializable
import java.util.Locale

class PayoutDetailActivity : BaseActivity() {

    companion object {
        const val PAYOUT_DETAIL_PAYLOAD = "detail_payload"
        const val PAYOUT_MODE = "payout_mode"

        /**
         * A null mode is stored as a null extra, which payoutMode reads back as 0. If fragment is
         * null, nothing is started.
         */
        fun start(fragment: Fragment?, earning: IEarning, mode: Int?, requestCode: Int) {
            val intent = Intent(fragment?.activity, PayoutDetailActivity::class.java).apply {
                putExtra(PAYOUT_DETAIL_PAYLOAD, earning)
                // The cast picks putExtra's Serializable overload, because putExtra has no
                // overload for a nullable Int.
                putExtra(PAYOUT_MODE, mode as Serializable?)
            }

            fragment?.startActivityForResult(intent, requestCode)
        }
    }

    lateinit var binding: ActivityPayoutDetailBinding
    lateinit var adapter: PayoutDetailsAdapter
    /**
     * Evaluated on first use, in render. It throws if the extra is missing, or if the parcelable
     * is not an IEarning.
     */
    private val earning: IEarning by lazy { intent.getParcelableExtra<Parcelable>(PAYOUT_DETAIL_PAYLOAD)!! as IEarning }
    private val payoutMode: Int by lazy { intent.getIntExtra(PAYOUT_MODE, 0) }

    private lateinit var viewModel: PayoutDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set first, because initRecyclerView and render both use it.
        binding = ActivityPayoutDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }

        initRecyclerView()
        render()

        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from another screen, so the repay view is
        // hidden again each time.
        refreshRepayButtonVisibility()
    }

    private fun initRecyclerView() {
        adapter = PayoutDetailsAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun render() {
        // The view model outlives configuration changes. detailId is assigned before the four
        // streams below are each bound to one render method.
        viewModel = ViewModelProviders.of(this).get(PayoutDetailsViewModel::class.java).apply {
            detailId = earning.id
            this@PayoutDetailActivity.observe(liveData = detailsListPayload, body = ::renderDetailList)
            this@PayoutDetailActivity.observe(liveData = detailsIndicatorsPayload, body = ::renderTotalIndicator)
            this@PayoutDetailActivity.observe(liveData = isMultipleDevices, body = ::renderHeaderView)
            this@PayoutDetailActivity.observe(liveData = isPending, body = ::renderBottomIndicator)
        }
    }

    private fun renderBottomIndicator(isPending: Boolean?) {
        if (isPending == true) {
            // Both sides are lowercased, so a code such as "Assigned" still matches "ASSIGNED" and
            // gets the parts-and-parking title.
            if (earning.status.code.lowercase(Locale.getDefault()) == PayoutStatus.ASSIGNED.code.lowercase(Locale.getDefault())) {
                binding.statusTitle.setText(getString(R.string.parts_and_parking))
            }
            // If the status matches none of these codes, the title keeps its previous text but is
            // still made visible.
            if (earning.status.code.lowercase(Locale.getDefault()) == PayoutStatus.DONE.code.lowercase(Locale.getDefault()) || earning.status.code.lowercase(Locale.getDefault()) == PayoutStatus.PENDING_PAYOUT.code.lowercase(Locale.getDefault())) {
                binding.statusTitle.setText(getString(R.string.pending_approval))
            }
            binding.statusTitle.visibility = View.VISIBLE
            binding.pendingIcon.visibility = View.VISIBLE
            binding.infoSign.visibility = View.VISIBLE
        } else {
            binding.statusTitle.visibility = View.GONE
            binding.pendingIcon.visibility = View.GONE
            binding.infoSign.visibility = View.GONE
        }
    }

    private fun renderHeaderView(isMultiple: Boolean?) {
        binding.status.visibility = View.VISIBLE
        // For example, id 42 with device names ["Oven"] gives "#42, Oven", and a null or empty
        // name list gives "#42, ".
        binding.serviceName.text = "#${earning.id}, ${earning.devicesNames?.firstOrNull() ?: ""}"
        binding.address.text = "${DateUtils().format(earning.date, "MM.dd.yy", null)}, ${earning.customer}"

        binding.statusName.text = earning.status.code
        // One status code drives the badge, the three text colors and the two description lines.
        setPayoutItemStatus(binding.status, earning.status.code)
        setPayoutItemStatusTextColor(binding.statusName, earning.status.code)
        setPayoutItemStatusTextColor(binding.statusLine1, earning.status.code)
        setPayoutItemStatusTextColor(binding.statusLine2, earning.status.code)
        setPayoutItemStatusDescription1(binding.statusLine1, earning.status.code)
        setPayoutItemStatusDescription2(binding.statusLine2, earning.status.code)
    }

    private fun setHeaderTitle(isMultiple: Boolean?) {
    }

    private fun renderTotalIndicator(price: String?) {
        binding.total.text = price
    }

    /**
     * When data is present, it is handed to the adapter; a message is only printed to standard
     * output.
     */
    private fun renderDetailList(it: Data<List<PayoutItem>>?) {
        handleRefreshing(it)
        it?.data?.let { data -> adapter.addDetailItems(data) }
        it?.message?.let { msg -> print(msg) }
    }

    private fun handleRefreshing(it: Data<List<PayoutItem>>?) {
    }

    private fun refreshRepayButtonVisibility() {
        binding.repayView.visibility = View.GONE
    }
}

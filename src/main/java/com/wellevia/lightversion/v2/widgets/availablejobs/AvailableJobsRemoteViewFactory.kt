/*
 * Supplies the widget's list rows. After a data-changed notice, onDataSetChanged loads jobs with a
 * blocking call into the jobs field. The host then calls getCount, getItemId and getViewAt against
 * that same list, so positions stay valid until the next reload. Each row carries its job in a
 * fill-in intent, which the helper's broadcast template sends to the widget provider.
 */
package com.wellevia.lightversion.v2.widgets.availablejobs

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.getSharedPreferences
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.HomescreenUsecase
import com.bridelor.technicians.domain.usecases.UserUseCase

class AvailableJobsRemoteViewFactory(val context: Context, val intent: Intent?) : RemoteViewsService.RemoteViewsFactory {

    private val userUseCase = UserUseCase()
    private val currentUser by lazy { userUseCase.currentUser }
    private val homescreenUsecase: HomescreenUsecase by lazy { HomescreenUsecase(getSharedPreferences(context)) }
    var jobs: List<AvailableJobItem> = emptyList()

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        jobs = try {
            // Blocking is allowed here because the widget framework permits long synchronous work
            // in this callback.
            homescreenUsecase.getOnlyAvailableJobs(false, true, null).blockingFirst()
        } catch (e: Exception) {
            // Keep the last loaded list when the request fails.
            jobs
        }
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        return jobs.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        val item = jobs[position]

        return RemoteViews(context.packageName, R.layout.available_jobs_app_widget_list_item).apply {
            setTextViewText(R.id.tvDeviceName, item.title)
            setTextViewText(R.id.tvDate, item.time)
            setInt(R.id.container, "setBackgroundResource", R.drawable.five_px_rounded_rectangle_solid_ffffff)
            setTextViewText(R.id.tvAddress, CustomerDetailsUseCase().getCustomerAddress(item.contact, false))

            // Fill-in intent carrying the tapped job for the click broadcast
            val clickIntent = Intent().apply {
                putExtra("APPOINTMENT", item)
            }

            setOnClickFillInIntent(R.id.root, clickIntent)

            val payoutText = item.expectedPayout
            // This is true only when a user exists and isSupplyPartner() returns false. A null
            // user gives false, which hides the payout.
            val isTech = UserUseCase().currentUser?.isSupplyPartner() == false

            setTextViewText(R.id.tvPayout, payoutText)
            setViewVisibility(R.id.tvPayout, if(isTech) View.VISIBLE else View.GONE)
            // INVISIBLE keeps the indicator's space, whereas the payout's GONE collapses it.
            setViewVisibility(R.id.newJobIndicator, if(item.isNew) View.VISIBLE else View.INVISIBLE)
        }
    }

    override fun getLoadingView(): RemoteViews? {
      // Returning null lets the host show its default loading view.
      return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        // Because hasStableIds is true, job ids must be unique within the list.
        return jobs[position].id.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

}

/*
 * Retrofit endpoints for appointment work: fetching appointments, parts, images, services,
 * attributes, reasons and the homescreen, and posting notes, signatures, status changes,
 * follow-ups and price simulations. Most calls return an RxJava Observable that is cold, so the
 * request is sent only on subscription, and each subscription sends it again. getServiceCategories
 * is instead a suspend call returning the raw Response. Paths that begin with a slash replace any
 * path in the base URL, while the others are appended to it, so the two styles only match when the
 * base URL has no path of its own.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.annotations.OfflineSupport
import com.bridelor.technicians.data.model.requests.AddAppointmentImageRequest
import com.bridelor.technicians.data.model.requests.AddAppointmentNoteRequest
import com.bridelor.technicians.data.model.requests.AppointmentUpdatedCheckRequest
import com.bridelor.technicians.data.model.requests.RefuseClaimAppointmentRequest
import com.bridelor.technicians.data.model.requests.RefuseFollowUpAppointmentRequest
import com.bridelor.technicians.data.model.requests.RemoveStfsRequest
import com.bridelor.technicians.data.model.requests.SaveAppointmentSignatureRequest
import com.bridelor.technicians.data.model.requests.SaveFUDetailsRequest
import com.bridelor.technicians.data.model.requests.SaveQuoteFUDetailsRequest
import com.bridelor.technicians.data.model.requests.SendSubscriptionProposalSMSRequest
import com.bridelor.technicians.data.model.requests.SetAppointmentStateRequest
import com.bridelor.technicians.data.model.requests.SimulatePriceRequest
import com.bridelor.technicians.data.model.requests.SuggestNewTimeRequest
import com.bridelor.technicians.data.model.requests.UnassignAppointmentRequest
import com.bridelor.technicians.data.model.requests.UpdateAppointmentServicesRequest
import com.bridelor.technicians.data.model.requests.UpdateAppointmentStatusRequest
import com.bridelor.technicians.data.model.responses.AddAppointmentImageResponse
import com.bridelor.technicians.data.model.responses.AppointmentNoteResponse
import com.bridelor.technicians.data.model.responses.AppointmentUpdateCheckResponse
import com.bridelor.technicians.data.model.responses.BaseDataResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentCloseReasonsResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentImageListResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentPartsResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentServicesResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentsBetweenDatesResponse
import com.bridelor.technicians.data.model.responses.GetAvailableAppointmentsResponse
import com.bridelor.technicians.data.model.responses.GetHomescreenResponse
import com.bridelor.technicians.data.model.responses.GetServiceCategoriesResponse
import com.bridelor.technicians.data.model.responses.GetUnclosedAppointmentsResponse
import com.bridelor.technicians.data.model.responses.IsSuccessResponse
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse
import com.bridelor.technicians.data.model.responses.UnassignAppointmentResponse

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Service for calls related to appointments
 */
interface AppointmentService {

	/**
	 * With the null default, Retrofit leaves the source parameter off, giving
	 * /api/mobile/appointments/42 instead of a URL ending in ?source=.
	 */
	@GET("/api/mobile/appointments/{id}")
	fun getAppointment(
		@Path("id") appointmentId: Int,
		@Query("source") deeplinkingSource: String? = null
	): Observable<GetAppointmentResponse>

	/**
	 * The appointment id is a String here but an Int in most other calls. Retrofit turns either
	 * into text and URL-encodes it into the path segment.
	 */
	@POST("/api/mobile/notes/appointment/{appointmentId}")
	fun addAppointmentNote(
		@Path("appointmentId") appointmentId: String,
		@Body request: AddAppointmentNoteRequest
	): Observable<AppointmentNoteResponse>

	@GET("/api/mobile/parts/{id}")
	fun getAppointmentParts(@Path("id") appointmentId: Int): Observable<GetAppointmentPartsResponse>

	/**
	 * Sent with PUT, and the reply comes back as an unparsed ResponseBody. Any ResponseBody result
	 * should be read or closed by the subscriber.
	 */
	@PUT("/api/mobile/services/flat/{apptId}")
	fun updateAppointmentServices(
		@Path("apptId") apptId: String,
		@Body request: UpdateAppointmentServicesRequest
	): Observable<ResponseBody>

	/**
	 * This call has no path parameter, so everything the server gets travels in the request body.
	 */
	@POST("api/mobile/appointments/reasons")
	fun refuseClaimAppointment(@Body request: RefuseClaimAppointmentRequest): Observable<ResponseBody>

	@POST("api/mobile/appointments/followup/reasons/{appointmentId}")
	fun refuseFollowUpAppointment(
		@Path("appointmentId") appointmentId: Int,
		@Body request: RefuseFollowUpAppointmentRequest
	): Observable<ResponseBody>

	/**
	 * The data part is typed Any, so the converter produces untyped values that callers must
	 * inspect or cast.
	 */
	@GET("api/mobile/appointments/validate/{appointmentId}")
	fun validateFollowUpAppointment(@Path("appointmentId") appointmentId: Int):
			Observable<BaseDataResponse<Any>>

	/**
	 * Takes the same request type as saveFollowupDetails below but posts to followup rather than
	 * followup/require.
	 */
	@POST("api/mobile/appointments/followup")
	fun createFollowupAppointment(@Body request: SaveFUDetailsRequest): Observable<ResponseBody>

	@POST("api/mobile/appointments/followup/require")
	fun saveFollowupDetails(@Body request: SaveFUDetailsRequest): Observable<ResponseBody>

	/**
	 * This overload of saveFollowupDetails is picked when the argument is a
	 * SaveQuoteFUDetailsRequest, and it posts to quote_followup instead.
	 */
	@POST("api/mobile/appointments/quote_followup")
	fun saveFollowupDetails(@Body request: SaveQuoteFUDetailsRequest): Observable<ResponseBody>

	/**
	 * Removal is done with a POST to a delete path, not an HTTP DELETE, so the list to remove
	 * travels in the body.
	 */
	@POST("/api/mobile/job/stf/delete")
	fun removeStf(@Body request: RemoveStfsRequest): Observable<ResponseBody>

	@POST("api/mobile/job/stf")
	fun suggestNewAppointmentTime(@Body request: SuggestNewTimeRequest): Observable<ResponseBody>

	@POST("/api/mobile/appointments/signature/{appointmentId}")
	fun saveAppointmentSignature(
		@Path("appointmentId") appointmentId: Int,
		@Body request: SaveAppointmentSignatureRequest
	): Observable<ResponseBody>

	/**
	 * This call carries the OfflineSupport annotation, as does saveCustomerDeviceChecklist in
	 * ChecklistService.
	 */
	@OfflineSupport
	@POST("api/mobile/appointments/{id}/images")
	fun addAppointmentImage(
		@Path("id") appointmentId: Int,
		@Body request: AddAppointmentImageRequest
	): Observable<AddAppointmentImageResponse>

	/**
	 * Same path as addAppointmentImage. The GET method lists the images, while the POST adds one.
	 */
	@GET("api/mobile/appointments/{id}/images")
	fun getAppointmentImageList(@Path("id") appointmentId: Int):
			Observable<GetAppointmentImageListResponse>

	/**
	 * Differs from setAppointmentState, which posts to the state path and parses the reply into
	 * IsSuccessResponse.
	 */
	@POST("/api/mobile/appointments/status_update")
	fun updateAppointmentStatus(@Body updateAppointmentStatusRequest: UpdateAppointmentStatusRequest):
			Observable<ResponseBody>

	@PUT("api/mobile/appointments/unassigned")
	fun unassignAppointment(@Body request: UnassignAppointmentRequest):
			Observable<UnassignAppointmentResponse>

	/**
	 * Takes the same request type as getSimulationForFUCreation, but the two post to different
	 * simulate paths.
	 */
	@POST("api/mobile/simulate")
	fun getSimulatedPriceForAppointment(@Body request: SimulatePriceRequest):
			Observable<SimulatePriceResponse>

	@POST("api/mobile/simulate-fu")
	fun getSimulationForFUCreation(@Body request: SimulatePriceRequest):
			Observable<SimulatePriceResponse>

	@POST("api/mobile/subscription/proposal_sms")
	fun sendSubscriptionProposalSMS(@Body request: SendSubscriptionProposalSMSRequest):
			Observable<ResponseBody>

	@POST("api/mobile/appointments/update-verification")
	fun appointmentUpdatedCheck(@Body request: AppointmentUpdatedCheckRequest):
			Observable<AppointmentUpdateCheckResponse>

	/**
	 * Retrofit sends the Boolean as the text true or false, as in is_dummy=false.
	 */
	@GET("api/mobile/appointments/available")
	fun getAvailableAppointments(@Query("is_dummy") loadDummyAppointments: Boolean):
			Observable<GetAvailableAppointmentsResponse>

	/**
	 * This overload and the next one share a path. Passing one argument sends date_offset, while
	 * passing two sends dateFrom and dateTo.
	 */
	@GET("/api/mobile/appointments")
	fun getAppointments(@Query("date_offset") dateOffset: String):
			Observable<GetAppointmentsBetweenDatesResponse>

	@GET("/api/mobile/appointments")
	fun getAppointments(
		@Query("dateFrom") fromDate: String,
		@Query("dateTo") toDate: String
	): Observable<GetAppointmentsBetweenDatesResponse>

	@GET("api/mobile/appointments/homescreen")
	fun getHomescreen(): Observable<GetHomescreenResponse>

	@POST("/api/mobile/appointments/state")
	fun setAppointmentState(@Body request: SetAppointmentStateRequest): Observable<IsSuccessResponse>

	/**
	 * HTTP error codes come back as a Response whose isSuccessful is false, not as an exception.
	 * Network failures still throw.
	 */
	@GET("api/mobile/services/service-categories/{appointmentId}")
	suspend fun getServiceCategories(@Path("appointmentId") appointmentId: Int): Response<GetServiceCategoriesResponse>

	/**
	 * The server replies with a top-level JSON array, parsed into a List.
	 */
	@GET("/api/mobile/services/flat/{apptId}")
	fun getAppointmentServices(@Path("apptId") apptId: String): Observable<List<GetAppointmentServicesResponse>>

	@GET("api/mobile/appointments/unclosed_appointment")
	fun getUncloasedAppointments(): Observable<GetUnclosedAppointmentsResponse>

	/**
	 * closeType is URL-encoded into the last path segment.
	 */
	@GET("api/mobile/appointments/reasons/{type}")
	fun getAppointmentCloseReasons(@Path("type") closeType: String): Observable<GetAppointmentCloseReasonsResponse>
}

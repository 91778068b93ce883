/*
 * Wraps UserService calls for the technician account and device, building request objects from
 * plain arguments and reshaping some responses with map. Profile picture data, billing info,
 * properties and skills go through getCachedResource, inherited from BaseRepository, each with its
 * own cache type and key. Most methods return RxJava Observables, while the terms-and-conditions
 * and skill-update calls are suspend functions that return Retrofit Responses. The repository
 * keeps no state of its own beyond the injected service.
 */
package com.bridelor.technicians.data.repositories

import android.os.Build

import com.bridelor.technicians.data.model.entities.SuspensionMessage
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.data.model.entities.requests.GetAccessTokenRequest
import com.bridelor.technicians.data.model.entities.responses.GetAccessTokenResponse
import com.bridelor.technicians.data.model.requests.GetUserConfigurationsRequest
import com.bridelor.technicians.data.model.requests.ResetPasswordRequest
import com.bridelor.technicians.data.model.requests.SaveTechnicianBioRequest
import com.bridelor.technicians.data.model.requests.SendCurrentLocationRequest
import com.bridelor.technicians.data.model.requests.SetTechnicianStatusRequest
import com.bridelor.technicians.data.model.requests.SetWalkthroughDoneRequest
import com.bridelor.technicians.data.model.requests.UpdateSkillsRequest
import com.bridelor.technicians.data.model.responses.GetProfilePictureDataResponse
import com.bridelor.technicians.data.model.responses.GetPropertiesResponse
import com.bridelor.technicians.data.model.responses.GetSkillsResponse
import com.bridelor.technicians.data.model.responses.GetUserConfigurationsResponse
import com.bridelor.technicians.data.model.responses.IsSuccessResponse
import com.bridelor.technicians.data.model.responses.TechnicianBillingResponse
import com.bridelor.technicians.data.services.UserService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Response

class UserRepository
/**
 * The service arrives by constructor injection, so every method shares the same UserService
 * instance.
 */
@Inject constructor(val userService: UserService) : BaseRepository() {

    fun getAccessToken(phone: String, password: String): Observable<GetAccessTokenResponse> {
        return userService.getAccessTokens(GetAccessTokenRequest(phone, password))
    }

    fun deleteAccount(): Observable<ResponseBody> {
        return userService.deleteAccount()
    }
    fun saveTechnicianBio(request: SaveTechnicianBioRequest): Observable<ResponseBody> {
        return userService.saveTechnicianBio(request)
    }

    fun setWalkthroughDone(request: SetWalkthroughDoneRequest): Observable<ResponseBody> {
        return userService.setWalkthroughDone(request)
    }

    fun getCurrentUserFromServer(): Observable<User> {
        // Only the technician field of the response is emitted, and errors from the call pass
        // through unchanged.
        return userService.getCurrentUser()
            .map {
                it.technician
            }
    }

    fun getUserConfigurationsFromServer(versionName: String, technicianId: Int): Observable<GetUserConfigurationsResponse> {

        // For example, manufacturer "X" and model "Y 2" give "X Y 2".
        val manufacturerAndModel =
            Build.MANUFACTURER + " " + Build.MODEL

        val osVersion: String = Build.VERSION.RELEASE

        // The arguments are positional, so their order must match the GetUserConfigurationsRequest
        // constructor: version name, the platform string, technician id, device description, an
        // empty string, then the OS release.
        val request = GetUserConfigurationsRequest(
            versionName,
            "android",
            technicianId,
            manufacturerAndModel,
            "",
            osVersion
        )

        return userService.getUserConfigurations(request)
    }

    fun checkIfUserUploadedAvatar(avatarUrl: String): Observable<Boolean> {

        // Any emitted item becomes true, and any error from the call becomes false, so the
        // returned Observable never ends in an error.
        return userService.avatarImage(avatarUrl)
            .map {
                true
            }
            .onErrorReturnItem(false)
    }

    fun resetPassword(phoneNumber:String):Observable<ResponseBody>{
        val request=ResetPasswordRequest((phoneNumber))
        return userService.resetPassword(request)
    }

    fun getProfilePictureData(
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<GetProfilePictureDataResponse> {

        // The service Observable is created here and handed to getCachedResource with the cache
        // type, the key and both flags. Whether the network is actually used depends on that
        // inherited method.
        val profilePictureDataObservable = userService.profilePictureData()
        return getCachedResource(
            CacheType.PROFILE_IMAGE_DATA,
            "profile-picture-data",
            profilePictureDataObservable,
            invalidateCache,
            onlyCacheIfExists
        )
    }

    fun profilePictureViewed(): Observable<ResponseBody> {
        return userService.profilePictureViewed()
    }

    fun getSuspensionMessage(): Observable<SuspensionMessage> {
        // Each raw response item is wrapped in a new SuspensionMessage.
        return userService.getTechSuspensionMessage()
            .map {
                SuspensionMessage(it)
            }
    }

    fun setTechnicianStatus(statusId:Int): Observable<ResponseBody> {
        // The id is nested inside a Status object, which then forms the request body.
        val status=SetTechnicianStatusRequest.Status(id=statusId)
        val request=SetTechnicianStatusRequest(status)
        return userService.updateStatus(request)
    }

    fun senCurrentLocation(
        technicianId: Int,
        date: String,
        latitude: Double,
        longitude: Double
    ): Observable<Void> {
        // The date goes to the service as its own argument, apart from the body that carries the
        // technician id and coordinates.
        return userService.sendCurrentLocation(
            date = date,
            request = SendCurrentLocationRequest(
                technicianId = technicianId,
                latitude = latitude,
                longitude = longitude
            )
        )
    }

    // The onlyCacheIfExists flag is always passed as false here, so callers can only choose
    // whether to invalidate the billing cache.
    fun getBillingInfo(invalidateCach:Boolean=false):Observable<TechnicianBillingResponse>{
        val billingInfoObservable=userService.getTchnicianBillingInfo()
        return getCachedResource(
            CacheType.BILLING_INFO,
            "billing_info",
            billingInfoObservable,
            invalidateCach,
            false
        )

    }

    fun getProperties(
        invalidateCach: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<GetPropertiesResponse> {
        val propertiesObservable = userService.getProperties()
        return getCachedResource(
            CacheType.PROPERTIES,
            "properties",
            propertiesObservable,
            invalidateCach,
            onlyCacheIfExists
        )
    }
    // These suspend calls must run inside a coroutine. They return the Retrofit Response itself,
    // so callers check success and the IsSuccessResponse body themselves.
    suspend fun setTACRead(): Response<IsSuccessResponse> {
        return userService.setTACRead()
    }

    suspend fun setTACConfirmed(): Response<IsSuccessResponse> {
        return userService.setTACConfirmed()
    }

    suspend fun updateSkills(request: UpdateSkillsRequest): Response<IsSuccessResponse> {
        return userService.updateSkills(request)
    }

    fun getSkills(
        invalidateCach: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<GetSkillsResponse> {
        val skillsObservable = userService.getSkills()
        // Skills are cached under the "skills" key with CacheType.SKILLS, so the same key and type
        // must be used wherever this entry is read or invalidated.
        return getCachedResource(
            CacheType.SKILLS,
            "skills",
            skillsObservable,
            invalidateCach,
            onlyCacheIfExists
        )
    }
}

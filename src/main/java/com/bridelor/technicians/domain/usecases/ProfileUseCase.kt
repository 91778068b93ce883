/*
 * Loads a technician's skill verticals from the user service and turns them into SkillVertical
 * models, each skill carrying an editable newState flow that starts empty. The caller sets
 * newState on the skills to change, then updateSkills sends only those skills back. A fresh
 * UserRepository over a new PulsAPI service is built on every call.
 */
package com.bridelor.technicians.domain.usecases

import android.net.Uri

import com.bridelor.technicians.data.model.constants.DeviceCategoryEnum
import com.bridelor.technicians.data.model.entities.DeviceCategory
import com.bridelor.technicians.data.model.entities.SkillVertical
import com.bridelor.technicians.data.model.requests.UpdateSkillsRequest
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.repositories.UserRepository
import com.bridelor.technicians.data.services.UserService

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class ProfileUseCase : BaseUseCase() {

    val devicesUseCase = DeviceUseCase()
    val userUseCase = UserUseCase()

    private val categoryIdsToHide = listOf<Int>(DeviceCategoryEnum.MOBILE.id, DeviceCategoryEnum.COMPUTER.id)

    suspend fun updateSkills(
        verticalId: Int,
        skills: List<SkillVertical.Skill>
    ) : Boolean {
        // Only skills with a set newState are sent, each as its device id plus the chosen state's
        // id as pending, so the !! cannot fail. An untouched list sends no skills.
        val request = UpdateSkillsRequest(
            vertical_id = verticalId,
            skills = skills.filter { it.newState.value != null }.map {
                UpdateSkillsRequest.Skill(
                    device_id = it.deviceId,
                    pending =  it.newState.value!!.id
                )
            }
        )
        // The request runs on the IO dispatcher, so callers may suspend from the main thread.
        return withContext(Dispatchers.IO) {
            val response = makeRequest {
                UserRepository(PulsAPI().createService(UserService::class.java)).updateSkills(
                    request
                )
            }
            // A null response from makeRequest, or a null is_succeeded, yields false.
            return@withContext response?.is_succeeded ?: false
        }
    }

    fun getSkills(invalidateCache: Boolean = false, onlyCacheIfExists: Boolean = false) : Observable<List<SkillVertical>> {
        // Both cache flags go straight to the repository; each emitted response is mapped in full.
        return UserRepository(PulsAPI().createService(UserService::class.java)).getSkills(invalidateCach = invalidateCache, onlyCacheIfExists = onlyCacheIfExists).map { response ->
            return@map response.data.skills_verticals.map {
                // A missing id becomes 0, a missing title "" and missing skills an empty list. The
                // original state is the pending state when State.from recognises it, otherwise
                // EXISTING if active, NEW if not. Boolean keys sort false first: skills that are
                // not NEW come first, then those not under review, then those not REMOVED, then by
                // name ignoring case, so an existing "ipad" precedes a NEW "Apple".
                SkillVertical(
                    id = it.vertical_id ?: 0,
                    name = it.vertical_title ?: "",
                    assessmentUrl = it.assessment_url,
                    status = SkillVertical.VerticalStatus.from(it.status),
                    skills = it.skills?.map { skill ->
                        SkillVertical.Skill(
                            deviceId = skill.device_id,
                            deviceName = skill.device_title,
                            originalSate = (SkillVertical.State.from(skill.pending) ?: if (skill.is_active) SkillVertical.State.EXISTING else SkillVertical.State.NEW),
                            newState = MutableStateFlow<SkillVertical.State?>(null)
                        )
                    }?.sortedWith(compareBy<SkillVertical.Skill> { it.originalSate == SkillVertical.State.NEW }.thenBy { it.isBeingReviewed }.thenBy { it.originalSate == SkillVertical.State.REMOVED }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.deviceName }) ?: listOf()
                )
            }
        }
    }

    private fun checkCategory(isRepair: Boolean, category: DeviceCategory): Boolean {
        return if (isRepair) {
            checkIsRepairCategory(category)
        } else {
            checkIsInstallCategory(category)
        }
    }

    private fun checkIsRepairCategory(category: DeviceCategory): Boolean {
        return category.id.equals(DeviceCategoryEnum.MOBILE.id) ||
                category.id.equals(DeviceCategoryEnum.COMPUTER.id) ||
                category.id.equals(DeviceCategoryEnum.GARAGE_DOORS.id) ||
                category.id.equals(DeviceCategoryEnum.APPLIANCES.id)
    }

    private fun checkIsInstallCategory(category: DeviceCategory): Boolean {
        return category.id.equals(DeviceCategoryEnum.TV.id) ||
                category.id.equals(DeviceCategoryEnum.SMART_HOME.id) ||
                category.id.equals(DeviceCategoryEnum.ANTENNAS.id)
    }

    /**
     * Without a current user this returns ""; otherwise email and names are URL-encoded, so a
     * space becomes %20.
     */
    fun getSkillAssesmentUrl(skill: SkillVertical): String {
        val user = userUseCase.currentUser ?: return ""
        return skill.assessmentUrl + "?email=" + Uri.encode(user.email) + "&first_name=" + Uri.encode(user.firstName) + "&last_name=" + Uri.encode(user.lastName)
    }

}

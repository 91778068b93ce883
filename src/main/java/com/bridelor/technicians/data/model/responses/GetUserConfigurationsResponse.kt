/*
 * Typed response whose payload is a UserConfigurationResponse, through the generic
 * BaseDataResponse.
 */
package com.bridelor.technicians.data.model.responses

class GetUserConfigurationsResponse : BaseDataResponse<UserConfigurationResponse>()

package com.bridelor.technicians.data.model.responses

/**
 * Has no properties: nothing reads the payment client token.
 */
class ClientTokenResponse

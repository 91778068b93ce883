/*
 * Pairs a flow type with its ordered walkthrough steps.
 */
package com.bridelor.technicians.data.model.entities

class WalkthroughFlow(val type: WalkthroughFlowType, val steps: List<BaseWalkthroughStep>)

/*
 * Maps a MembershipPlan to fixed marketing content: a subtitle string, a list of description rows
 * and a list of covered device categories with icons. All three functions sit in the companion
 * object and need no instance. Each switches on plan.id against ids from MembershipPlanEnum and
 * builds a fresh value on every call. A plan whose id matches no branch gets an empty string or an
 * empty list, so callers see it as having nothing to show. Only the discount figure comes from the
 * plan itself; every other text and icon is fixed here.
 */
package com.wellevia.lightversion.v2.ui.appointment.subscription

import com.wellevia.lightversion.R
import com.bridelor.technicians.data.model.constants.MembershipPlanEnum
import com.bridelor.technicians.data.model.entities.MembershipPlan

/**
 * Holds no state and takes no constructor arguments, so an instance adds nothing over calling the
 * companion functions directly.
 */
class MembershipPlanViewModel {

	/**
	 * Data class per una riga completa di descrizione (icona custom)
	 */
	data class DescriptionRow(
		val text1: String? = null,
		val text2: String? = null,
		val icon: Int = com.wellevia.lightversion.R.drawable.ic_icon_membership_generic,
		val showInShortList: Boolean = false
	)

	/**
	 * Data class per un dispositivo coperto (testo + immagine)
	 */
	data class CoveredDevice(
		val title: String? = null,
		val icon: Int
	)

	/**
	 * These functions read only the plan passed in and touch no shared state, so they can be
	 * called in any order, and repeated calls for the same plan give equal results.
	 */
	companion object {
		/**
		 * Restituisce il sottotitolo per un piano specifico
		 */
		fun subtitle(plan: MembershipPlan): String {
			// A when over ids takes the first branch that matches, so if two enum entries shared
			// an id the earlier line would win. STANDARD and PRO have no branch here and get the
			// empty string.
			return when (plan.id) {
				MembershipPlanEnum.CLICK_AND_FIX_ESSENTIAL.id -> "The most affordable plan"
				MembershipPlanEnum.CLICK_AND_FIX_STANDARD.id -> "Best value for emergency repairs"
				MembershipPlanEnum.STANDARD_HOME_PRODETCION.id -> "Protect your entire appliances"
				MembershipPlanEnum.ESSENTIAL_HOME_PROTECTION.id -> "Protect your kitchen essentials"
				MembershipPlanEnum.WHOLE_HOME.id -> "Full protection for your kitchen & laundry  appliances and  systems"
				MembershipPlanEnum.APPLIANCES_ONLY.id -> "Coverage for your home appliances"
				MembershipPlanEnum.SYSTEMS_ONLY.id -> "Coverage for your home systems, including HVAC, electrical, and plumbing."
				else -> ""
			}
		}

		/**
		 * Restituisce le descrizioni complete del piano
		 */
		fun descriptions(plan: MembershipPlan): List<DescriptionRow> {
			// Each branch that shows a discount passes plan.discountPercent through ?.toInt()
			// before interpolating, so a stored 15.0 renders as "15%". No row sets icon, so every
			// row carries the DescriptionRow default drawable.
			return when (plan.id) {

				// Three rows with text2 only, and showInShortList left false on each; the discount
				// line comes first.
				MembershipPlanEnum.CLICK_AND_FIX_ESSENTIAL.id -> {
					listOf(
						DescriptionRow(
							text2 = "${plan.discountPercent?.toInt()}% Discount on Puls services"
						),
						DescriptionRow(
							text2 = "Dedicated phone support for members"
						),
						DescriptionRow(
							text2 = "Waived security & support fees"
						)
					)
				}

				// Appliances Only
				MembershipPlanEnum.APPLIANCES_ONLY.id -> {
					// Appliances only, systems only and the three home-protection plans below
					// share this three-row shape. The claim-process and discount rows are
					// identical, and only the first coverage line changes.
					listOf(
						DescriptionRow(text2 = "Coverage for your home appliances"),
						DescriptionRow(text2 = "Seamless claim process by phone, online, or via the Puls App"),
						DescriptionRow(text2 = "Exclusive ${plan.discountPercent?.toInt()}% off additional Puls Home services, with 365-day guarantee")
					)
				}

				// Systems Only
				MembershipPlanEnum.SYSTEMS_ONLY.id -> {
					listOf(
						DescriptionRow(text2 = "Coverage for your home systems"),
						DescriptionRow(text2 = "Seamless claim process by phone, online, or via the Puls App"),
						DescriptionRow(text2 = "Exclusive ${plan.discountPercent?.toInt()}% off additional Puls Home services, with 365-day guarantee")
					)
				}

				// STANDARD
				MembershipPlanEnum.STANDARD.id -> {
					// Seven rows, where text1 holds a short leading value such as "2" beside "$129
					// fixed-rate services". Only the discount and guarantee rows set
					// showInShortList, so filtering on that flag leaves two of the seven.
					listOf(
						DescriptionRow(text1 = "2", text2 = "$129 fixed-rate services"),
						DescriptionRow(
							text1 = "${plan.discountPercent?.toInt()}%",
							text2 = "Discount on Puls services",
							showInShortList = true
						),
						DescriptionRow(
							text1 = "12-month",
							text2 = "Service guarantee",
							showInShortList = true
						),
						DescriptionRow(text2 = "Waived security & support fees"),
						DescriptionRow(text2 = "Access to member perks & special offers"),
						DescriptionRow(text2 = "Priority booking & support"),
						DescriptionRow(text2 = "Access to DIY portal")
					)
				}

				// PRO
				MembershipPlanEnum.PRO.id -> {
					// Eight rows: the first five set showInShortList and the last three keep the
					// false default. Filtering on the flag therefore keeps the discount, the
					// guarantee, the account manager, the technicians and the waived fees.
					listOf(
						DescriptionRow(
							text1 = "${plan.discountPercent?.toInt()}%",
							text2 = "Discount on Puls services",
							showInShortList = true
						),
						DescriptionRow(
							text1 = "12-month",
							text2 = "Service guarantee",
							showInShortList = true
						),
						DescriptionRow(text2 = "On-call account manager", showInShortList = true),
						DescriptionRow(text2 = "Service by elite ranked technicians", showInShortList = true),
						DescriptionRow(text2 = "Waived security & support fees", showInShortList = true),
						DescriptionRow(text2 = "Flexible invoicing"),
						DescriptionRow(text2 = "Service insight & reporting"),
						DescriptionRow(text2 = "Priority booking & support")
					)
				}
				// Click & Fix Standard
				MembershipPlanEnum.CLICK_AND_FIX_STANDARD.id -> {
					// Four rows with text2 only: the discount first, then the guarantee, phone
					// support and waived-fee lines.
					listOf(
						DescriptionRow(
							text2 = "${plan.discountPercent?.toInt()}% off all services year-round"
						),
						DescriptionRow(
							text2 = "365-day service guarantee"
						),
						DescriptionRow(
							text2 = "Dedicated phone support for members"
						),
						DescriptionRow(
							text2 = "Waived security & support fees"
						)
					)
				}



				// Essential Home Protection
				MembershipPlanEnum.ESSENTIAL_HOME_PROTECTION.id -> {
					listOf(
						DescriptionRow(text2 = "Coverage for your kitchen appliances"),
						DescriptionRow(text2 = "Seamless claim process by phone, online, or via the Puls App"),
						DescriptionRow(text2 = "Exclusive ${plan.discountPercent?.toInt()}% off additional Puls Home services, with 365-day guarantee")
					)
				}

				// Standard Home Protection
				MembershipPlanEnum.STANDARD_HOME_PRODETCION.id -> {
					listOf(
						DescriptionRow(text2 = "Coverage for your kitchen & laundry appliances"),
						DescriptionRow(text2 = "Seamless claim process by phone, online, or via the Puls App"),
						DescriptionRow(text2 = "Exclusive ${plan.discountPercent?.toInt()}% off additional Puls Home services, with 365-day guarantee")
					)
				}

				// Whole Home Protection
				MembershipPlanEnum.WHOLE_HOME.id -> {
					listOf(
						DescriptionRow(text2 = "Coverage for your kitchen & laundry appliances and home systems"),
						DescriptionRow(text2 = "Seamless claim process by phone, online, or via the Puls App"),
						DescriptionRow(text2 = "Exclusive ${plan.discountPercent?.toInt()}% off additional Puls Home services, with 365-day guarantee")
					)
				}

				else -> emptyList()
			}
		}

		/**
		 * Returns the images of the devices covered by the plan
		 */
		fun coveredDevices(plan: MembershipPlan): List<CoveredDevice> {
			// Returns one CoveredDevice per covered category. Because icon has no default, each
			// entry must name its drawable. Two-word titles embed a newline, which splits them
			// over two lines when set as text.
			return when (plan.id) {
				// Essential Home Protection: 1 Categoria -> Kitchen Appliances
				MembershipPlanEnum.ESSENTIAL_HOME_PROTECTION.id -> {
					// A single kitchen entry, so this plan's list has size one.
					listOf(
						CoveredDevice(
							title = "Kitchen\nAppliances",
							icon = R.drawable.ic_subscription_device_kitchen_appliance
						)
					)
				}

				// Standard Home Protection: 2 Categorie -> Kitchen & Laundry Appliances
				MembershipPlanEnum.STANDARD_HOME_PRODETCION.id -> {
					// Gives the same kitchen and laundry pair as the appliances-only branch. Each
					// branch builds its own list, so editing one leaves the other unchanged.
					listOf(
						CoveredDevice(
							title = "Kitchen\nAppliances",
							icon = R.drawable.ic_subscription_device_kitchen_appliance
						),
						CoveredDevice(
							title = "Laundry\nAppliances",
							icon = R.drawable.ic_subscription_device_laundry_appliance
						)
					)
				}

				// Appliances Only Protection: 2 Categorie -> Kitchen & Laundry Appliances
				MembershipPlanEnum.APPLIANCES_ONLY.id -> {
					listOf(
						CoveredDevice(
							title = "Kitchen\nAppliances",
							icon = R.drawable.ic_subscription_device_kitchen_appliance
						),
						CoveredDevice(
							title = "Laundry\nAppliances",
							icon = R.drawable.ic_subscription_device_laundry_appliance
						)
					)
				}

				// Systems Only Protection: 3 Categorie -> Electrical, Heating & Cooling, Plumbing
				MembershipPlanEnum.SYSTEMS_ONLY.id -> {
					// Three system categories and no appliance entries.
					listOf(
						CoveredDevice(
							title = "Electrical",
							icon = R.drawable.ic_subscription_device_electrical
						),
						CoveredDevice(
							title = "Heating &\nCooling",
							icon = R.drawable.ic_subscription_device_heating_cooling
						),
						CoveredDevice(
							title = "Plumbing",
							icon = R.drawable.ic_subscription_device_plumbing
						)
					)
				}

				// Whole Home Protection: 5 Categorie -> Kitchen, Laundry, Electrical, Heating & Cooling, Plumbing
				MembershipPlanEnum.WHOLE_HOME.id -> {
					// The union of the appliance and system categories, five entries in all. They
					// come back in the order kitchen, electrical, heating and cooling, laundry,
					// plumbing, not grouped by type.
					listOf(
						CoveredDevice(
							title = "Kitchen\nAppliances",
							icon = R.drawable.ic_subscription_device_kitchen_appliance
						),
						CoveredDevice(
							title = "Electrical",
							icon = R.drawable.ic_subscription_device_electrical
						),
						CoveredDevice(
							title = "Heating &\nCooling",
							icon = R.drawable.ic_subscription_device_heating_cooling
						),
						CoveredDevice(
							title = "Laundry\nAppliances",
							icon = R.drawable.ic_subscription_device_laundry_appliance
						),
						CoveredDevice(
							title = "Plumbing",
							icon = R.drawable.ic_subscription_device_plumbing
						)
					)
				}

				// Default: nessun dispositivo
				else -> emptyList()
			}
		}
	}
}

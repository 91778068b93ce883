/*
 * Supplies a fixed list of appliance brand names through a companion function, so callers need no
 * Brand instance.
 */
package com.bridelor.technicians.data.model.entities

class Brand {

    companion object {

        /**
         * Builds a new list on each call and sorts it by case-sensitive character order, so "WC
         * Woods" comes before "WCI" because a space sorts before 'I'.
         */
        fun brandsList(): List<String> {
            // The first entries written here do not stay first, since sorting reorders the whole
            // list.
            return listOf(
                "Samsung", "LG", "Whirlpool", "General Electric",
                "Maytag", "Frigidaire", "Admiral", "Aficionado",
                "Amana", "Americana", "Apollo", "Bosch", "Broan",
                "Chambers", "Caloric", "Comfort Aire", "Crosley",
                "Dandby", "Dyson", "Electrolux", "Emerson", "Estate",
                "Fisher-Paykel", "Galaxy", "Gallery", "Gibson", "Gladiator",
                "Goldstar", "HEC", "Haier", "Holiday", "Hotpoint",
                "Ikea", "Imperial", "Inglis", "Insinkerator", "Jenn Air",
                "Kelvinator", "Kenmore", "Kirkland", "KitchenAid", "Liberty",
                "Magic Chef", "Modern Maid", "Monogram", "Montgomery Wards",
                "Norge", "Panasonic", "Profile", "Roper", "Sanyo", "Sears",
                "Sharp", "Signature", "Speed Queen", "Tappan", "Vinotemp",
                "WCI", "WC Woods", "White Westinghouse", "Zoneline"
            ).sorted()
        }
    }
}

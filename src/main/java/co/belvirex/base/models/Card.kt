/*
 * A payment card shown as a brand icon plus its trailing digits.
 */
package co.belvirex.base.models

import android.support.annotation.DrawableRes

import co.belvirex.app.R

class Card(
    @DrawableRes val image: Int?,
    val lastDigits: String?
) {

    companion object {
        /**
         * Splits on spaces: the first word picks the icon and the last word becomes lastDigits. So
         * "Visa ending 4242" gives the visa drawable and "4242", while an unknown first word gives
         * a null image.
         */
        fun newCard(description: String): Card {
            val descriptionList = description.split(" ")
            val image = when(descriptionList.firstOrNull()) {
                "AmericanExpress" -> R.drawable.amex
                "MasterCard" -> R.drawable.mastercard
                "DinersClub" -> R.drawable.diners
                "JCB" -> R.drawable.jcb
                "Visa" -> R.drawable.visa
                "Discover" ->  R.drawable.discover
                else -> null
            }
            return Card(image, descriptionList.lastOrNull())
        }
    }
}

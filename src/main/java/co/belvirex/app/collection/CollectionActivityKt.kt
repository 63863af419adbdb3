@file:JvmName("CollectionActivityKt")

package co.belvirex.app.collection

/**
 * Minimum vertical scroll step, in pixels per onScrolled call, that hides or shows the actions
 * card.
 */
const val SCROLL_DELTA = 40

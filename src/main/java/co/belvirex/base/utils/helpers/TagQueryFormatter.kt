/*
 * Turns a tag into a tag filter string, so that sale becomes tag:sale.
 */
package co.belvirex.base.utils.helpers

object TagQueryFormatter : (String) -> String {

    override fun invoke(tag: String) = "tag:$tag"
}

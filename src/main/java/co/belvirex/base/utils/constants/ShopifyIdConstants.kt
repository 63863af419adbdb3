package co.belvirex.base.utils.constants

object ShopifyIdConstants {

    const val COLLECTION_PREFIX = "gid://shopify/Collection/"

    const val PRODUCT_PREFIX = "gid://shopify/Product/"

    const val PRODUCT_VARIANT_PREFIX = "gid://shopify/ProductVariant/"

    const val CUSTOMER_PREFIX = "gid://shopify/Customer/"
}

/*
 * Extension functions and properties over the Shopify Storefront SDK types. The fragment builders
 * chain field selections onto query objects, so that checkout and product queries request titles,
 * prices, images and paging cursors, with nested lists capped at 250 entries. The other members
 * read the fetched results back. They flatten edges to nodes, take the last edge cursor for
 * paging, format address text, strip the global-id prefix to get raw ids, and derive prices and
 * image URLs from the first variant or image. Each reader relies on the query having selected the
 * fields it touches.
 */
package co.belvirex.base.utils.extensions

import co.belvirex.base.utils.BelvirexConfiguration
import com.shopify.buy3.Storefront.Checkout
import com.shopify.buy3.Storefront.CheckoutLineItem
import com.shopify.buy3.Storefront.CheckoutQuery
import com.shopify.buy3.Storefront.Collection
import com.shopify.buy3.Storefront.Customer
import com.shopify.buy3.Storefront.Image
import com.shopify.buy3.Storefront.ImageConnectionQuery
import com.shopify.buy3.Storefront.MailingAddress
import com.shopify.buy3.Storefront.MailingAddressInput
import com.shopify.buy3.Storefront.Order
import com.shopify.buy3.Storefront.OrderLineItem
import com.shopify.buy3.Storefront.Product
import com.shopify.buy3.Storefront.ProductConnectionQuery
import com.shopify.buy3.Storefront.ProductVariant
import com.shopify.buy3.Storefront.ProductVariantConnectionQuery
import com.shopify.buy3.Storefront.Shop
import com.shopify.buy3.pay.PayAddress
import java.math.BigDecimal

// --------------------. CHECKOUT ------------------------------

fun CheckoutQuery.fragmentForCheckout(): CheckoutQuery {
    // Selects the flags, gift cards, shipping address and line, up to 250 line items with their
    // variant title, price and image source, and the price totals used when showing a checkout.
    return this
        .ready()
        .requiresShipping()
        .taxesIncluded()
        .email()
        .appliedGiftCards {
            it.amountUsed().balance().lastCharacters()
        }
        .shippingAddress {
            it.firstName().lastName().phone()
                .address1().address2()
                .city().country().countryCode()
                .province().provinceCode().zip()
        }
        .shippingLine {
            it.handle().title().price()
        }
        .note().lineItems({ args ->
            args.first(250)
        }, { lineItem ->
            lineItem.edges {
                // The cursor of each line-item edge is requested beside its node.
                it.cursor()
                    .node { item ->
                        item.variant {
                            it
                                .title()
                                .price()
                                .image { itImage ->
                                    itImage.originalSrc()
                                }
                        }.title().quantity()
                    }
            }
        }).webUrl().currencyCode()
        .subtotalPrice()
        .totalTax().totalPrice()
        .paymentDue()
}

/**
 * Keeps the server's edge order and drops the cursors.
 */
val Checkout.products: List<CheckoutLineItem>
    get() {
        return this.lineItems.edges.map {
            it.node
        }
    }

//------------------------,shop and collections and images------------------------

fun ProductConnectionQuery.fragmentForStandardProduct(): ProductConnectionQuery {
    // Selects hasNextPage and a cursor for each edge, so a caller can page on from the last
    // cursor. Each product also pulls up to 250 variants and 250 images through the two builders
    // below.
    return this.pageInfo { it.hasNextPage() }
        .edges {
            it.cursor()
                .node { prod ->
                    prod.title().handle().tags()
                        .descriptionHtml()
                        .variants({ args ->
                            args.first(250)
                        }) { variantQuery ->
                            variantQuery.fragmentForStandardVariant()
                        }
                        .images({ args ->
                            args.first(250)
                        }) { imageQuery ->
                            imageQuery.fragmentForStandardProductImage()
                        }
                }
        }
}

fun ImageConnectionQuery.fragmentForStandardProductImage(): ImageConnectionQuery {
    // Both originalSrc and transformedSrc are selected, because urlWithSize reads the first and
    // the image properties read the second.
    return this.pageInfo { it.hasNextPage() }
        .edges {
            it.cursor()
                .node { node ->
                    node.originalSrc().transformedSrc()
                }
        }
}

fun ProductVariantConnectionQuery.fragmentForStandardVariant(): ProductVariantConnectionQuery {
    return this.pageInfo { it.hasNextPage() }
        .edges {
            // availableForSale is needed by the sort in variantsObjects, and compareAtPrice is
            // needed by Product.compareAtPrice.
            it.cursor().node { node ->
                node
                    .title()
                    .price().availableForSale().compareAtPrice()
            }
        }
}

// ------------------ Collection ----------------------

fun Collection?.getProductsItems(): List<Product> = this?.products?.edges?.map {
        // A null collection, or one without products or edges, yields an empty list.
        it.node
    } ?: emptyList()

// ---------------------Shop------------------------------

val Shop?.lastProductCursor: String?
    get() = this?.products?.edges?.lastOrNull()?.cursor

/**
 * Behaves the same as the Collection version, with a null shop giving an empty list.
 */
fun Shop?.getProductsItems(): List<Product> = this?.products?.edges?.map {
        it.node
    } ?: emptyList()

/**
 * Null when there are no products or the edge list is empty.
 */
val Collection.lastCursor: String?
    get() = this.products?.edges?.lastOrNull()?.cursor

val Shop.lastCursor: String?
    get() = this.products?.edges?.lastOrNull()?.cursor

//----------------- Orders ----------------------------------

val Order.lineItemsList: List<OrderLineItem>
    get() {
        return this.lineItems.edges.map {
            it.node
        }
    }

val Checkout.itemsCount: Int
    get() {
        // Adds up quantities rather than counting lines, so lines with quantities 2 and 3 give 5.
        return this.lineItems.edges.sumBy {
            it.node.quantity
        }
    }

// ---------------- MAILING ADRESS --------------------------
val MailingAddress.fullName: String
    get() {
        return "$firstName $lastName"
    }

val MailingAddress.address: String
    get() {
        return "$address1 $address2"
    }

val MailingAddress.cityProvinceZip: String
    get() {
        return "$city $province $zip"
    }

val Customer.rawId: String
    get() {
        return this.id.toString().getFromBase64().replace("gid://shopify/Customer/", "")
    }

// ---------------- PRODUCT ------------------------------

val Product.variantsObjects: List<ProductVariant>?
    get() {
        // Sorting on !availableForSale puts available variants (key false) ahead of the rest.
        // sortedBy is stable, so server order is kept within each group.
        return this.variants.edges.map { it.node }.sortedBy { !it.availableForSale }
    }

val Product.availableVariants: List<ProductVariant>
    get() {
        return variantsObjects?.filter {
            it.availableForSale
        }.orEmpty()
    }

val Product.variantsList: List<String>
    get() {
        return variantsObjects.orEmpty().map {
            it.title
        }
    }

val Product.price: BigDecimal
    get() {
        // Because of that sort, this is the first available variant when one exists. It falls back
        // to zero when there are no variants.
        val selectedVariant = this.variantsObjects?.firstOrNull()
        return selectedVariant?.price ?: BigDecimal.valueOf(0)
    }

val Product.compareAtPrice: BigDecimal
    get() {
        val selectedVariant = this.variantsObjects?.firstOrNull()
        return selectedVariant?.compareAtPrice ?: BigDecimal.valueOf(0)
    }

val Product.imagesObjects: List<Image>
    get() {
        return this.images.edges.map { it.node }
    }

val Product.shopUrl: String
    get() {
        // Joins the configured shop's primary domain URL and the product handle with a slash.
        return "${BelvirexConfiguration.shop?.primaryDomain?.url}/$handle"
    }

val Product.image: String?
    get() {
        // Takes the first image in edge order, or null when there are no images.
        return this.imagesObjects.firstOrNull()?.transformedSrc
    }

val Product.imagesUrls: List<String>
    get() {
        return this.imagesObjects.map {
            it.transformedSrc
        }
    }

val Product.rawId: String
    get() {
        // Follows the same decode-and-strip steps as Customer.rawId, with the Product prefix.
        return this.id.toString().getFromBase64().replace("gid://shopify/Product/", "")
    }

val ProductVariant.rawId: String
    get() {
        // The ProductVariant prefix is removed in the same way.
        return this.id.toString().getFromBase64().replace("gid://shopify/ProductVariant/", "")
    }

val Customer.readableAddress: String?
    get() {
        // Only the first saved address is used, laid out as three lines. The result is null when
        // there are no addresses.
        return this.addresses?.edges?.firstOrNull()?.node?.run {
            "$address1\n$address2\n$city, $provinceCode $countryCode"
        }
    }

// Inserts "_<size>x" before the file extension of the original image url
fun Image.urlWithSize(size: Int): String? {
    return originalSrc?.let {
        // For example, originalSrc .../shirt.jpg with size 300 finds the extension .jpg and gives
        // .../shirt_300x.jpg.
        val index = it.lastIndexOf(".")
        val extension = it.substring(index)
        it.replace(extension, "_${size}x$extension")
    }
}

fun Product.imageWithSize(size: Int): String? {
    // Returns null when the product has no images or the first image has no originalSrc.
    return imagesObjects.firstOrNull()?.run {
        urlWithSize(size)
    }
}

/**
 * Builds a new input on every read, copying the name, phone and address fields one to one.
 */
val PayAddress.mailingAddressInput: MailingAddressInput
    get() =
        MailingAddressInput()
            .setAddress1(address1)
            .setAddress2(address2)
            .setCity(city)
            .setCountry(country)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setPhone(phone)
            .setProvince(province)
            .setZip(zip)

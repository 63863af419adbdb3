/*
 * Wraps the shop's Storefront GraphQL API for customer login and sign-up, catalogue and search
 * queries, checkouts, discounts, shipping rates, order polling and an Android Pay wallet checkout.
 * Each public method builds a query or mutation through a private builder, wraps the caller's
 * success lambda in a callback that picks the part of the response it needs, and hands both to
 * observableCall, mutationObservableCall or observableCallWithRetry. Those helpers all read the
 * shared client, so checkForClient or setupClient has to run first; without a client they return
 * null and no callback ever runs. The wallet methods share payCart and googleApiClient, so
 * androidPayCheckout comes first, then the checkout updates and updatePayCartShipping, then
 * requestFullWallet and completeCheckout with the full wallet.
 */
package co.belvirex.base.utils.helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import co.belvirex.app.BuildConfig
import co.belvirex.base.models.app.CartItem
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.getAsBase64
import co.belvirex.base.utils.extensions.mailingAddressInput
import co.belvirex.base.utils.extensions.products
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wallet.FullWallet
import com.google.android.gms.wallet.MaskedWallet
import com.google.android.gms.wallet.Wallet
import com.shopify.buy3.GraphClient
import com.shopify.buy3.GraphError
import com.shopify.buy3.HttpCachePolicy
import com.shopify.buy3.MutationGraphCall
import com.shopify.buy3.QueryGraphCall
import com.shopify.buy3.RetryHandler
import com.shopify.buy3.Storefront
import com.shopify.buy3.pay.PayAddress
import com.shopify.buy3.pay.PayCart
import com.shopify.buy3.pay.PayHelper
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Input
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * The helper class responsible for any calls to or interaction with the Shopify API.
 */
object ShopifyHelper {

    /**
     * Shared by every enqueue helper below; while it is null they enqueue nothing and return null.
     */
    internal var client: GraphClient? = null
    /**
     * Handler bound to the main thread's looper, created when this object is first touched.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set by androidPayCheckout, rebuilt by updatePayCartShipping, and read by requestFullWallet
     * and the FullWallet overload of completeCheckout, which does nothing while it is null.
     */
    private var payCart: PayCart? = null
    /**
     * Replaced on each androidPayCheckout and then passed to PayHelper by requestFullWallet, so
     * both calls use the same connected client.
     */
    private var googleApiClient: GoogleApiClient? = null

    /**
     * Check for client
     *
     * @param context
     */
    fun checkForClient(context: Context) {
        // Only sets up when no client exists, so repeated calls keep the current client.
        if (this.client == null) this.setupClient(context)
    }

    /**
     * Setup shopify client
     *
     * @param context
     */
    fun setupClient(context: Context) {
        // If no app configuration is loaded nothing is set up; the store and API key go through
        // safeLet before ShopifyClientSetup is built with the context and invoked with them.
        BelvirexConfiguration.app?.let { app ->
            safeLet(app.shopifyStore, app.shopifyApiKey) { store, apiKey ->
                ShopifyClientSetup(context)(store, apiKey)
            }
        }
    }

    /**
     * Logs a customer in by creating a customer access token; success gets the token string and
     * its expiry, failure gets a message string.
     */
    fun authenticate(
        email: String,
        password: String,
        success: ((String, DateTime) -> Unit),
        failure: ((String) -> Unit)
    ) {
        val input =
            Storefront.CustomerAccessTokenCreateInput(email, password)

        // Only the token, its expiry and each user error's field and message are selected, which
        // are the only fields the callback reads.
        val mutation = Storefront.mutation { mutation ->
            mutation.customerAccessTokenCreate(input) {
                it.customerAccessToken { token ->
                    token.accessToken().expiresAt()
                }.userErrors { error ->
                    error.field().message()
                }
            }
        }

        // If there are no user errors but the payload also has no token, neither success nor
        // failure is called.
        val mutationCallback: ((Storefront.Mutation) -> Unit) = { result ->
            val payload = result.customerAccessTokenCreate

            if (payload.userErrors.isNullOrEmpty()) {
                payload.customerAccessToken?.let { access ->
                    success(
                        access.accessToken,
                        access.expiresAt
                    )
                }
            } else {
                // Only the first user error is reported; a null message becomes an empty string.
                failure(payload.userErrors[0].message ?: "")
            }
        }

        // Transport and GraphQL errors are reduced to their message so failure always receives a
        // String.
        mutationObservableCall(mutation, mutationCallback) { error ->
            failure(error.message ?: "")
        }
    }

    /**
     * Returns the enqueued call so the caller can keep or cancel it, or null when no client is set
     * up.
     */
    fun fetchCustomer(
        token: String,
        success: ((Storefront.Customer) -> Unit),
        failure: ((GraphError) -> Unit)
    ): QueryGraphCall? {
        val query = queryForCustomer(token)

        val callback: ((Storefront.QueryRoot) -> Unit) = { response ->
            success(response.customer)
        }

        return observableCall(query, callback, failure)
    }

    /**
     * Registers a new customer with email and password plus first and last name, reporting
     * failures as message strings.
     */
    fun createCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        success: ((Storefront.Customer) -> Unit),
        failure: ((String) -> Unit)
    ) {
        val input = Storefront.CustomerCreateInput(email, password)
            .setFirstName(firstName)
            .setLastName(lastName)

        val mutation = Storefront.mutation { mutation ->
            mutation.customerCreate(input) {
                it.customer { customer ->
                    customer
                        .firstName()
                        .lastName()
                }.userErrors { error ->
                    error.field().message()
                }
            }
        }

        // As in authenticate, an empty error list with a null customer calls neither callback.
        val mutationCallback: ((Storefront.Mutation) -> Unit) = { result ->
            val payload = result.customerCreate
            if (payload.userErrors.isNullOrEmpty()) {
                payload.customer?.let { success(it) }
            } else {
                failure(payload.userErrors[0].message ?: "")
            }
        }

        mutationObservableCall(mutation, mutationCallback) { error ->
            failure(error.message ?: "")
        }
    }

    /**
     * Retries the query while the response has no node, the node is not a checkout, or its
     * shipping rates are not ready yet; delays start at 500 ms and grow by 1.2 each time (500,
     * 600, 720 ms and so on) for at most 30 tries.
     */
    fun fetchShippingRates(
        checkoutID: ID,
        success: ((Storefront.Checkout) -> Unit),
        failure: ((GraphError) -> Unit)
    ): QueryGraphCall? {
        // Retries until the checkout's shipping rates are ready
        val retryHandler = RetryHandler
            .exponentialBackoff(500, TimeUnit.MILLISECONDS, 1.2f)
            .whenResponse<Storefront.QueryRoot> { response -> response.data()?.node?.let { (it as? Storefront.Checkout)?.availableShippingRates?.ready != true } ?: true }
            .maxCount(30)
            .whenError { error ->
                failure(error)
                // Returning false ends the retries right after the error has been reported.
                false
            }
            .build()
        // No failure is passed to the retry call, so errors reach the caller only through
        // whenError above.
        val query = shippingRatesQuery(checkoutID)

        // When the final response has no node, success is not called.
        val callback: ((Storefront.QueryRoot) -> Unit) = { response ->
            if (response.node != null) success(response.node as Storefront.Checkout)
        }

        return observableCallWithRetry(query, retryHandler, callback)
    }

    /**
     * Loads several collections with up to limit products each, looked up by their numeric ids.
     */
    fun getCollectionsWithProducts(
        ids: List<Long>,
        limit: Int,
        success: ((List<Storefront.Collection>) -> Unit),
        failure: ((GraphError) -> Unit)
    ) {
        val gids = mutableListOf<String>()
        for (id in ids){
           gids.add("gid://shopify/Collection/$id".getAsBase64())
        }

        val query = queryForCollectionsWithProducts(gids, limit)

        // Null nodes are dropped and the rest cast to collections, keeping the response order.
        val callback: ((Storefront.QueryRoot) -> Unit) = { data ->
            success(data.nodes.mapNotNull{ (if (it != null) it as Storefront.Collection else null) })
        }

        // The call is not returned, so the caller cannot cancel it.
        observableCall(query, callback, failure)
    }

    /**
     * Loads collections from the shop root instead of from a list of ids; CollectionEdgesSuccess
     * turns the response into the list given to success.
     */
    fun getCollectionsWithProducts(
        success: ((List<Storefront.Collection>) -> Unit),
        failure: ((GraphError) -> Unit)
    ) {
        val query = queryForCollectionsWithProducts()

        observableCall(query, CollectionEdgesSuccess(success), failure)
    }

    /**
     * Creates a checkout holding the cart's lines; the payload goes to success as it is, so user
     * errors inside it are left for the caller to read.
     */
    fun createCheckout(
        cartItems: List<CartItem>,
        userEmail: String?,
        success: ((Storefront.CheckoutCreatePayload) -> Unit),
        failure: ((e: Exception) -> Unit)
    ): MutationGraphCall? {
        val checkoutCreateInput = Storefront.CheckoutCreateInput()
        // The email is set only when one is given; a null email leaves the input unset.
        userEmail?.let{ checkoutCreateInput.setEmail(it)}

        // Each cart item becomes one line item, with its count as the quantity and its variant's
        // id; two cart items give two line inputs.
        val items = cartItems.map { Storefront.CheckoutLineItemInput(it.count, it.variant.id) }
        checkoutCreateInput.setLineItemsInput(Input.value(items))

        val query = checkoutQuery(checkoutCreateInput)

        val callback: ((Storefront.Mutation) -> Unit) = { result ->
            success(result.checkoutCreate)
        }

        // The Exception-typed failure is passed where a GraphError handler is expected.
        return mutationObservableCall(query, callback, failure)
    }

    /**
     * Applies a discount code in two steps: createCheckout makes a fresh checkout from the cart,
     * then the code is applied to that checkout's id.
     */
    fun applyDiscount(
        cartItems: List<CartItem>,
        userEmail: String?,
        discountCode: String,
        success: ((Storefront.CheckoutDiscountCodeApplyPayload) -> Unit),
        failure: ((e: Exception) -> Unit)
    ): MutationGraphCall? {
        val callback: ((Storefront.CheckoutCreatePayload) -> Unit) = callback@{ checkoutResult ->
            val checkoutID = checkoutResult.checkout?.id ?: run {
                // A created checkout without an id ends in a plain RuntimeException, and the
                // discount mutation is not sent.
                failure(RuntimeException())
                return@callback
            }

            val query = discountQuery(discountCode, checkoutID)

            val mutationCallback: ((Storefront.Mutation) -> Unit) = { result ->
                // A refused code comes back in the payload's userErrors.
                success(result.checkoutDiscountCodeApply)
            }

            mutationObservableCall(query, mutationCallback, failure)
        }

        // The returned call belongs to the checkout creation; the later discount mutation's call
        // is not returned.
        return createCheckout(cartItems, userEmail, callback, failure)
    }

    /**
     * Fetch products for a given collection
     *
     * @param collectionId
     * @param productLimit
     * @param cursor
     * @param collectionTitle Used for retrieving products by product tag
     * @param tags Used for retrieving products by product tag
     * @param success
     * @param failure
     */
    fun getProductsForCollection(
        collectionId: ID,
        productLimit: Int = 50,
        cursor: String? = null,
        collectionTitle: String? = null,
        productCollectionSortKey: Storefront.ProductCollectionSortKeys? = null,
        tags: List<String>?,
        success: ((Storefront.QueryRoot) -> Unit),
        failure: ((GraphError) -> Unit)
    ): QueryGraphCall? {
        // Any non-null tags list, even an empty one, chooses the tag search by collectionTitle,
        // where collectionId and the sort key are unused.
        return if (tags != null) {
            observableCall(
                queryForProducts(
                    collectionTitle,
                    productLimit,
                    cursor,
                    tags
                ),
                success,
                failure
            )
        } else {
            // Without tags the products are paged from the collection by id, with the optional
            // sort key and cursor.
            observableCall(
                queryForProducts(
                    collectionId,
                    productLimit,
                    cursor,
                    productCollectionSortKey
                ),
                success,
                failure
            )
        }
    }
    /**
     * Search products with a given query and cursor
     *
     * @param productQuery
     * @param cursor
     * @param productLimit
     * @param success
     * @param failure
     */
    fun searchProducts(
        productQuery: String,
        cursor: String?,
        productLimit: Int = 8,
        success: ((ProductsWithCursor) -> Unit),
        failure: ((GraphError) -> Unit)
    ): QueryGraphCall? {
        // SearchProductsCallback turns the response into a ProductsWithCursor before success runs,
        // which allows paging with the cursor.
        return observableCall(
            searchProductsQuery(
                productQuery,
                productLimit,
                cursor
            ),
            SearchProductsCallback(success),
            failure
        )
    }

    /**
     * Find products from ids
     *
     * @param productsIds
     * @param success
     * @param failure
     */
    fun findProductsById(
        productsIds: List<String>,
        success: ((List<Storefront.Product>) -> Unit),
        failure: ((GraphError) -> Unit)
    ): QueryGraphCall? {
        // Null nodes are skipped and every other node is cast to a product, keeping the response
        // order.
        val callback: ((Storefront.QueryRoot) -> Unit) = { data ->
            val products = mutableListOf<Storefront.Product>()
            data.nodes.forEach { node ->
               if (node != null) products.add(node as Storefront.Product)
            }
            success(products)
        }

        return observableCall(
            queryForProductsFromIDs(productsIds),
            callback,
            failure
        )
    }


    /**
     * Find product from id
     *
     * @param productId
     * @param success
     * @param failure
     */
    fun findProductById(
        productId: String,
        success: (Storefront.Product.() -> Unit),
        failure: ((GraphError) -> Unit)
    ): QueryGraphCall? {
        // productId must be a product global id. An id that finds no product is a failure.
        val callback = { data: Storefront.QueryRoot ->
            (data.node as? Storefront.Product)?.let(success) ?: failure(GraphError("No product has the id $productId"))
        }

        // success is a receiver lambda, so it runs with the found product as this.
        return observableCall(
            queryForProductFromID(productId),
            callback,
            failure
        )
    }

    /**
     * Find collection by id
     *
     * @param collectionId
     * @param success
     * @param failure
     */
    fun findCollectionById(
        collectionId: String,
        success: ((Storefront.Collection) -> Unit),
        failure: ((GraphError) -> Unit)
    ): QueryGraphCall? {

        // Only the first 10 products of the collection are loaded. An id that finds no collection
        // is a failure.
        val callback: ((Storefront.QueryRoot) -> Unit) = { data ->
            (data.node as? Storefront.Collection)?.let(success) ?: failure(GraphError("No collection has the id $collectionId"))
        }

        // Builds the query for a single collection with its product limit fixed at 10.
        return observableCall(
            queryForCollectionWithProducts(
                collectionId,
                10
            ),
            callback,
            failure
        )
    }

    /**
     * Find product with handle
     *
     * @param handle
     * @param success
     * @param failure
     */
    fun findProductByHandle(
        handle: String,
        success: (Storefront.Product.() -> Unit),
        failure: ((GraphError) -> Unit)
    ): QueryGraphCall? {

        // A missing product is reported with a GraphError built here, so failure can get either
        // this error or one from the call itself.
        val callback: ((Storefront.QueryRoot) -> Unit) = { data ->
            val product = data.productByHandle
            if (product == null) failure(GraphError("No product has the handle $handle"))
            else success(product)
        }

        return observableCall(
            queryForProductFromHandle(handle),
            callback,
            failure
        )
    }

    /**
     * Lists the orders of the customer who owns the access token.
     */
    fun fetchMyOrders(
        customerAccessToken: String,
        success: ((List<Storefront.Order>) -> Unit),
        failure: ((GraphError) -> Unit)
    ): QueryGraphCall? {

        val query = myOrdersQuery(customerAccessToken)

        // A missing customer, order list or edge list gives an empty list, and edges without a
        // node are dropped.
        val callback: ((Storefront.QueryRoot) -> Unit) = { response ->
            success(response.customer?.orders?.edges?.mapNotNull { it.node } ?: listOf())
        }

        return observableCall(query, callback, failure)
    }

    /**
     * There is no failure callback, so errors end silently. When the retries run out, success gets
     * the last checkout, which has no order.
     */
    fun pollForCheckout(
        checkout: Storefront.Checkout,
        success: ((Storefront.Checkout) -> Unit)
    ): QueryGraphCall? {
        // The query is retried by the private observableCallWithRetry overload until the checkout
        // has an order.
        val query = orderQuery(checkout)

        // The node of the last response is cast to a checkout before success gets it.
        val callback: ((Storefront.QueryRoot) -> Unit) = { response ->
            success(response.node as Storefront.Checkout)
        }

        return observableCallWithRetry(query, callback)
    }

    fun fetchShop(
        success: ((Storefront.Shop) -> Unit),
        failure: ((GraphError) -> Unit)
    ): QueryGraphCall? {
        // Name, country code and currency code are the fields androidPayCheckout reads from
        // BelvirexConfiguration.shop; Product.shopUrl reads the primary domain.
        val query = Storefront.query(ShopRootQuery)

        // success gets the response's shop as it is.
        val callback: ((Storefront.QueryRoot) -> Unit) = { response ->
            success(response.shop)
        }

        return observableCall(query, callback, failure)
    }

    /**
     * Starts the wallet checkout: builds a PayCart from the checkout and the loaded shop, stores
     * it in payCart, makes and connects a new wallet client, and asks for a masked wallet.
     */
    fun androidPayCheckout(context: Context, checkout: Storefront.Checkout): PayCart? {
        // A missing shop name or country code becomes an empty string.
        val builder = PayCart.builder()
            .merchantName(BelvirexConfiguration.shop?.name ?: "")
            .currencyCode(checkout.currencyCode.name)
            .shippingAddressRequired(checkout.requiresShipping)
            .countryCode(
                BelvirexConfiguration.shop?.paymentSettings?.countryCode?.name ?: ""
            )

        // Each product in the checkout becomes one wallet line with its title, quantity and
        // variant price.
        checkout.products.forEach { node ->
            builder.addLineItem(
                node.title,
                node.quantity,
                node.variant.price
            )
        }

        // Subtotal, total and tax come from the checkout as it is now; updatePayCartShipping
        // replaces them after shipping is chosen.
        payCart = builder
            .subtotal(checkout.subtotalPrice)
            .totalPrice(checkout.totalPrice)
            .taxPrice(checkout.totalTax)
            .build()

        // Wallet environment: 3 for test, 1 for production
        val env = if(BuildConfig.IS_ANDROID_PAY_TEST) 3 else 1

        // The client of an earlier wallet checkout is let go before it is replaced.
        googleApiClient?.disconnect()
        // The wallet options use the environment picked above and theme 0.
        googleApiClient = GoogleApiClient.Builder(context)
            .addApi(
                Wallet.API, Wallet.WalletOptions.Builder()
                .setEnvironment(env)
                .setTheme(0)
                .build())
            .build()

        // The client is connected before the masked wallet request, which is made with the same
        // client and cart.
        googleApiClient?.connect()

        PayHelper.requestMaskedWallet(googleApiClient, payCart, "BArzZaqfqOb2IB40g4vbsKtvfSKpQlTsA4MmoRmAVlmSBxMq0R7IhQQsCh6tAUcwqCV3ZD3fsqKGDKpbXQSFNeo=")

        // Returns the same cart that is now kept in payCart.
        return this.payCart
    }

    /**
     * Sets the checkout's shipping address from the masked wallet; success gets the address update
     * payload, which may be null.
     */
    fun updateCheckout(
        id: ID,
        maskedWallet: MaskedWallet,
        success: ((Storefront.CheckoutShippingAddressUpdatePayload?) -> Unit),
        failure: ((GraphError) -> Unit)
    ): MutationGraphCall? {
        return mutationObservableCall(
            updateCheckoutQuery(id, maskedWallet),
            { result -> success(result.checkoutShippingAddressUpdate) },
            failure
        )
    }

    /**
     * Sets the chosen shipping rate on the checkout; after this, updatePayCartShipping can copy
     * the new totals into the cart.
     */
    fun updateCheckout(
        id: ID,
        shippingRate: Storefront.ShippingRate,
        success: ((Storefront.CheckoutShippingLineUpdatePayload?) -> Unit),
        failure: ((GraphError) -> Unit)
    ): MutationGraphCall? {
        return mutationObservableCall(
            updateCheckoutQuery(id, shippingRate),
            { result -> success(result.checkoutShippingLineUpdate) },
            failure
        )
    }

    /**
     * Sets the checkout email; only the FullWallet overload of completeCheckout calls it.
     */
    private fun updateCheckout(
        id: ID,
        email: String,
        success: ((Storefront.CheckoutEmailUpdatePayload?) -> Unit),
        failure: ((GraphError) -> Unit)
    ): MutationGraphCall? {
        return mutationObservableCall(
            updateCheckoutQuery(id, email),
            { result -> success(result.checkoutEmailUpdate) },
            failure
        )
    }

    /**
     * Pays the checkout with a tokenized payment; CompleteCheckoutHandler gets both callbacks, so
     * it decides which one a finished mutation reaches.
     */
    internal fun completeCheckout(
        checkout: Storefront.Checkout,
        input: Storefront.TokenizedPaymentInput,
        success: ((Storefront.Payment?) -> Unit),
        failure: ((GraphError) -> Unit)
    ) {
        mutationObservableCall(
            completeCheckoutQuery(
                checkout.id,
                input
            ),
            CompleteCheckoutHandler(success, failure),
            failure
        )
    }

    /**
     * Finishes the wallet checkout; nothing happens if androidPayCheckout has not set payCart.
     */
    fun completeCheckout(
        checkout: Storefront.Checkout,
        fullWallet: FullWallet,
        success: ((Storefront.Payment?) -> Unit),
        failure: ((GraphError) -> Unit)
    ) {
        payCart?.let { payCart ->
            val token = PayHelper.extractPaymentToken(fullWallet, "BArzZaqfqOb2IB40g4vbsKtvfSKpQlTsA4MmoRmAVlmSBxMq0R7IhQQsCh6tAUcwqCV3ZD3fsqKGDKpbXQSFNeo=")
            // The shipping address comes from the full wallet, not from the masked one used
            // earlier.
            val address = PayAddress.fromUserAddress(fullWallet.buyerShippingAddress)

            // The amount is payCart's total as last set, so a shipping change is charged only
            // after updatePayCartShipping has run.
            val input = Storefront.TokenizedPaymentInput(
                payCart.totalPrice,
                token.token,
                address.mailingAddressInput,
                "android_pay",
                token.token
            ).setIdentifier(token.publicKeyHash)

            // The payment is completed once the checkout email has been updated
            updateCheckout(
                checkout.id,
                fullWallet.email,
                { completeCheckout(checkout, input, success, failure) },
                failure
            )
        }
    }

    /**
     * Uses the client and cart stored by androidPayCheckout, so it has to follow that call.
     */
    fun requestFullWallet(maskedWallet: MaskedWallet?) {
        PayHelper.requestFullWallet(
            googleApiClient,
            payCart,
            maskedWallet
        )
    }

    /**
     * A null checkout is ignored, and a null payCart stays null; otherwise shipping, total, tax
     * and subtotal are copied into a rebuilt cart.
     */
    fun updatePayCartShipping(checkout: Storefront.Checkout?) {
        if (checkout != null) {
            payCart = payCart?.toBuilder()
                ?.shippingPrice(checkout.shippingLine.price)
                ?.totalPrice(checkout.totalPrice)
                ?.taxPrice(checkout.totalTax)
                ?.subtotal(checkout.subtotalPrice)
                ?.build()
        }
    }

    /**
     * Builds a query for a payment by id.
     */
    internal fun retrievePaymentQuery(paymentId: ID): Storefront.QueryRootQuery = Storefront.query(PaymentRootQuery(paymentId))

    private fun completeCheckoutQuery(
        checkoutId: ID,
        inputTokenizedPayment: Storefront.TokenizedPaymentInput
    ): Storefront.MutationQuery = Storefront.mutation(CompleteCheckoutMutationQuery(checkoutId, inputTokenizedPayment))

    private fun shippingRatesQuery(checkoutId: ID): Storefront.QueryRootQuery = Storefront.query(ShippingRatesQueryRoot(checkoutId))

    private fun myOrdersQuery(customerAccessToken: String): Storefront.QueryRootQuery = Storefront.query(MyOrdersQueryRoot(customerAccessToken))

    private fun orderQuery(checkout: Storefront.Checkout): Storefront.QueryRootQuery = Storefront.query(OrderQueryRoot(checkout))

    internal fun discountQuery(
        discountCode: String,
        checkoutID: ID
    ): Storefront.MutationQuery = Storefront.mutation(DiscountCodeMutationQuery(discountCode, checkoutID))

    /**
     * Update checkout query
     *
     * @param checkoutId
     * @param userEmail
     * @return
     */
    private fun updateCheckoutQuery(
        checkoutId: ID,
        userEmail: String
    ): Storefront.MutationQuery = Storefront.mutation(EmailUpdateMutation(checkoutId, userEmail))

    private fun updateCheckoutQuery(
        checkoutId: ID,
        shippingRate: Storefront.ShippingRate
    ): Storefront.MutationQuery = Storefront.mutation(LineUpdateMutation(checkoutId, shippingRate))

    /**
     * Maps the masked wallet's shipping address onto a mailing address input for the address
     * update mutation.
     */
    private fun updateCheckoutQuery(checkoutId: ID, maskedWallet: MaskedWallet): Storefront.MutationQuery {
        val shippingAddress = maskedWallet.buyerShippingAddress
        val address = Storefront.MailingAddressInput().apply {
            setCity(shippingAddress.locality)
            setCountry(shippingAddress.countryCode)
            setProvince(shippingAddress.administrativeArea)
            setZip(shippingAddress.postalCode)
            setAddress1(shippingAddress.address1)
            setAddress2(shippingAddress.address2)
            // The name is split at its first space: "Ana Maria Lopez" gives first name "Ana" and
            // last name "Maria Lopez".
            setFirstName(shippingAddress.name.substringBefore(" "))
            // Without a space, substringAfter returns the whole name, so "Ana" becomes both first
            // and last name.
            setLastName(shippingAddress.name.substringAfter(" "))
        }
        return Storefront.mutation(AddressUpdateMutation(address, checkoutId))
    }

    private fun checkoutQuery(checkoutCreateInput: Storefront.CheckoutCreateInput): Storefront.MutationQuery =
        Storefront.mutation(CheckoutMutationQuery(checkoutCreateInput))

    private fun searchProductsQuery(productQuery: String, productLimit: Int, cursor: String?): Storefront.QueryRootQuery =
        Storefront.query(SearchProductsQueryRoot(productLimit, cursor, productQuery))

    /**
     * Query for product using handle
     *
     * @param handle
     * @return
     */
    private fun queryForProductFromHandle(handle: String): Storefront.QueryRootQuery =
        Storefront.query { root -> root.productByHandle(handle, ProductFromIdProductQuery) }

    private fun queryForProductFromID(productId: String): Storefront.QueryRootQuery = Storefront.query(ProductFromIdRootQuery(productId))

    /**
     * Create query for products using ids
     *
     * @param productsIds List of ids for products to retrieve
     * @return QueryRootQuery containing the graph definition for this query
     */
    private fun queryForProductsFromIDs(productsIds: List<String>): Storefront.QueryRootQuery =
        Storefront.query(ProductsFromIdsRootQuery(productsIds.map { ID(it) }))

    private fun queryForCollectionsWithProducts(collectionsIds: List<String>, productLimit: Int): Storefront.QueryRootQuery =
        Storefront.query(CollectionsWithProductsQueryDefinition(collectionsIds.map { ID(it) }, productLimit))

    private fun queryForCollectionsWithProducts(): Storefront.QueryRootQuery = Storefront.query(CollectionsWithProductsShopRootDefinition)

    private fun queryForCollectionWithProducts(collectionId: String, productLimit: Int): Storefront.QueryRootQuery =
        Storefront.query(CollectionWithProductsQueryDefinition(collectionId, productLimit))

    private fun queryForProducts(
        collectionId: ID,
        productLimit: Int,
        cursor: String?,
        productCollectionSortKey: Storefront.ProductCollectionSortKeys?
    ): Storefront.QueryRootQuery = Storefront.query(ProductsRootQuery(collectionId, productLimit, cursor, productCollectionSortKey))

    private fun queryForProducts(
        collectionTitle: String?,
        productLimit: Int,
        cursor: String?,
        tags: List<String>
    ): Storefront.QueryRootQuery = Storefront.query(ProductsTagsRootQuery(productLimit, cursor, collectionTitle, tags))

    /**
     * Create query for tags
     *
     * @param collectionTitle
     * @param tags list of tag vales to query
     * @return query string used to search products by tag
     */
    internal fun createTagsQuery(collectionTitle: String?, tags: List<String>) : String{
        // Each tag becomes a product_tag term joined by OR; for example ["red","blue"] gives
        // "product_tag:red OR product_tag:blue".
        val tagsListString = tags.joinToString(separator = " OR ") { tag -> "product_tag:$tag" }
        // With title "Summer" the result is "tag:Summer  AND (product_tag:red OR
        // product_tag:blue)"; a null title leaves "tag:" empty, and an empty tag list gives "()".
        return "tag:${collectionTitle.orEmpty()}  AND ($tagsListString)"
    }

    private fun queryForCustomer(token: String): Storefront.QueryRootQuery = Storefront.query(CustomerRootDefinition(token))

    /**
     * Generic call for mutation queries
     *
     * @param query
     * @param success callback from which to retrieve retrieve the response data
     * @param failure function to call in event of failure
     * @return MutationGraphCall containing the graph definition for this query
     */
    internal fun mutationObservableCall(query: Storefront.MutationQuery,
                               success: ((Storefront.Mutation) -> Unit)?,
                               failure: ((GraphError) -> Unit)?): MutationGraphCall? {

        // When no client has been set up this returns null and enqueues nothing, and neither
        // callback ever runs. A response without data calls failure.
        val call = client?.mutateGraph(query)
        // MutationCallback takes the failure handler first and the success handler second; either
        // handler may be null, and a null one is then never invoked.
        call?.enqueue(MutationCallback({ failure?.invoke(it) }, { success?.invoke(it) }))
        // Returned so the caller can cancel it, or null when no client is set up.
        return call
    }

    /**
     * Enqueue a query that bypasses the cache and retries with the given handler.
     *
     * @param query
     * @param retryHandler
     * @param success
     * @param failure
     * @return
     */
    internal fun observableCallWithRetry(query: Storefront.QueryRootQuery,
                                         retryHandler: RetryHandler<Storefront.QueryRoot>,
                                         success: ((Storefront.QueryRoot) -> Unit)?,
                                         failure: ((GraphError) -> Unit)? = null): QueryGraphCall? {

        // NETWORK_ONLY makes every retry fetch from the server instead of reusing a cached answer.
        val call = client?.queryGraph(query)?.cachePolicy(HttpCachePolicy.NETWORK_ONLY)

        // failure hears of a call that ends in an error, when the caller gives one
        call?.enqueue(RetryCallback(failure) { success?.invoke(it) }, null, retryHandler)
        // Null when no client is set up, in which case nothing is enqueued.
        return call
    }

    /**
     * Enqueue a query that is retried until the checkout has an order.
     *
     * @param query
     * @param success
     * @return
     */
    private fun observableCallWithRetry(query: Storefront.QueryRootQuery, success: ((Storefront.QueryRoot) -> Unit)?): QueryGraphCall? {
        // Delays start at 5 s and grow by 1.2 each time (5, 6, 7.2 s and so on) for at most 30
        // tries, retrying while the node is not a checkout or has no order.
        val handler = RetryHandler
            .exponentialBackoff(5, TimeUnit.SECONDS, 1.2f)
            .whenResponse<Storefront.QueryRoot> { response -> (response.data()?.node as? Storefront.Checkout)?.order == null }
            .maxCount(30)
            .build()

        // No failure handler is passed, so errors during polling reach no callback.
        return observableCallWithRetry(query, handler, success)
    }

    /**
     * Generic call for query queries
     *
     * @param query
     * @param success callback from which to retrieve retrieve the response data
     * @param failure function to call in event of failure
     * @return QueryGraphCall containing the graph definition for this query
     */
    private fun observableCall(query: Storefront.QueryRootQuery,
                               success: ((Storefront.QueryRoot) -> Unit)?,
                               failure: ((GraphError) -> Unit)?): QueryGraphCall? {

        // Uses the client's own cache policy, unlike the retrying calls, which always go to the
        // network.
        val call = client?.queryGraph(query)
        // ObservableCallback takes the failure handler first and the success handler second, in
        // the same order as MutationCallback.
        call?.enqueue(ObservableCallback({ failure?.invoke(it) }, { success?.invoke(it) }))
        return call
    }

}

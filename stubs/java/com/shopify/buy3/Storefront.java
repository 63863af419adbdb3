// Stand-in for the storefront SDK's schema classes: query builders, definitions, responses, inputs and enums.
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import com.shopify.graphql.support.Query;
import com.shopify.graphql.support.SchemaViolationError;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "rawtypes", "serial"})
public final class Storefront {
    private Storefront() {}

    public static QueryRootQuery query(QueryRootQueryDefinition d) { return top("{", d::define, QueryRootQuery::new); }
    public static MutationQuery mutation(MutationQueryDefinition d) { return top("mutation{", d::define, MutationQuery::new); }

    private static <X> X top(String start, Consumer<X> def, Function<StringBuilder, X> make) {
        StringBuilder sb = new StringBuilder(start);
        X q = make.apply(sb);
        def.accept(q);
        sb.append('}');
        return q;
    }

    // Field types read from answers: s String, i Integer, b Boolean, id ID, m Money (BigDecimal), d DateTime,
    // [X list of X, otherwise an enum or response class of this file (Node: picked by __typename).
    static final Map<String, Map<String, String>> SCHEMA = new HashMap<>();
    static {
        String payload = "userErrors=[UserError,checkout=Checkout";
        // Only the types and fields named in this text can be parsed, and an answer field not
        // listed for its type fails the whole call with SchemaViolationError; the SDK's generated
        // classes cover the full storefront schema.
        String text = "QueryRoot:node=Node,nodes=[Node,products=ProductConnection,collections=CollectionConnection,"
            + "productByHandle=Product,customer=Customer,shop=Shop;"
            + "Mutation:customerAccessTokenCreate=CustomerAccessTokenCreatePayload,customerCreate=CustomerCreatePayload,"
            + "checkoutCreate=CheckoutCreatePayload,checkoutDiscountCodeApply=CheckoutDiscountCodeApplyPayload,"
            + "checkoutEmailUpdate=CheckoutEmailUpdatePayload,checkoutShippingAddressUpdate=CheckoutShippingAddressUpdatePayload,"
            + "checkoutShippingLineUpdate=CheckoutShippingLineUpdatePayload,"
            + "checkoutCompleteWithTokenizedPayment=CheckoutCompleteWithTokenizedPaymentPayload;"
            + "Shop:name=s,paymentSettings=PaymentSettings,primaryDomain=Domain,collections=CollectionConnection,products=ProductConnection;"
            + "PaymentSettings:countryCode=CountryCode,currencyCode=CurrencyCode;Domain:url=s;PageInfo:hasNextPage=b;"
            + "Collection:id=id,title=s,description=s,descriptionHtml=s,image=Image,products=ProductConnection;"
            + "CollectionConnection:edges=[CollectionEdge;CollectionEdge:node=Collection;"
            + "Product:id=id,title=s,handle=s,description=s,descriptionHtml=s,tags=[s,variants=ProductVariantConnection,images=ImageConnection;"
            + "ProductConnection:pageInfo=PageInfo,edges=[ProductEdge;ProductEdge:cursor=s,node=Product;"
            + "ProductVariant:id=id,title=s,price=m,compareAtPrice=m,availableForSale=b,image=Image;"
            + "ProductVariantConnection:pageInfo=PageInfo,edges=[ProductVariantEdge;ProductVariantEdge:cursor=s,node=ProductVariant;"
            + "Image:originalSrc=s,transformedSrc=s;ImageConnection:pageInfo=PageInfo,edges=[ImageEdge;ImageEdge:cursor=s,node=Image;"
            + "Customer:id=id,email=s,displayName=s,firstName=s,lastName=s,orders=OrderConnection,addresses=MailingAddressConnection;"
            + "CustomerAccessToken:accessToken=s,expiresAt=d;UserError:field=[s,message=s;"
            + "Order:id=id,orderNumber=i,totalPrice=m,processedAt=d,statusUrl=s,customerUrl=s,lineItems=OrderLineItemConnection;"
            + "OrderConnection:edges=[OrderEdge;OrderEdge:node=Order;OrderLineItem:title=s,quantity=i;"
            + "OrderLineItemConnection:pageInfo=PageInfo,edges=[OrderLineItemEdge;OrderLineItemEdge:node=OrderLineItem;"
            + "MailingAddress:firstName=s,lastName=s,phone=s,address1=s,address2=s,city=s,country=s,countryCode=s,province=s,provinceCode=s,zip=s;"
            + "MailingAddressConnection:pageInfo=PageInfo,edges=[MailingAddressEdge;MailingAddressEdge:node=MailingAddress;"
            + "Checkout:id=id,webUrl=s,currencyCode=CurrencyCode,requiresShipping=b,subtotalPrice=m,totalTax=m,totalPrice=m,email=s,"
            + "lineItems=CheckoutLineItemConnection,shippingLine=ShippingRate,availableShippingRates=AvailableShippingRates,order=Order,"
            + "shippingAddress=MailingAddress,ready=b,taxesIncluded=b,note=s,paymentDue=m,appliedGiftCards=[AppliedGiftCard;"
            + "CheckoutLineItem:title=s,quantity=i,variant=ProductVariant;CheckoutLineItemConnection:edges=[CheckoutLineItemEdge;"
            + "CheckoutLineItemEdge:cursor=s,node=CheckoutLineItem;AppliedGiftCard:amountUsed=m,balance=m,lastCharacters=s;"
            + "AvailableShippingRates:ready=b,shippingRates=[ShippingRate;ShippingRate:handle=s,title=s,price=m;"
            + "Payment:id=id,ready=b,errorMessage=s;"
            + "CustomerAccessTokenCreatePayload:customerAccessToken=CustomerAccessToken,userErrors=[UserError;"
            + "CustomerCreatePayload:customer=Customer,userErrors=[UserError;"
            + "CheckoutCompleteWithTokenizedPaymentPayload:payment=Payment,userErrors=[UserError;"
            + "CheckoutCreatePayload:" + payload + ";CheckoutDiscountCodeApplyPayload:" + payload + ";CheckoutEmailUpdatePayload:" + payload
            + ";CheckoutShippingAddressUpdatePayload:" + payload + ";CheckoutShippingLineUpdatePayload:" + payload;
        for (String type : text.split(";")) {
            String[] parts = type.split(":");
            Map<String, String> fields = new HashMap<>();
            for (String f : parts[1].split(",")) fields.put(f.substring(0, f.indexOf('=')), f.substring(f.indexOf('=') + 1));
            SCHEMA.put(parts[0], fields);
        }
    }

    static Class<?> cls(String type) {
        try {
            return Class.forName(Storefront.class.getName() + "$" + type);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    // Writes a GraphQL literal: strings, ids and money quoted, enums bare, lists and input objects inline.
    static void lit(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof BigDecimal) {
            Query.appendQuotedString(sb, ((BigDecimal) v).toPlainString());
        } else if (v instanceof String || v instanceof ID) {
            Query.appendQuotedString(sb, v.toString());
        } else if (v instanceof Enum) {
            sb.append(((Enum) v).name());
        } else if (v instanceof List || v instanceof In) {
            boolean list = v instanceof List;
            sb.append(list ? '[' : '{');
            String sep = "";
            for (Object o : list ? (List) v : ((In) v).fields.entrySet()) {
                sb.append(sep);
                sep = ",";
                if (!list) sb.append(((Map.Entry) o).getKey()).append(':');
                lit(sb, list ? o : ((Map.Entry) o).getValue());
            }
            sb.append(list ? ']' : '}');
        } else {
            sb.append(v);
        }
    }

    // ---------------------------------------------------------------- builders

    static abstract class Q<T extends Q<T>> extends Query<T> {
        Q(StringBuilder sb) { super(sb); }

        T f(String name) { startField(name); return (T) this; }

        <X> T o(String name, Consumer<X> def, Function<StringBuilder, X> make, Object... args) {
            startField(name);
            for (int i = 0; i < args.length; i += 2) {
                _queryBuilder.append(i == 0 ? '(' : ',').append(args[i]).append(':');
                lit(_queryBuilder, args[i + 1]);
            }
            if (args.length > 0) _queryBuilder.append(')');
            return body(def, make);
        }

        <A extends Args<A>, X> T c(String name, A args, Consumer<A> argsDef, Consumer<X> def, Function<StringBuilder, X> make) {
            startField(name);
            argsDef.accept(args);
            Arguments.end(args);
            return body(def, make);
        }

        <X> T on(String type, Consumer<X> def, Function<StringBuilder, X> make) {
            startInlineFragment(type);
            def.accept(make.apply(_queryBuilder));
            _queryBuilder.append('}');
            return (T) this;
        }

        private <X> T body(Consumer<X> def, Function<StringBuilder, X> make) {
            _queryBuilder.append('{');
            def.accept(make.apply(_queryBuilder));
            _queryBuilder.append('}');
            return (T) this;
        }

        @Override public String toString() { return _queryBuilder.toString(); }
    }

    static abstract class Args<T extends Args<T>> extends Arguments {
        private final StringBuilder sb;

        Args(StringBuilder sb) { super(sb, true); this.sb = sb; }

        T arg(String name, Object v) {
            if (v != null) {
                startArgument(name);
                lit(sb, v);
            }
            return (T) this;
        }
    }

    public interface QueryRootQueryDefinition { void define(QueryRootQuery q); }
    public static class QueryRootQuery extends Q<QueryRootQuery> {
        QueryRootQuery(StringBuilder sb) { super(sb); }
        public QueryRootQuery node(ID id, NodeQueryDefinition d) { return o("node", d::define, NodeQuery::new, "id", id); }
        public QueryRootQuery nodes(List<ID> ids, NodeQueryDefinition d) { return o("nodes", d::define, NodeQuery::new, "ids", ids); }
        public QueryRootQuery products(ProductsArgumentsDefinition a, ProductConnectionQueryDefinition d) {
            return c("products", new ProductsArguments(_queryBuilder), a::define, d::define, ProductConnectionQuery::new);
        }
        public QueryRootQuery collections(CollectionsArgumentsDefinition a, CollectionConnectionQueryDefinition d) {
            return c("collections", new CollectionsArguments(_queryBuilder), a::define, d::define, CollectionConnectionQuery::new);
        }
        public QueryRootQuery productByHandle(String handle, ProductQueryDefinition d) { return o("productByHandle", d::define, ProductQuery::new, "handle", handle); }
        public QueryRootQuery customer(String token, CustomerQueryDefinition d) { return o("customer", d::define, CustomerQuery::new, "customerAccessToken", token); }
        public QueryRootQuery shop(ShopQueryDefinition d) { return o("shop", d::define, ShopQuery::new); }

        public interface ProductsArgumentsDefinition { void define(ProductsArguments args); }
        public static class ProductsArguments extends Args<ProductsArguments> {
            ProductsArguments(StringBuilder sb) { super(sb); }
            public ProductsArguments first(Integer v) { return arg("first", v); }
            public ProductsArguments after(String v) { return arg("after", v); }
            public ProductsArguments query(String v) { return arg("query", v); }
        }
        public interface CollectionsArgumentsDefinition { void define(CollectionsArguments args); }
        public static class CollectionsArguments extends Args<CollectionsArguments> {
            CollectionsArguments(StringBuilder sb) { super(sb); }
            public CollectionsArguments first(Integer v) { return arg("first", v); }
        }
    }

    public interface MutationQueryDefinition { void define(MutationQuery q); }
    public static class MutationQuery extends Q<MutationQuery> {
        MutationQuery(StringBuilder sb) { super(sb); }
        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, CustomerAccessTokenCreatePayloadQueryDefinition d) {
            return o("customerAccessTokenCreate", d::define, CustomerAccessTokenCreatePayloadQuery::new, "input", input);
        }
        public MutationQuery customerCreate(CustomerCreateInput input, CustomerCreatePayloadQueryDefinition d) {
            return o("customerCreate", d::define, CustomerCreatePayloadQuery::new, "input", input);
        }
        public MutationQuery checkoutCreate(CheckoutCreateInput input, CheckoutCreatePayloadQueryDefinition d) {
            return o("checkoutCreate", d::define, CheckoutCreatePayloadQuery::new, "input", input);
        }
        public MutationQuery checkoutDiscountCodeApply(String discountCode, ID checkoutId, CheckoutDiscountCodeApplyPayloadQueryDefinition d) {
            return o("checkoutDiscountCodeApply", d::define, CheckoutDiscountCodeApplyPayloadQuery::new, "discountCode", discountCode, "checkoutId", checkoutId);
        }
        public MutationQuery checkoutEmailUpdate(ID checkoutId, String email, CheckoutEmailUpdatePayloadQueryDefinition d) {
            return o("checkoutEmailUpdate", d::define, CheckoutEmailUpdatePayloadQuery::new, "checkoutId", checkoutId, "email", email);
        }
        public MutationQuery checkoutShippingLineUpdate(ID checkoutId, String shippingRateHandle, CheckoutShippingLineUpdatePayloadQueryDefinition d) {
            return o("checkoutShippingLineUpdate", d::define, CheckoutShippingLineUpdatePayloadQuery::new,
                "checkoutId", checkoutId, "shippingRateHandle", shippingRateHandle);
        }
        public MutationQuery checkoutShippingAddressUpdate(MailingAddressInput shippingAddress, ID checkoutId, CheckoutShippingAddressUpdatePayloadQueryDefinition d) {
            return o("checkoutShippingAddressUpdate", d::define, CheckoutShippingAddressUpdatePayloadQuery::new,
                "shippingAddress", shippingAddress, "checkoutId", checkoutId);
        }
        public MutationQuery checkoutCompleteWithTokenizedPayment(ID checkoutId, TokenizedPaymentInput payment,
                CheckoutCompleteWithTokenizedPaymentPayloadQueryDefinition d) {
            return o("checkoutCompleteWithTokenizedPayment", d::define, CheckoutCompleteWithTokenizedPaymentPayloadQuery::new,
                "checkoutId", checkoutId, "payment", payment);
        }
    }

    public interface NodeQueryDefinition { void define(NodeQuery q); }
    public static class NodeQuery extends Q<NodeQuery> {
        NodeQuery(StringBuilder sb) { super(sb); f("__typename"); }
        public NodeQuery onProduct(ProductQueryDefinition d) { return on("Product", d::define, ProductQuery::new); }
        public NodeQuery onCollection(CollectionQueryDefinition d) { return on("Collection", d::define, CollectionQuery::new); }
        public NodeQuery onCheckout(CheckoutQueryDefinition d) { return on("Checkout", d::define, CheckoutQuery::new); }
        public NodeQuery onPayment(PaymentQueryDefinition d) { return on("Payment", d::define, PaymentQuery::new); }
    }

    public interface CustomerAccessTokenCreatePayloadQueryDefinition { void define(CustomerAccessTokenCreatePayloadQuery q); }
    public static class CustomerAccessTokenCreatePayloadQuery extends Q<CustomerAccessTokenCreatePayloadQuery> {
        CustomerAccessTokenCreatePayloadQuery(StringBuilder sb) { super(sb); }
        public CustomerAccessTokenCreatePayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition d) {
            return o("customerAccessToken", d::define, CustomerAccessTokenQuery::new);
        }
        public CustomerAccessTokenCreatePayloadQuery userErrors(UserErrorQueryDefinition d) { return o("userErrors", d::define, UserErrorQuery::new); }
    }

    public interface CustomerCreatePayloadQueryDefinition { void define(CustomerCreatePayloadQuery q); }
    public static class CustomerCreatePayloadQuery extends Q<CustomerCreatePayloadQuery> {
        CustomerCreatePayloadQuery(StringBuilder sb) { super(sb); }
        public CustomerCreatePayloadQuery customer(CustomerQueryDefinition d) { return o("customer", d::define, CustomerQuery::new); }
        public CustomerCreatePayloadQuery userErrors(UserErrorQueryDefinition d) { return o("userErrors", d::define, UserErrorQuery::new); }
    }

    static abstract class CheckoutPayloadQuery<T extends CheckoutPayloadQuery<T>> extends Q<T> {
        CheckoutPayloadQuery(StringBuilder sb) { super(sb); }
        public T checkout(CheckoutQueryDefinition d) { return o("checkout", d::define, CheckoutQuery::new); }
        public T userErrors(UserErrorQueryDefinition d) { return o("userErrors", d::define, UserErrorQuery::new); }
    }

    public interface CheckoutCreatePayloadQueryDefinition { void define(CheckoutCreatePayloadQuery q); }
    public static class CheckoutCreatePayloadQuery extends CheckoutPayloadQuery<CheckoutCreatePayloadQuery> {
        CheckoutCreatePayloadQuery(StringBuilder sb) { super(sb); }
    }

    public interface CheckoutDiscountCodeApplyPayloadQueryDefinition { void define(CheckoutDiscountCodeApplyPayloadQuery q); }
    public static class CheckoutDiscountCodeApplyPayloadQuery extends CheckoutPayloadQuery<CheckoutDiscountCodeApplyPayloadQuery> {
        CheckoutDiscountCodeApplyPayloadQuery(StringBuilder sb) { super(sb); }
    }

    public interface CheckoutEmailUpdatePayloadQueryDefinition { void define(CheckoutEmailUpdatePayloadQuery q); }
    public static class CheckoutEmailUpdatePayloadQuery extends CheckoutPayloadQuery<CheckoutEmailUpdatePayloadQuery> {
        CheckoutEmailUpdatePayloadQuery(StringBuilder sb) { super(sb); }
    }

    public interface CheckoutShippingLineUpdatePayloadQueryDefinition { void define(CheckoutShippingLineUpdatePayloadQuery q); }
    public static class CheckoutShippingLineUpdatePayloadQuery extends CheckoutPayloadQuery<CheckoutShippingLineUpdatePayloadQuery> {
        CheckoutShippingLineUpdatePayloadQuery(StringBuilder sb) { super(sb); }
    }

    public interface CheckoutShippingAddressUpdatePayloadQueryDefinition { void define(CheckoutShippingAddressUpdatePayloadQuery q); }
    public static class CheckoutShippingAddressUpdatePayloadQuery extends CheckoutPayloadQuery<CheckoutShippingAddressUpdatePayloadQuery> {
        CheckoutShippingAddressUpdatePayloadQuery(StringBuilder sb) { super(sb); }
    }

    public interface CheckoutCompleteWithTokenizedPaymentPayloadQueryDefinition { void define(CheckoutCompleteWithTokenizedPaymentPayloadQuery q); }
    public static class CheckoutCompleteWithTokenizedPaymentPayloadQuery extends Q<CheckoutCompleteWithTokenizedPaymentPayloadQuery> {
        CheckoutCompleteWithTokenizedPaymentPayloadQuery(StringBuilder sb) { super(sb); }
        public CheckoutCompleteWithTokenizedPaymentPayloadQuery payment(PaymentQueryDefinition d) { return o("payment", d::define, PaymentQuery::new); }
        public CheckoutCompleteWithTokenizedPaymentPayloadQuery userErrors(UserErrorQueryDefinition d) { return o("userErrors", d::define, UserErrorQuery::new); }
    }

    public interface UserErrorQueryDefinition { void define(UserErrorQuery q); }
    public static class UserErrorQuery extends Q<UserErrorQuery> {
        UserErrorQuery(StringBuilder sb) { super(sb); }
        public UserErrorQuery field() { return f("field"); }
        public UserErrorQuery message() { return f("message"); }
    }

    public interface CustomerAccessTokenQueryDefinition { void define(CustomerAccessTokenQuery q); }
    public static class CustomerAccessTokenQuery extends Q<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder sb) { super(sb); }
        public CustomerAccessTokenQuery accessToken() { return f("accessToken"); }
        public CustomerAccessTokenQuery expiresAt() { return f("expiresAt"); }
    }

    public interface CustomerQueryDefinition { void define(CustomerQuery q); }
    public static class CustomerQuery extends Q<CustomerQuery> {
        CustomerQuery(StringBuilder sb) { super(sb); f("id"); }
        public CustomerQuery id() { return f("id"); }
        public CustomerQuery email() { return f("email"); }
        public CustomerQuery displayName() { return f("displayName"); }
        public CustomerQuery firstName() { return f("firstName"); }
        public CustomerQuery lastName() { return f("lastName"); }
        public CustomerQuery orders(OrdersArgumentsDefinition a, OrderConnectionQueryDefinition d) {
            return c("orders", new OrdersArguments(_queryBuilder), a::define, d::define, OrderConnectionQuery::new);
        }
        public CustomerQuery addresses(AddressesArgumentsDefinition a, MailingAddressConnectionQueryDefinition d) {
            return c("addresses", new AddressesArguments(_queryBuilder), a::define, d::define, MailingAddressConnectionQuery::new);
        }

        public interface OrdersArgumentsDefinition { void define(OrdersArguments args); }
        public static class OrdersArguments extends Args<OrdersArguments> {
            OrdersArguments(StringBuilder sb) { super(sb); }
            public OrdersArguments first(Integer v) { return arg("first", v); }
            public OrdersArguments reverse(Boolean v) { return arg("reverse", v); }
        }
        public interface AddressesArgumentsDefinition { void define(AddressesArguments args); }
        public static class AddressesArguments extends Args<AddressesArguments> {
            AddressesArguments(StringBuilder sb) { super(sb); }
            public AddressesArguments first(Integer v) { return arg("first", v); }
            public AddressesArguments reverse(Boolean v) { return arg("reverse", v); }
        }
    }

    public interface OrderConnectionQueryDefinition { void define(OrderConnectionQuery q); }
    public static class OrderConnectionQuery extends Q<OrderConnectionQuery> {
        OrderConnectionQuery(StringBuilder sb) { super(sb); }
        public OrderConnectionQuery edges(OrderEdgeQueryDefinition d) { return o("edges", d::define, OrderEdgeQuery::new); }
    }

    public interface OrderEdgeQueryDefinition { void define(OrderEdgeQuery q); }
    public static class OrderEdgeQuery extends Q<OrderEdgeQuery> {
        OrderEdgeQuery(StringBuilder sb) { super(sb); }
        public OrderEdgeQuery node(OrderQueryDefinition d) { return o("node", d::define, OrderQuery::new); }
    }

    public interface OrderQueryDefinition { void define(OrderQuery q); }
    public static class OrderQuery extends Q<OrderQuery> {
        OrderQuery(StringBuilder sb) { super(sb); f("id"); }
        public OrderQuery orderNumber() { return f("orderNumber"); }
        public OrderQuery totalPrice() { return f("totalPrice"); }
        public OrderQuery processedAt() { return f("processedAt"); }
        public OrderQuery statusUrl() { return f("statusUrl"); }
        public OrderQuery customerUrl() { return f("customerUrl"); }
        public OrderQuery lineItems(LineItemsArgumentsDefinition a, OrderLineItemConnectionQueryDefinition d) {
            return c("lineItems", new LineItemsArguments(_queryBuilder), a::define, d::define, OrderLineItemConnectionQuery::new);
        }

        public interface LineItemsArgumentsDefinition { void define(LineItemsArguments args); }
        public static class LineItemsArguments extends Args<LineItemsArguments> {
            LineItemsArguments(StringBuilder sb) { super(sb); }
            public LineItemsArguments first(Integer v) { return arg("first", v); }
        }
    }

    public interface OrderLineItemConnectionQueryDefinition { void define(OrderLineItemConnectionQuery q); }
    public static class OrderLineItemConnectionQuery extends Q<OrderLineItemConnectionQuery> {
        OrderLineItemConnectionQuery(StringBuilder sb) { super(sb); }
        public OrderLineItemConnectionQuery pageInfo(PageInfoQueryDefinition d) { return o("pageInfo", d::define, PageInfoQuery::new); }
        public OrderLineItemConnectionQuery edges(OrderLineItemEdgeQueryDefinition d) { return o("edges", d::define, OrderLineItemEdgeQuery::new); }
    }

    public interface OrderLineItemEdgeQueryDefinition { void define(OrderLineItemEdgeQuery q); }
    public static class OrderLineItemEdgeQuery extends Q<OrderLineItemEdgeQuery> {
        OrderLineItemEdgeQuery(StringBuilder sb) { super(sb); }
        public OrderLineItemEdgeQuery node(OrderLineItemQueryDefinition d) { return o("node", d::define, OrderLineItemQuery::new); }
    }

    public interface OrderLineItemQueryDefinition { void define(OrderLineItemQuery q); }
    public static class OrderLineItemQuery extends Q<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder sb) { super(sb); }
        public OrderLineItemQuery title() { return f("title"); }
        public OrderLineItemQuery quantity() { return f("quantity"); }
    }

    public interface PageInfoQueryDefinition { void define(PageInfoQuery q); }
    public static class PageInfoQuery extends Q<PageInfoQuery> {
        PageInfoQuery(StringBuilder sb) { super(sb); }
        public PageInfoQuery hasNextPage() { return f("hasNextPage"); }
    }

    public interface MailingAddressConnectionQueryDefinition { void define(MailingAddressConnectionQuery q); }
    public static class MailingAddressConnectionQuery extends Q<MailingAddressConnectionQuery> {
        MailingAddressConnectionQuery(StringBuilder sb) { super(sb); }
        public MailingAddressConnectionQuery pageInfo(PageInfoQueryDefinition d) { return o("pageInfo", d::define, PageInfoQuery::new); }
        public MailingAddressConnectionQuery edges(MailingAddressEdgeQueryDefinition d) { return o("edges", d::define, MailingAddressEdgeQuery::new); }
    }

    public interface MailingAddressEdgeQueryDefinition { void define(MailingAddressEdgeQuery q); }
    public static class MailingAddressEdgeQuery extends Q<MailingAddressEdgeQuery> {
        MailingAddressEdgeQuery(StringBuilder sb) { super(sb); }
        public MailingAddressEdgeQuery node(MailingAddressQueryDefinition d) { return o("node", d::define, MailingAddressQuery::new); }
    }

    public interface MailingAddressQueryDefinition { void define(MailingAddressQuery q); }
    public static class MailingAddressQuery extends Q<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder sb) { super(sb); }
        public MailingAddressQuery firstName() { return f("firstName"); }
        public MailingAddressQuery lastName() { return f("lastName"); }
        public MailingAddressQuery phone() { return f("phone"); }
        public MailingAddressQuery address1() { return f("address1"); }
        public MailingAddressQuery address2() { return f("address2"); }
        public MailingAddressQuery city() { return f("city"); }
        public MailingAddressQuery country() { return f("country"); }
        public MailingAddressQuery countryCode() { return f("countryCode"); }
        public MailingAddressQuery province() { return f("province"); }
        public MailingAddressQuery provinceCode() { return f("provinceCode"); }
        public MailingAddressQuery zip() { return f("zip"); }
    }

    public interface CheckoutQueryDefinition { void define(CheckoutQuery q); }
    public static class CheckoutQuery extends Q<CheckoutQuery> {
        CheckoutQuery(StringBuilder sb) { super(sb); f("id"); }
        public CheckoutQuery webUrl() { return f("webUrl"); }
        public CheckoutQuery currencyCode() { return f("currencyCode"); }
        public CheckoutQuery requiresShipping() { return f("requiresShipping"); }
        public CheckoutQuery subtotalPrice() { return f("subtotalPrice"); }
        public CheckoutQuery totalTax() { return f("totalTax"); }
        public CheckoutQuery totalPrice() { return f("totalPrice"); }
        public CheckoutQuery email() { return f("email"); }
        public CheckoutQuery ready() { return f("ready"); }
        public CheckoutQuery taxesIncluded() { return f("taxesIncluded"); }
        public CheckoutQuery note() { return f("note"); }
        public CheckoutQuery paymentDue() { return f("paymentDue"); }
        public CheckoutQuery lineItems(LineItemsArgumentsDefinition a, CheckoutLineItemConnectionQueryDefinition d) {
            return c("lineItems", new LineItemsArguments(_queryBuilder), a::define, d::define, CheckoutLineItemConnectionQuery::new);
        }
        public CheckoutQuery shippingLine(ShippingRateQueryDefinition d) { return o("shippingLine", d::define, ShippingRateQuery::new); }
        public CheckoutQuery availableShippingRates(AvailableShippingRatesQueryDefinition d) {
            return o("availableShippingRates", d::define, AvailableShippingRatesQuery::new);
        }
        public CheckoutQuery order(OrderQueryDefinition d) { return o("order", d::define, OrderQuery::new); }
        public CheckoutQuery shippingAddress(MailingAddressQueryDefinition d) { return o("shippingAddress", d::define, MailingAddressQuery::new); }
        public CheckoutQuery appliedGiftCards(AppliedGiftCardQueryDefinition d) { return o("appliedGiftCards", d::define, AppliedGiftCardQuery::new); }

        public interface LineItemsArgumentsDefinition { void define(LineItemsArguments args); }
        public static class LineItemsArguments extends Args<LineItemsArguments> {
            LineItemsArguments(StringBuilder sb) { super(sb); }
            public LineItemsArguments first(Integer v) { return arg("first", v); }
        }
    }

    public interface CheckoutLineItemConnectionQueryDefinition { void define(CheckoutLineItemConnectionQuery q); }
    public static class CheckoutLineItemConnectionQuery extends Q<CheckoutLineItemConnectionQuery> {
        CheckoutLineItemConnectionQuery(StringBuilder sb) { super(sb); }
        public CheckoutLineItemConnectionQuery edges(CheckoutLineItemEdgeQueryDefinition d) { return o("edges", d::define, CheckoutLineItemEdgeQuery::new); }
    }

    public interface CheckoutLineItemEdgeQueryDefinition { void define(CheckoutLineItemEdgeQuery q); }
    public static class CheckoutLineItemEdgeQuery extends Q<CheckoutLineItemEdgeQuery> {
        CheckoutLineItemEdgeQuery(StringBuilder sb) { super(sb); }
        public CheckoutLineItemEdgeQuery cursor() { return f("cursor"); }
        public CheckoutLineItemEdgeQuery node(CheckoutLineItemQueryDefinition d) { return o("node", d::define, CheckoutLineItemQuery::new); }
    }

    public interface CheckoutLineItemQueryDefinition { void define(CheckoutLineItemQuery q); }
    public static class CheckoutLineItemQuery extends Q<CheckoutLineItemQuery> {
        CheckoutLineItemQuery(StringBuilder sb) { super(sb); }
        public CheckoutLineItemQuery title() { return f("title"); }
        public CheckoutLineItemQuery quantity() { return f("quantity"); }
        public CheckoutLineItemQuery variant(ProductVariantQueryDefinition d) { return o("variant", d::define, ProductVariantQuery::new); }
    }

    public interface AppliedGiftCardQueryDefinition { void define(AppliedGiftCardQuery q); }
    public static class AppliedGiftCardQuery extends Q<AppliedGiftCardQuery> {
        AppliedGiftCardQuery(StringBuilder sb) { super(sb); }
        public AppliedGiftCardQuery amountUsed() { return f("amountUsed"); }
        public AppliedGiftCardQuery balance() { return f("balance"); }
        public AppliedGiftCardQuery lastCharacters() { return f("lastCharacters"); }
    }

    public interface AvailableShippingRatesQueryDefinition { void define(AvailableShippingRatesQuery q); }
    public static class AvailableShippingRatesQuery extends Q<AvailableShippingRatesQuery> {
        AvailableShippingRatesQuery(StringBuilder sb) { super(sb); }
        public AvailableShippingRatesQuery ready() { return f("ready"); }
        public AvailableShippingRatesQuery shippingRates(ShippingRateQueryDefinition d) { return o("shippingRates", d::define, ShippingRateQuery::new); }
    }

    public interface ShippingRateQueryDefinition { void define(ShippingRateQuery q); }
    public static class ShippingRateQuery extends Q<ShippingRateQuery> {
        ShippingRateQuery(StringBuilder sb) { super(sb); }
        public ShippingRateQuery handle() { return f("handle"); }
        public ShippingRateQuery title() { return f("title"); }
        public ShippingRateQuery price() { return f("price"); }
    }

    public interface PaymentQueryDefinition { void define(PaymentQuery q); }
    public static class PaymentQuery extends Q<PaymentQuery> {
        PaymentQuery(StringBuilder sb) { super(sb); f("id"); }
        public PaymentQuery ready() { return f("ready"); }
        public PaymentQuery errorMessage() { return f("errorMessage"); }
    }

    public interface ShopQueryDefinition { void define(ShopQuery q); }
    public static class ShopQuery extends Q<ShopQuery> {
        ShopQuery(StringBuilder sb) { super(sb); }
        public ShopQuery name() { return f("name"); }
        public ShopQuery paymentSettings(PaymentSettingsQueryDefinition d) { return o("paymentSettings", d::define, PaymentSettingsQuery::new); }
        public ShopQuery primaryDomain(DomainQueryDefinition d) { return o("primaryDomain", d::define, DomainQuery::new); }
        public ShopQuery collections(CollectionsArgumentsDefinition a, CollectionConnectionQueryDefinition d) {
            return c("collections", new CollectionsArguments(_queryBuilder), a::define, d::define, CollectionConnectionQuery::new);
        }
        public ShopQuery products(ProductsArgumentsDefinition a, ProductConnectionQueryDefinition d) {
            return c("products", new ProductsArguments(_queryBuilder), a::define, d::define, ProductConnectionQuery::new);
        }

        public interface CollectionsArgumentsDefinition { void define(CollectionsArguments args); }
        public static class CollectionsArguments extends Args<CollectionsArguments> {
            CollectionsArguments(StringBuilder sb) { super(sb); }
            public CollectionsArguments first(Integer v) { return arg("first", v); }
        }
        public interface ProductsArgumentsDefinition { void define(ProductsArguments args); }
        public static class ProductsArguments extends Args<ProductsArguments> {
            ProductsArguments(StringBuilder sb) { super(sb); }
            public ProductsArguments first(Integer v) { return arg("first", v); }
            public ProductsArguments after(String v) { return arg("after", v); }
            public ProductsArguments query(String v) { return arg("query", v); }
            public ProductsArguments sortKey(ProductSortKeys v) { return arg("sortKey", v); }
        }
    }

    public interface PaymentSettingsQueryDefinition { void define(PaymentSettingsQuery q); }
    public static class PaymentSettingsQuery extends Q<PaymentSettingsQuery> {
        PaymentSettingsQuery(StringBuilder sb) { super(sb); }
        public PaymentSettingsQuery countryCode() { return f("countryCode"); }
        public PaymentSettingsQuery currencyCode() { return f("currencyCode"); }
    }

    public interface DomainQueryDefinition { void define(DomainQuery q); }
    public static class DomainQuery extends Q<DomainQuery> {
        DomainQuery(StringBuilder sb) { super(sb); }
        public DomainQuery url() { return f("url"); }
    }

    public interface CollectionConnectionQueryDefinition { void define(CollectionConnectionQuery q); }
    public static class CollectionConnectionQuery extends Q<CollectionConnectionQuery> {
        CollectionConnectionQuery(StringBuilder sb) { super(sb); }
        public CollectionConnectionQuery edges(CollectionEdgeQueryDefinition d) { return o("edges", d::define, CollectionEdgeQuery::new); }
    }

    public interface CollectionEdgeQueryDefinition { void define(CollectionEdgeQuery q); }
    public static class CollectionEdgeQuery extends Q<CollectionEdgeQuery> {
        CollectionEdgeQuery(StringBuilder sb) { super(sb); }
        public CollectionEdgeQuery node(CollectionQueryDefinition d) { return o("node", d::define, CollectionQuery::new); }
    }

    public interface CollectionQueryDefinition { void define(CollectionQuery q); }
    public static class CollectionQuery extends Q<CollectionQuery> {
        CollectionQuery(StringBuilder sb) { super(sb); f("id"); }
        public CollectionQuery title() { return f("title"); }
        public CollectionQuery description() { return f("description"); }
        public CollectionQuery descriptionHtml() { return f("descriptionHtml"); }
        public CollectionQuery image(ImageQueryDefinition d) { return o("image", d::define, ImageQuery::new); }
        public CollectionQuery products(ProductsArgumentsDefinition a, ProductConnectionQueryDefinition d) {
            return c("products", new ProductsArguments(_queryBuilder), a::define, d::define, ProductConnectionQuery::new);
        }

        public interface ProductsArgumentsDefinition { void define(ProductsArguments args); }
        public static class ProductsArguments extends Args<ProductsArguments> {
            ProductsArguments(StringBuilder sb) { super(sb); }
            public ProductsArguments first(Integer v) { return arg("first", v); }
            public ProductsArguments after(String v) { return arg("after", v); }
            public ProductsArguments sortKey(ProductCollectionSortKeys v) { return arg("sortKey", v); }
        }
    }

    public interface ProductConnectionQueryDefinition { void define(ProductConnectionQuery q); }
    public static class ProductConnectionQuery extends Q<ProductConnectionQuery> {
        ProductConnectionQuery(StringBuilder sb) { super(sb); }
        public ProductConnectionQuery pageInfo(PageInfoQueryDefinition d) { return o("pageInfo", d::define, PageInfoQuery::new); }
        public ProductConnectionQuery edges(ProductEdgeQueryDefinition d) { return o("edges", d::define, ProductEdgeQuery::new); }
    }

    public interface ProductEdgeQueryDefinition { void define(ProductEdgeQuery q); }
    public static class ProductEdgeQuery extends Q<ProductEdgeQuery> {
        ProductEdgeQuery(StringBuilder sb) { super(sb); }
        public ProductEdgeQuery cursor() { return f("cursor"); }
        public ProductEdgeQuery node(ProductQueryDefinition d) { return o("node", d::define, ProductQuery::new); }
    }

    public interface ProductQueryDefinition { void define(ProductQuery q); }
    public static class ProductQuery extends Q<ProductQuery> {
        ProductQuery(StringBuilder sb) { super(sb); f("id"); }
        public ProductQuery title() { return f("title"); }
        public ProductQuery handle() { return f("handle"); }
        public ProductQuery description() { return f("description"); }
        public ProductQuery descriptionHtml() { return f("descriptionHtml"); }
        public ProductQuery tags() { return f("tags"); }
        public ProductQuery variants(VariantsArgumentsDefinition a, ProductVariantConnectionQueryDefinition d) {
            return c("variants", new VariantsArguments(_queryBuilder), a::define, d::define, ProductVariantConnectionQuery::new);
        }
        public ProductQuery images(ImagesArgumentsDefinition a, ImageConnectionQueryDefinition d) {
            return c("images", new ImagesArguments(_queryBuilder), a::define, d::define, ImageConnectionQuery::new);
        }

        public interface VariantsArgumentsDefinition { void define(VariantsArguments args); }
        public static class VariantsArguments extends Args<VariantsArguments> {
            VariantsArguments(StringBuilder sb) { super(sb); }
            public VariantsArguments first(Integer v) { return arg("first", v); }
        }
        public interface ImagesArgumentsDefinition { void define(ImagesArguments args); }
        public static class ImagesArguments extends Args<ImagesArguments> {
            ImagesArguments(StringBuilder sb) { super(sb); }
            public ImagesArguments first(Integer v) { return arg("first", v); }
        }
    }

    public interface ProductVariantConnectionQueryDefinition { void define(ProductVariantConnectionQuery q); }
    public static class ProductVariantConnectionQuery extends Q<ProductVariantConnectionQuery> {
        ProductVariantConnectionQuery(StringBuilder sb) { super(sb); }
        public ProductVariantConnectionQuery pageInfo(PageInfoQueryDefinition d) { return o("pageInfo", d::define, PageInfoQuery::new); }
        public ProductVariantConnectionQuery edges(ProductVariantEdgeQueryDefinition d) { return o("edges", d::define, ProductVariantEdgeQuery::new); }
    }

    public interface ProductVariantEdgeQueryDefinition { void define(ProductVariantEdgeQuery q); }
    public static class ProductVariantEdgeQuery extends Q<ProductVariantEdgeQuery> {
        ProductVariantEdgeQuery(StringBuilder sb) { super(sb); }
        public ProductVariantEdgeQuery cursor() { return f("cursor"); }
        public ProductVariantEdgeQuery node(ProductVariantQueryDefinition d) { return o("node", d::define, ProductVariantQuery::new); }
    }

    public interface ProductVariantQueryDefinition { void define(ProductVariantQuery q); }
    public static class ProductVariantQuery extends Q<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder sb) { super(sb); f("id"); }
        public ProductVariantQuery title() { return f("title"); }
        public ProductVariantQuery price() { return f("price"); }
        public ProductVariantQuery compareAtPrice() { return f("compareAtPrice"); }
        public ProductVariantQuery availableForSale() { return f("availableForSale"); }
        public ProductVariantQuery image(ImageQueryDefinition d) { return o("image", d::define, ImageQuery::new); }
    }

    public interface ImageConnectionQueryDefinition { void define(ImageConnectionQuery q); }
    public static class ImageConnectionQuery extends Q<ImageConnectionQuery> {
        ImageConnectionQuery(StringBuilder sb) { super(sb); }
        public ImageConnectionQuery pageInfo(PageInfoQueryDefinition d) { return o("pageInfo", d::define, PageInfoQuery::new); }
        public ImageConnectionQuery edges(ImageEdgeQueryDefinition d) { return o("edges", d::define, ImageEdgeQuery::new); }
    }

    public interface ImageEdgeQueryDefinition { void define(ImageEdgeQuery q); }
    public static class ImageEdgeQuery extends Q<ImageEdgeQuery> {
        ImageEdgeQuery(StringBuilder sb) { super(sb); }
        public ImageEdgeQuery cursor() { return f("cursor"); }
        public ImageEdgeQuery node(ImageQueryDefinition d) { return o("node", d::define, ImageQuery::new); }
    }

    public interface ImageQueryDefinition { void define(ImageQuery q); }
    public static class ImageQuery extends Q<ImageQuery> {
        ImageQuery(StringBuilder sb) { super(sb); }
        public ImageQuery originalSrc() { return f("originalSrc"); }
        public ImageQuery transformedSrc() { return f("transformedSrc"); }
    }

    // ---------------------------------------------------------------- responses

    // A response keeps the fields of one JSON object, converted by SCHEMA; fields not requested read as null.
    static abstract class Resp extends AbstractResponse<Resp> {
        <V> V g(String key) { return (V) get(key); }

        Resp init(JsonObject o) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                String key = e.getKey();
                String type = key.equals("__typename") ? "s" : SCHEMA.get(getClass().getSimpleName()).get(key);
                if (type == null) throw new SchemaViolationError(this, key, e.getValue());
                responseData.put(key, value(type, e.getValue(), key));
            }
            return this;
        }

        @Override public boolean unwrapsToObject(String key) {
            String type = SCHEMA.get(getClass().getSimpleName()).get(key);
            Class<?> c = type == null ? null : cls(type.replace("[", ""));
            return c != null && !c.isEnum();
        }

        private Object value(String type, JsonElement e, String key) throws SchemaViolationError {
            if (e.isJsonNull()) return null;
            if (type.startsWith("[")) {
                ArrayList<Object> list = new ArrayList<>();
                for (JsonElement x : jsonAsArray(e, key)) list.add(value(type.substring(1), x, key));
                return list;
            }
            try {
                switch (type) {
                    case "s": return jsonAsString(e, key);
                    case "i": return jsonAsInteger(e, key);
                    case "b": return jsonAsBoolean(e, key);
                    case "id": return new ID(jsonAsString(e, key));
                    case "m": return new BigDecimal(jsonAsString(e, key));
                    case "d": return DateTime.parse(jsonAsString(e, key));
                    default: break;
                }
                boolean node = type.equals("Node");
                if (node) {
                    JsonElement name = jsonAsObject(e, key).get("__typename");
                    type = name == null ? "" : jsonAsString(name, key);
                }
                Class<?> c = cls(type);
                if (c != null && c.isEnum()) {
                    String name = jsonAsString(e, key);
                    for (Object v : c.getEnumConstants()) if (((Enum) v).name().equals(name)) return v;
                    return Enum.valueOf((Class) c, "UNKNOWN_VALUE");
                }
                // A node whose __typename names no Node class of this file fails the parse here;
                // the SDK returns an UnknownNode for such a type instead.
                if (c == null || !Resp.class.isAssignableFrom(c) || (node && !Node.class.isAssignableFrom(c))) {
                    throw new SchemaViolationError(this, key, e);
                }
                return ((Resp) c.getDeclaredConstructor().newInstance()).init(jsonAsObject(e, key));
            } catch (IllegalArgumentException | ReflectiveOperationException x) {
                throw new SchemaViolationError(this, key, e);
            }
        }
    }

    public interface Node extends com.shopify.graphql.support.Node {}

    static abstract class NodeResp extends Resp implements Node {
        @Override public String getGraphQlTypeName() { return getClass().getSimpleName(); }
        @Override public ID getId() { return g("id"); }
    }

    public static class QueryRoot extends Resp {
        public Node getNode() { return g("node"); }
        public List<Node> getNodes() { return g("nodes"); }
        public ProductConnection getProducts() { return g("products"); }
        public CollectionConnection getCollections() { return g("collections"); }
        public Product getProductByHandle() { return g("productByHandle"); }
        public Customer getCustomer() { return g("customer"); }
        public Shop getShop() { return g("shop"); }
    }

    public static class Mutation extends Resp {
        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() { return g("customerAccessTokenCreate"); }
        public CustomerCreatePayload getCustomerCreate() { return g("customerCreate"); }
        public CheckoutCreatePayload getCheckoutCreate() { return g("checkoutCreate"); }
        public CheckoutDiscountCodeApplyPayload getCheckoutDiscountCodeApply() { return g("checkoutDiscountCodeApply"); }
        public CheckoutEmailUpdatePayload getCheckoutEmailUpdate() { return g("checkoutEmailUpdate"); }
        public CheckoutShippingAddressUpdatePayload getCheckoutShippingAddressUpdate() { return g("checkoutShippingAddressUpdate"); }
        public CheckoutShippingLineUpdatePayload getCheckoutShippingLineUpdate() { return g("checkoutShippingLineUpdate"); }
        public CheckoutCompleteWithTokenizedPaymentPayload getCheckoutCompleteWithTokenizedPayment() {
            return g("checkoutCompleteWithTokenizedPayment");
        }
    }

    public static class CustomerAccessTokenCreatePayload extends Resp {
        public CustomerAccessToken getCustomerAccessToken() { return g("customerAccessToken"); }
        public List<UserError> getUserErrors() { return g("userErrors"); }
    }

    public static class CustomerCreatePayload extends Resp {
        public Customer getCustomer() { return g("customer"); }
        public List<UserError> getUserErrors() { return g("userErrors"); }
    }

    public static class CheckoutCreatePayload extends Resp {
        public Checkout getCheckout() { return g("checkout"); }
        public List<UserError> getUserErrors() { return g("userErrors"); }
    }

    public static class CheckoutDiscountCodeApplyPayload extends Resp {
        public Checkout getCheckout() { return g("checkout"); }
        public List<UserError> getUserErrors() { return g("userErrors"); }
    }

    // There is no getUserErrors here even though the payload query can request userErrors and they
    // are parsed; the SDK's payload has that getter.
    public static class CheckoutShippingLineUpdatePayload extends Resp {
        public Checkout getCheckout() { return g("checkout"); }
    }

    // There are no getters here, so a requested checkout or userErrors is parsed but cannot be
    // read; the SDK's payload offers getCheckout and getUserErrors.
    public static class CheckoutShippingAddressUpdatePayload extends Resp {}

    // There are no getters here, so a requested checkout or userErrors is parsed but cannot be
    // read; the SDK's payload offers getCheckout and getUserErrors.
    public static class CheckoutEmailUpdatePayload extends Resp {}

    public static class CheckoutCompleteWithTokenizedPaymentPayload extends Resp {
        public Payment getPayment() { return g("payment"); }
        public List<UserError> getUserErrors() { return g("userErrors"); }
    }

    public static class CustomerAccessToken extends Resp {
        public String getAccessToken() { return g("accessToken"); }
        public DateTime getExpiresAt() { return g("expiresAt"); }
    }

    // There is no getField here even though the query can request field and it is parsed as a list
    // of strings; the SDK's UserError has getField.
    public static class UserError extends Resp {
        public String getMessage() { return g("message"); }
    }

    public static class Payment extends NodeResp {
        public Boolean getReady() { return g("ready"); }
        public String getErrorMessage() { return g("errorMessage"); }
    }

    // There are no getters here for email, ready, taxesIncluded, note, paymentDue or
    // appliedGiftCards, though CheckoutQuery can request and parse each; the SDK's Checkout has a
    // getter for every field.
    public static class Checkout extends NodeResp {
        public String getWebUrl() { return g("webUrl"); }
        public CurrencyCode getCurrencyCode() { return g("currencyCode"); }
        public Boolean getRequiresShipping() { return g("requiresShipping"); }
        public BigDecimal getSubtotalPrice() { return g("subtotalPrice"); }
        public BigDecimal getTotalTax() { return g("totalTax"); }
        public BigDecimal getTotalPrice() { return g("totalPrice"); }
        public CheckoutLineItemConnection getLineItems() { return g("lineItems"); }
        public ShippingRate getShippingLine() { return g("shippingLine"); }
        public AvailableShippingRates getAvailableShippingRates() { return g("availableShippingRates"); }
        public Order getOrder() { return g("order"); }
        public MailingAddress getShippingAddress() { return g("shippingAddress"); }
    }

    public static class AvailableShippingRates extends Resp {
        public Boolean getReady() { return g("ready"); }
        public List<ShippingRate> getShippingRates() { return g("shippingRates"); }
    }

    public static class ShippingRate extends Resp {
        public String getHandle() { return g("handle"); }
        public String getTitle() { return g("title"); }
        public BigDecimal getPrice() { return g("price"); }
    }

    public static class CheckoutLineItemConnection extends Resp {
        public List<CheckoutLineItemEdge> getEdges() { return g("edges"); }
    }

    public static class CheckoutLineItemEdge extends Resp {
        public CheckoutLineItem getNode() { return g("node"); }
    }

    public static class CheckoutLineItem extends Resp {
        public String getTitle() { return g("title"); }
        public Integer getQuantity() { return g("quantity"); }
        public ProductVariant getVariant() { return g("variant"); }
    }

    // There are no getters here, so amountUsed, balance and lastCharacters are parsed but cannot
    // be read; the SDK's AppliedGiftCard has getters for them.
    public static class AppliedGiftCard extends Resp {}

    public static class Shop extends Resp {
        public String getName() { return g("name"); }
        public PaymentSettings getPaymentSettings() { return g("paymentSettings"); }
        public Domain getPrimaryDomain() { return g("primaryDomain"); }
        public CollectionConnection getCollections() { return g("collections"); }
        public ProductConnection getProducts() { return g("products"); }
    }

    // There is no getCurrencyCode here even though currencyCode can be requested and parsed; the
    // SDK's PaymentSettings has it.
    public static class PaymentSettings extends Resp {
        public CountryCode getCountryCode() { return g("countryCode"); }
    }

    public static class Domain extends Resp {
        public String getUrl() { return g("url"); }
    }

    // There is no getHasNextPage here, so a requested hasNextPage cannot be read; the SDK's
    // PageInfo has that getter.
    public static class PageInfo extends Resp {}

    // There are no getters here for description or descriptionHtml, though both can be requested
    // and parsed; the SDK's Collection has them.
    public static class Collection extends NodeResp {
        public String getTitle() { return g("title"); }
        public Image getImage() { return g("image"); }
        public ProductConnection getProducts() { return g("products"); }
    }

    public static class CollectionConnection extends Resp {
        public List<CollectionEdge> getEdges() { return g("edges"); }
    }

    public static class CollectionEdge extends Resp {
        public Collection getNode() { return g("node"); }
    }

    // There is no getDescription here even though description can be requested and parsed; the
    // SDK's Product has that getter.
    public static class Product extends NodeResp {
        public String getTitle() { return g("title"); }
        public String getHandle() { return g("handle"); }
        public String getDescriptionHtml() { return g("descriptionHtml"); }
        public List<String> getTags() { return g("tags"); }
        public ProductVariantConnection getVariants() { return g("variants"); }
        public ImageConnection getImages() { return g("images"); }
    }

    public static class ProductConnection extends Resp {
        public List<ProductEdge> getEdges() { return g("edges"); }
    }

    public static class ProductEdge extends Resp {
        public String getCursor() { return g("cursor"); }
        public Product getNode() { return g("node"); }
    }

    public static class ProductVariant extends NodeResp {
        public String getTitle() { return g("title"); }
        public BigDecimal getPrice() { return g("price"); }
        public BigDecimal getCompareAtPrice() { return g("compareAtPrice"); }
        public Boolean getAvailableForSale() { return g("availableForSale"); }
        public Image getImage() { return g("image"); }
    }

    public static class ProductVariantConnection extends Resp {
        public List<ProductVariantEdge> getEdges() { return g("edges"); }
    }

    public static class ProductVariantEdge extends Resp {
        public ProductVariant getNode() { return g("node"); }
    }

    public static class Image extends Resp {
        public String getOriginalSrc() { return g("originalSrc"); }
        public String getTransformedSrc() { return g("transformedSrc"); }
    }

    public static class ImageConnection extends Resp {
        public List<ImageEdge> getEdges() { return g("edges"); }
    }

    public static class ImageEdge extends Resp {
        public Image getNode() { return g("node"); }
    }

    // There are no getters here for firstName or lastName, though CustomerQuery can request them
    // and they are parsed; the SDK's Customer has both.
    public static class Customer extends Resp {
        public ID getId() { return g("id"); }
        public String getEmail() { return g("email"); }
        public String getDisplayName() { return g("displayName"); }
        public OrderConnection getOrders() { return g("orders"); }
        public MailingAddressConnection getAddresses() { return g("addresses"); }
    }

    public static class OrderConnection extends Resp {
        public List<OrderEdge> getEdges() { return g("edges"); }
    }

    public static class OrderEdge extends Resp {
        public Order getNode() { return g("node"); }
    }

    // There are no getters here for orderNumber or customerUrl, though OrderQuery can request
    // them; the SDK's Order has both.
    public static class Order extends NodeResp {
        public BigDecimal getTotalPrice() { return g("totalPrice"); }
        public DateTime getProcessedAt() { return g("processedAt"); }
        public String getStatusUrl() { return g("statusUrl"); }
        public OrderLineItemConnection getLineItems() { return g("lineItems"); }
    }

    public static class OrderLineItemConnection extends Resp {
        public List<OrderLineItemEdge> getEdges() { return g("edges"); }
    }

    public static class OrderLineItemEdge extends Resp {
        public OrderLineItem getNode() { return g("node"); }
    }

    // There is no getQuantity here even though quantity can be requested and parsed; the SDK's
    // OrderLineItem has it.
    public static class OrderLineItem extends Resp {
        public String getTitle() { return g("title"); }
    }

    public static class MailingAddressConnection extends Resp {
        public List<MailingAddressEdge> getEdges() { return g("edges"); }
    }

    public static class MailingAddressEdge extends Resp {
        public MailingAddress getNode() { return g("node"); }
    }

    // There is no getPhone here even though phone can be requested and parsed; the SDK's
    // MailingAddress has it.
    public static class MailingAddress extends Resp {
        public String getFirstName() { return g("firstName"); }
        public String getLastName() { return g("lastName"); }
        public String getAddress1() { return g("address1"); }
        public String getAddress2() { return g("address2"); }
        public String getCity() { return g("city"); }
        public String getCountry() { return g("country"); }
        public String getProvince() { return g("province"); }
        public String getProvinceCode() { return g("provinceCode"); }
        public String getCountryCode() { return g("countryCode"); }
        public String getZip() { return g("zip"); }
    }

    // ---------------------------------------------------------------- inputs and enums

    // An input object: the fields set so far, written in order; a field set to null is sent as null.
    static abstract class In implements java.io.Serializable {
        final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

        <T> T put(String key, Object value) { fields.put(key, value); return (T) this; }
    }

    public static class CustomerAccessTokenCreateInput extends In {
        public CustomerAccessTokenCreateInput(String email, String password) { put("email", email); put("password", password); }
    }

    public static class CustomerCreateInput extends In {
        public CustomerCreateInput(String email, String password) { put("email", email); put("password", password); }
        public CustomerCreateInput setFirstName(String v) { return put("firstName", v); }
        public CustomerCreateInput setLastName(String v) { return put("lastName", v); }
    }

    public static class CheckoutCreateInput extends In {
        public CheckoutCreateInput setEmail(String v) { return put("email", v); }
        public CheckoutCreateInput setLineItemsInput(Input<List<CheckoutLineItemInput>> v) {
            if (v.isDefined()) fields.put("lineItems", v.getValue()); else fields.remove("lineItems");
            return this;
        }
    }

    public static class CheckoutLineItemInput extends In {
        public CheckoutLineItemInput(int quantity, ID variantId) { put("quantity", quantity); put("variantId", variantId); }
    }

    public static class MailingAddressInput extends In {
        public MailingAddressInput setAddress1(String v) { return put("address1", v); }
        public MailingAddressInput setAddress2(String v) { return put("address2", v); }
        public MailingAddressInput setCity(String v) { return put("city", v); }
        public MailingAddressInput setCountry(String v) { return put("country", v); }
        public MailingAddressInput setFirstName(String v) { return put("firstName", v); }
        public MailingAddressInput setLastName(String v) { return put("lastName", v); }
        public MailingAddressInput setPhone(String v) { return put("phone", v); }
        public MailingAddressInput setProvince(String v) { return put("province", v); }
        public MailingAddressInput setZip(String v) { return put("zip", v); }
    }

    public static class TokenizedPaymentInput extends In {
        public TokenizedPaymentInput(BigDecimal amount, String idempotencyKey, MailingAddressInput billingAddress, String type, String paymentData) {
            put("amount", amount);
            put("idempotencyKey", idempotencyKey);
            put("billingAddress", billingAddress);
            put("type", type);
            put("paymentData", paymentData);
        }
        public TokenizedPaymentInput setIdentifier(String v) { return put("identifier", v); }
    }

    // This enum holds only some of the SDK's sort keys and has no UNKNOWN_VALUE, which every enum
    // of the SDK carries.
    public enum ProductCollectionSortKeys { COLLECTION_DEFAULT, CREATED, BEST_SELLING, PRICE }

    // This enum holds only one of the SDK's product sort keys and has no UNKNOWN_VALUE, which
    // every enum of the SDK carries.
    public enum ProductSortKeys { RELEVANCE }

    // Only these currencies exist here, so any other code in an answer reads as UNKNOWN_VALUE; the
    // SDK's enum lists every currency of the schema.
    public enum CurrencyCode { USD, EUR, GBP, CAD, UNKNOWN_VALUE }

    // Only these countries exist here, so any other code in an answer reads as UNKNOWN_VALUE; the
    // SDK's enum lists every country of the schema.
    public enum CountryCode { US, CA, GB, DE, FR, UNKNOWN_VALUE }
}

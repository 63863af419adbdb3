// Stand-in for the store's storefront GraphQL API: schema, in-memory state and resolvers over catalog.json.
'use strict';
const crypto = require('crypto');
const { buildSchema, graphql } = require('graphql');

const schema = buildSchema(`
schema { query: QueryRoot mutation: Mutation }
scalar Money
scalar DateTime
scalar URL
scalar HTML
interface Node { id: ID! }
type QueryRoot {
  node(id: ID!): Node
  nodes(ids: [ID!]!): [Node]!
  products(first: Int, after: String, query: String): ProductConnection!
  collections(first: Int, after: String): CollectionConnection!
  productByHandle(handle: String!): Product
  customer(customerAccessToken: String!): Customer
  shop: Shop!
}
type Mutation {
  customerAccessTokenCreate(input: CustomerAccessTokenCreateInput!): CustomerAccessTokenCreatePayload
  customerCreate(input: CustomerCreateInput!): CustomerCreatePayload
  checkoutCreate(input: CheckoutCreateInput!): CheckoutCreatePayload
  checkoutDiscountCodeApply(discountCode: String!, checkoutId: ID!): CheckoutDiscountCodeApplyPayload
  checkoutEmailUpdate(checkoutId: ID!, email: String!): CheckoutEmailUpdatePayload
  checkoutShippingAddressUpdate(shippingAddress: MailingAddressInput!, checkoutId: ID!): CheckoutShippingAddressUpdatePayload
  checkoutShippingLineUpdate(checkoutId: ID!, shippingRateHandle: String!): CheckoutShippingLineUpdatePayload
  checkoutCompleteWithTokenizedPayment(checkoutId: ID!, payment: TokenizedPaymentInput!): CheckoutCompleteWithTokenizedPaymentPayload
}
type Shop {
  name: String!
  paymentSettings: PaymentSettings!
  primaryDomain: Domain!
  collections(first: Int, after: String): CollectionConnection!
  products(first: Int, after: String, query: String, sortKey: ProductSortKeys): ProductConnection!
}
type PaymentSettings { countryCode: CountryCode! currencyCode: CurrencyCode! }
type Domain { url: URL! }
type PageInfo { hasNextPage: Boolean! }
type Collection implements Node {
  id: ID!
  title: String!
  description: String!
  descriptionHtml: HTML!
  image: Image
  products(first: Int, after: String, sortKey: ProductCollectionSortKeys, reverse: Boolean): ProductConnection!
}
type CollectionConnection { pageInfo: PageInfo! edges: [CollectionEdge!]! }
type CollectionEdge { cursor: String! node: Collection! }
type Product implements Node {
  id: ID!
  title: String!
  handle: String!
  description: String!
  descriptionHtml: HTML!
  tags: [String!]!
  variants(first: Int, after: String): ProductVariantConnection!
  images(first: Int, after: String): ImageConnection!
}
type ProductConnection { pageInfo: PageInfo! edges: [ProductEdge!]! }
type ProductEdge { cursor: String! node: Product! }
type ProductVariant implements Node {
  id: ID!
  title: String!
  price: Money!
  compareAtPrice: Money
  availableForSale: Boolean!
  image: Image
}
type ProductVariantConnection { pageInfo: PageInfo! edges: [ProductVariantEdge!]! }
type ProductVariantEdge { cursor: String! node: ProductVariant! }
type Image { originalSrc: URL! transformedSrc: URL! }
type ImageConnection { pageInfo: PageInfo! edges: [ImageEdge!]! }
type ImageEdge { cursor: String! node: Image! }
type Customer {
  id: ID!
  email: String
  displayName: String!
  firstName: String
  lastName: String
  orders(first: Int, after: String, reverse: Boolean): OrderConnection!
  addresses(first: Int, after: String, reverse: Boolean): MailingAddressConnection!
}
type CustomerAccessToken { accessToken: String! expiresAt: DateTime! }
type UserError { field: [String!] message: String! }
type Order implements Node {
  id: ID!
  orderNumber: Int!
  totalPrice: Money!
  processedAt: DateTime!
  statusUrl: URL!
  customerUrl: URL
  lineItems(first: Int, after: String): OrderLineItemConnection!
}
type OrderConnection { pageInfo: PageInfo! edges: [OrderEdge!]! }
type OrderEdge { cursor: String! node: Order! }
type OrderLineItem { title: String! quantity: Int! }
type OrderLineItemConnection { pageInfo: PageInfo! edges: [OrderLineItemEdge!]! }
type OrderLineItemEdge { cursor: String! node: OrderLineItem! }
type MailingAddress {
  firstName: String lastName: String phone: String
  address1: String address2: String city: String
  country: String countryCode: String
  province: String provinceCode: String zip: String
}
type MailingAddressConnection { pageInfo: PageInfo! edges: [MailingAddressEdge!]! }
type MailingAddressEdge { cursor: String! node: MailingAddress! }
type Checkout implements Node {
  id: ID!
  webUrl: URL!
  currencyCode: CurrencyCode!
  requiresShipping: Boolean!
  subtotalPrice: Money!
  totalTax: Money!
  totalPrice: Money!
  email: String
  lineItems(first: Int, after: String): CheckoutLineItemConnection!
  shippingLine: ShippingRate
  availableShippingRates: AvailableShippingRates
  order: Order
  shippingAddress: MailingAddress
  ready: Boolean!
  taxesIncluded: Boolean!
  note: String
  paymentDue: Money!
  appliedGiftCards: [AppliedGiftCard!]!
}
type CheckoutLineItem { title: String! quantity: Int! variant: ProductVariant }
type CheckoutLineItemConnection { pageInfo: PageInfo! edges: [CheckoutLineItemEdge!]! }
type CheckoutLineItemEdge { cursor: String! node: CheckoutLineItem! }
type AppliedGiftCard { amountUsed: Money! balance: Money! lastCharacters: String! }
type AvailableShippingRates { ready: Boolean! shippingRates: [ShippingRate!] }
type ShippingRate { handle: String! title: String! price: Money! }
type Payment implements Node { id: ID! ready: Boolean! errorMessage: String }
type CustomerAccessTokenCreatePayload { customerAccessToken: CustomerAccessToken userErrors: [UserError!]! }
type CustomerCreatePayload { customer: Customer userErrors: [UserError!]! }
type CheckoutCreatePayload { checkout: Checkout userErrors: [UserError!]! }
type CheckoutDiscountCodeApplyPayload { checkout: Checkout userErrors: [UserError!]! }
type CheckoutEmailUpdatePayload { checkout: Checkout userErrors: [UserError!]! }
type CheckoutShippingAddressUpdatePayload { checkout: Checkout userErrors: [UserError!]! }
type CheckoutShippingLineUpdatePayload { checkout: Checkout userErrors: [UserError!]! }
type CheckoutCompleteWithTokenizedPaymentPayload { payment: Payment userErrors: [UserError!]! }
input CustomerAccessTokenCreateInput { email: String! password: String! }
input CustomerCreateInput { email: String! password: String! firstName: String lastName: String }
input CheckoutCreateInput { email: String lineItems: [CheckoutLineItemInput!] }
input CheckoutLineItemInput { quantity: Int! variantId: ID! }
input MailingAddressInput {
  address1: String address2: String city: String country: String
  firstName: String lastName: String phone: String province: String zip: String
}
input TokenizedPaymentInput {
  amount: Money! idempotencyKey: String! billingAddress: MailingAddressInput!
  type: String! paymentData: String! identifier: String
}
enum ProductCollectionSortKeys { COLLECTION_DEFAULT CREATED BEST_SELLING PRICE }
enum ProductSortKeys { RELEVANCE }
enum CurrencyCode { USD EUR GBP CAD }
enum CountryCode { US GB DE FR CA }
`);

const cents = (s) => Math.round(parseFloat(s) * 100);
const money = (c) => (c / 100).toFixed(2);
const gid = (type, key) => Buffer.from(`gid://shopify/${type}/${key}`).toString('base64');
const cursor = (key) => Buffer.from(`cursor:${key}`).toString('base64url');
const isoNow = (ms = 0) => new Date(Date.now() + ms).toISOString().replace(/\.\d{3}Z$/, 'Z');
const EMAIL = /^[^\s@]+@[^\s@]+\.[^\s@]+$/;
const err = (field, message) => ({ field, message });
const esc = (s) => String(s).replace(/[&<>"]/g, (c) => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' }[c]));

// Base64 gid (or a bare gid string) -> {type, key}; null when it is not one.
function parseGid(id) {
  const s = String(id);
  const text = s.startsWith('gid://') ? s : Buffer.from(s, 'base64').toString('utf8');
  const m = /^gid:\/\/shopify\/(\w+)\/([^/?]+)$/.exec(text);
  if (!m || (!s.startsWith('gid://') && Buffer.from(text).toString('base64') !== s)) return null;
  return { type: m[1], key: m[2] };
}

// A page of a list: first/after/reverse, stable opaque cursors made from each item's key.
function conn(items, args, keyOf, view) {
  let list = items.map((x, i) => [cursor(keyOf(x, i)), x]);
  if (args.reverse) list.reverse();
  if (args.first != null && args.first < 0) throw new Error('first must not be negative');
  let start = 0;
  if (args.after != null) {
    const i = list.findIndex(([c]) => c === args.after);
    start = i < 0 ? list.length : i + 1;
  }
  const end = args.first == null ? list.length : Math.min(list.length, start + args.first);
  return {
    pageInfo: { hasNextPage: end < list.length },
    edges: list.slice(start, end).map(([c, x]) => ({ cursor: c, node: view(x) })),
  };
}

// Search syntax: words (title/handle contain), "phrases", field:value (tag, product_tag, handle, title),
// AND, OR, NOT, parentheses; adjacent terms are ANDed. tag:<v> also matches the products of a collection whose
// title or handle is <v> and takes the plain words after it (collection titles are sent unquoted).
function compileQuery(q, tagMatch) {
  const toks = String(q || '').match(/\(|\)|[A-Za-z_]+:"[^"]*"|"[^"]*"|[^\s()]+/g) || [];
  let i = 0;
  const peek = () => toks[i];
  const plain = (t) => t && !/^(AND|OR|NOT|\(|\))$/.test(t) && !t.includes(':');
  function term() {
    const t = toks[i++];
    if (t === '(') {
      const e = peek() === ')' ? () => true : or();
      if (peek() === ')') i++;
      return e;
    }
    if (t === 'NOT') { const e = term(); return (p) => !e(p); }
    const m = /^([A-Za-z_]+):(.*)$/.exec(t);
    if (m) {
      const field = m[1].toLowerCase();
      let v = m[2].replace(/^"|"$/g, '');
      if (field === 'tag') while (plain(peek())) v += ' ' + toks[i++];
      v = v.toLowerCase();
      if (field === 'tag' || field === 'product_tag') return (p) => v === '' || tagMatch(p, v, field === 'tag');
      if (field === 'handle') return (p) => p.handle === v;
      if (field === 'title') return (p) => p.title.toLowerCase().includes(v);
      return () => false;
    }
    const w = t.replace(/^"|"$/g, '').replace(/\*$/, '').toLowerCase();
    return (p) => p.title.toLowerCase().includes(w) || p.handle.includes(w);
  }
  function and() {
    const parts = [term()];
    while (i < toks.length && peek() !== ')' && peek() !== 'OR') {
      if (peek() === 'AND') { i++; continue; }
      parts.push(term());
    }
    return (p) => parts.every((e) => e(p));
  }
  function or() {
    const parts = [and()];
    while (peek() === 'OR') { i++; parts.push(and()); }
    return (p) => parts.some((e) => e(p));
  }
  if (!toks.length) return () => true;
  const parts = [];
  while (i < toks.length) { if (peek() === ')' || peek() === 'OR' || peek() === 'AND') { i++; continue; } parts.push(or()); }
  return (p) => parts.every((e) => e(p));
}

function createStorefront(catalog, base) {
  const shop = catalog.shop;
  const products = new Map(catalog.products.map((p) => [p.id, p]));
  const collections = new Map(catalog.collections.map((c) => [c.id, c]));
  const variants = new Map();
  const productOf = new Map();
  for (const p of catalog.products) for (const v of p.variants) { variants.set(v.id, v); productOf.set(v, p); }
  const customers = catalog.customers.map((c) => ({ ...c }));
  const tokens = new Map();
  const checkouts = new Map();
  const payments = new Map();
  let nextCustomer = Math.max(...customers.map((c) => c.id)) + 1;
  let nextPayment = 1;

  function totals(co) {
    const qty = co.lines.reduce((s, l) => s + l.quantity, 0);
    const subtotal = co.lines.reduce((s, l) => s + cents(l.variant.price) * l.quantity, 0);
    const d = co.discount;
    let discount = 0;
    if (d && d.type === 'percentage') discount = Math.round((subtotal * d.value) / 100);
    if (d && d.type === 'fixed') discount = Math.min(subtotal, cents(d.value));
    const net = subtotal - discount;
    const rates = co.address ? catalog.shippingRates.map((r) => ({
      handle: r.handle, title: r.title,
      price: (d && d.type === 'free_shipping') || (r.freeOver && net >= cents(r.freeOver))
        ? 0 : cents(r.base) + cents(r.perItem || '0') * qty,
    })) : null;
    const line = (rates && rates.find((r) => r.handle === co.shippingHandle)) || null;
    const shipping = line ? line.price : 0;
    const tax = Math.round(net * shop.taxRate);
    return { qty, subtotal, discount, rates, line, shipping, tax, total: net + shipping + tax };
  }

  const orders = catalog.orders.map((o) => {
    const lines = o.lines.map((l) => ({ variant: variants.get(l.variantId), quantity: l.quantity }));
    return { number: o.number, email: o.email, processedAt: o.processedAt, lines,
      total: totals({ lines, address: {}, shippingHandle: o.shipping }).total };
  });

  const image = (name) => ({ originalSrc: `${base}/images/${name}.png`, transformedSrc: `${base}/images/${name}.png` });
  const variantView = (v) => ({
    __typename: 'ProductVariant', id: gid('ProductVariant', v.id), title: v.title, price: v.price,
    compareAtPrice: v.compareAtPrice, availableForSale: v.availableForSale, image: image(productOf.get(v).images[0]),
  });
  const productView = (p) => ({
    __typename: 'Product', id: gid('Product', p.id), title: p.title, handle: p.handle, description: p.description,
    descriptionHtml: p.descriptionHtml, tags: p.tags,
    variants: (a) => conn(p.variants, a, (v) => `v${v.id}`, variantView),
    images: (a) => conn(p.images, a, (n, i) => `i${i}`, image),
  });
  const minPrice = (p) => Math.min(...p.variants.map((v) => cents(v.price)));
  const sorters = {
    CREATED: (a, b) => b.createdAt.localeCompare(a.createdAt),
    BEST_SELLING: (a, b) => b.sales - a.sales,
    PRICE: (a, b) => minPrice(a) - minPrice(b),
  };
  const collectionView = (c) => ({
    __typename: 'Collection', id: gid('Collection', c.id), title: c.title, description: c.description,
    descriptionHtml: c.descriptionHtml, image: image(c.image),
    products: ({ sortKey, ...a }) => {
      const list = c.products.map((id) => products.get(id));
      if (sorters[sortKey]) list.sort(sorters[sortKey]);
      return conn(list, a, (p) => `p${p.id}`, productView);
    },
  });
  const tagMatch = (p, v, orCollection) => p.tags.includes(v) || (orCollection && catalog.collections.some(
    (c) => (c.title.toLowerCase() === v || c.handle === v) && c.products.includes(p.id)));
  const productSearch = ({ query, sortKey, ...a }) =>
    conn(catalog.products.filter(compileQuery(query, tagMatch)), a, (p) => `p${p.id}`, productView);
  const collectionList = (a) => conn(catalog.collections, a, (c) => `c${c.id}`, collectionView);

  const orderUrl = (o) => `${base}/orders/${o.number}`;
  const orderView = (o) => ({
    __typename: 'Order', id: gid('Order', o.number), orderNumber: o.number, totalPrice: money(o.total),
    processedAt: o.processedAt, statusUrl: orderUrl(o), customerUrl: orderUrl(o),
    lineItems: (a) => conn(o.lines, a, (l, i) => `l${i}`, (l) => ({ title: productOf.get(l.variant).title, quantity: l.quantity })),
  });
  const ordersOf = (email) => orders.filter((o) => o.email && email && o.email.toLowerCase() === email.toLowerCase())
    .sort((a, b) => a.processedAt.localeCompare(b.processedAt));
  const customerView = (c) => ({
    id: gid('Customer', c.id), email: c.email, firstName: c.firstName, lastName: c.lastName,
    displayName: [c.firstName, c.lastName].filter(Boolean).join(' ') || c.email,
    orders: (a) => conn(ordersOf(c.email), a, (o) => `o${o.number}`, orderView),
    addresses: (a) => conn(c.addresses || [], a, (x, i) => `a${i}`, (x) => x),
  });
  const rateView = (r) => ({ handle: r.handle, title: r.title, price: money(r.price) });
  const checkoutView = (co) => {
    const t = totals(co);
    return {
      __typename: 'Checkout', id: co.id, webUrl: `${base}/checkouts/${co.token}`, currencyCode: shop.currencyCode,
      requiresShipping: true, subtotalPrice: money(t.subtotal), totalTax: money(t.tax), totalPrice: money(t.total),
      email: co.email,
      lineItems: (a) => conn(co.lines, a, (l) => `l${l.variant.id}`, (l) => ({
        title: productOf.get(l.variant).title, quantity: l.quantity, variant: variantView(l.variant) })),
      shippingLine: t.line && rateView(t.line),
      // Rates are "being computed" for the first two polls after an address is set.
      availableShippingRates: () => {
        if (!co.address) return null;
        co.polls += 1;
        return co.polls > 2 ? { ready: true, shippingRates: t.rates.map(rateView) } : { ready: false, shippingRates: null };
      },
      order: null, shippingAddress: co.address, ready: true, taxesIncluded: false,
      note: null, paymentDue: money(t.total), appliedGiftCards: [],
    };
  };
  const paymentView = (p) => ({ __typename: 'Payment', id: gid('Payment', p.n), ready: p.ready, errorMessage: p.errorMessage });

  function nodeById(id) {
    const g = parseGid(id);
    if (!g) return null;
    const n = Number(g.key);
    const v = {
      Product: () => products.has(n) && productView(products.get(n)),
      ProductVariant: () => variants.has(n) && variantView(variants.get(n)),
      Collection: () => collections.has(n) && collectionView(collections.get(n)),
      Checkout: () => checkouts.has(g.key) && checkoutView(checkouts.get(g.key)),
      Payment: () => payments.has(n) && paymentView(payments.get(n)),
      Order: () => { const o = orders.find((x) => x.number === n); return o && orderView(o); },
    }[g.type];
    return (v && v()) || null;
  }
  const findCheckout = (id) => { const g = parseGid(id); return g && g.type === 'Checkout' ? checkouts.get(g.key) : undefined; };

  // Runs fn(checkout) -> userErrors on a checkout; answers the payload shape of the checkout mutations.
  function onCheckout(id, fn) {
    const co = findCheckout(id);
    const errors = !co ? [err(['checkoutId'], 'Checkout does not exist')] : fn(co);
    return { checkout: errors.length ? null : checkoutView(co), userErrors: errors };
  }

  const root = {
    node: ({ id }) => nodeById(id),
    nodes: ({ ids }) => ids.map(nodeById),
    products: productSearch,
    collections: collectionList,
    productByHandle: ({ handle }) => { const p = catalog.products.find((x) => x.handle === handle); return p ? productView(p) : null; },
    customer: ({ customerAccessToken }) => {
      const t = tokens.get(customerAccessToken);
      return t && Date.parse(t.expiresAt) > Date.now() ? customerView(t.customer) : null;
    },
    shop: () => ({
      name: shop.name, paymentSettings: { countryCode: shop.countryCode, currencyCode: shop.currencyCode },
      primaryDomain: { url: base }, collections: collectionList, products: productSearch,
    }),

    customerAccessTokenCreate: ({ input }) => {
      const c = customers.find((x) => x.email.toLowerCase() === input.email.toLowerCase() && x.password === input.password);
      if (!c) return { customerAccessToken: null, userErrors: [err(null, 'Unidentified customer')] };
      const t = { accessToken: crypto.randomBytes(16).toString('hex'), expiresAt: isoNow(30 * 24 * 3600 * 1000), customer: c };
      tokens.set(t.accessToken, t);
      return { customerAccessToken: t, userErrors: [] };
    },
    customerCreate: ({ input }) => {
      const errors = [];
      if (!EMAIL.test(input.email)) errors.push(err(['input', 'email'], 'Email is invalid'));
      else if (customers.some((x) => x.email.toLowerCase() === input.email.toLowerCase())) errors.push(err(['input', 'email'], 'Email has already been taken'));
      if (input.password.length < 5) errors.push(err(['input', 'password'], 'Password is too short (minimum is 5 characters)'));
      if (errors.length) return { customer: null, userErrors: errors };
      const c = { id: nextCustomer++, email: input.email, password: input.password, firstName: input.firstName, lastName: input.lastName, addresses: [] };
      customers.push(c);
      return { customer: customerView(c), userErrors: [] };
    },
    checkoutCreate: ({ input }) => {
      const errors = [];
      const lines = [];
      (input.lineItems || []).forEach((li, i) => {
        const g = parseGid(li.variantId);
        const v = g && g.type === 'ProductVariant' && variants.get(Number(g.key));
        const field = ['input', 'lineItems', String(i), 'variantId'];
        if (!v) return errors.push(err(field, `Variant ${li.variantId} does not exist`));
        if (!v.availableForSale) return errors.push(err(field, `${productOf.get(v).title} (${v.title}) is sold out`));
        if (li.quantity < 1) return errors.push(err(['input', 'lineItems', String(i), 'quantity'], 'Quantity must be at least 1'));
        const same = lines.find((l) => l.variant === v);
        if (same) same.quantity += li.quantity; else lines.push({ variant: v, quantity: li.quantity });
      });
      if (input.email != null && !EMAIL.test(input.email)) errors.push(err(['input', 'email'], 'Email is invalid'));
      if (errors.length) return { checkout: null, userErrors: errors };
      const token = crypto.randomBytes(16).toString('hex');
      const co = { token, id: gid('Checkout', token), email: input.email || null, lines, discount: null,
        address: null, polls: 0, shippingHandle: null, order: null };
      checkouts.set(token, co);
      return { checkout: checkoutView(co), userErrors: [] };
    },
    checkoutDiscountCodeApply: ({ discountCode, checkoutId }) => onCheckout(checkoutId, (co) => {
      const d = catalog.discountCodes.find((x) => x.code.toLowerCase() === discountCode.trim().toLowerCase());
      if (!d) return [err(['discountCode'], `Discount code ${discountCode} is not valid`)];
      co.discount = d;
      return [];
    }),
    checkoutEmailUpdate: ({ checkoutId, email }) => onCheckout(checkoutId, (co) => {
      if (!EMAIL.test(email)) return [err(['email'], 'Email is invalid')];
      co.email = email;
      return [];
    }),
    checkoutShippingAddressUpdate: ({ shippingAddress: a, checkoutId }) => onCheckout(checkoutId, (co) => {
      const code = (s) => (s && s.length <= 3 ? s.toUpperCase() : null);
      co.address = { ...a, countryCode: code(a.country), provinceCode: code(a.province) };
      co.polls = 0;
      co.shippingHandle = null;
      return [];
    }),
    checkoutShippingLineUpdate: ({ checkoutId, shippingRateHandle }) => onCheckout(checkoutId, (co) => {
      if (!co.address) return [err(['shippingRateHandle'], 'Shipping address is required before a shipping rate')];
      if (!totals(co).rates.some((r) => r.handle === shippingRateHandle)) return [err(['shippingRateHandle'], `Shipping rate ${shippingRateHandle} is not available`)];
      co.shippingHandle = shippingRateHandle;
      return [];
    }),
    // Billing stand-in: every payment is refused (ready, with an error message); no order is created.
    checkoutCompleteWithTokenizedPayment: ({ checkoutId }) => {
      const r = onCheckout(checkoutId, () => []);
      if (!r.checkout) return { payment: null, userErrors: r.userErrors };
      const p = { n: nextPayment++, ready: true, errorMessage: 'Payment declined: this store does not accept payments' };
      payments.set(p.n, p);
      return { payment: paymentView(p), userErrors: [] };
    },
  };

  const execute = (source, variableValues, operationName) =>
    graphql({ schema, source, rootValue: root, variableValues, operationName });

  const page = (title, body) => `<!doctype html><html><head><meta charset="utf-8"><title>${esc(title)}</title></head>`
    + `<body><h1>${esc(title)}</h1>${body}</body></html>`;
  const lineRows = (lines) => lines.map((l) => `<tr><td>${esc(productOf.get(l.variant).title)} (${esc(l.variant.title)})</td>`
    + `<td>${l.quantity}</td><td>${money(cents(l.variant.price) * l.quantity)}</td></tr>`).join('');

  function checkoutPage(token) {
    const co = checkouts.get(token);
    if (!co) return null;
    const t = totals(co);
    const row = (k, v) => `<tr><th colspan="2">${k}</th><td>${v}</td></tr>`;
    return page('Checkout', `<table>${lineRows(co.lines)}${row('Subtotal', money(t.subtotal))}`
      + (t.discount ? row(`Discount ${esc(co.discount.code)}`, '-' + money(t.discount)) : '')
      + (t.line ? row(`Shipping: ${esc(t.line.title)}`, money(t.shipping)) : '')
      + `${row('Tax', money(t.tax))}${row('Total', `${money(t.total)} ${shop.currencyCode}`)}</table>`
      + '<p id="status">Payment is not available: this store does not accept payments.</p>');
  }
  function orderPage(n) {
    const o = orders.find((x) => x.number === n);
    return o && page(`Order #${o.number}`, `<p>Placed ${esc(o.processedAt)}</p><table>${lineRows(o.lines)}</table>`
      + `<p>Total ${money(o.total)} ${shop.currencyCode}</p>`);
  }

  return { execute, checkoutPage, orderPage };
}

module.exports = { createStorefront };

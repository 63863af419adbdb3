// Stand-in server for local runs: storefront GraphQL API, images, checkout pages, reviews API and wish-list API.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const { createStorefront } = require('./storefront');

const PORT = Number(process.env.PORT || 4100);
const BASE = `http://127.0.0.1:${PORT}`;
const STOREFRONT_TOKEN = 'belvirex-storefront-token';
const REVIEWS_KEY = 'yotpo-demo-key';
const WISHLIST_KEY = 'wishlist-demo-key';

const catalog = JSON.parse(fs.readFileSync(path.join(__dirname, 'catalog.json'), 'utf8'));
const store = createStorefront(catalog, BASE);
const wishlists = new Map();

function send(res, status, body, type = 'application/json; charset=utf-8') {
  const data = typeof body === 'string' || Buffer.isBuffer(body) ? body : JSON.stringify(body);
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': Buffer.byteLength(data) });
  res.end(data);
}
const html = (res, page) => (page ? send(res, 200, page, 'text/html; charset=utf-8') : send(res, 404, { error: 'not found' }));

function readBody(req) {
  return new Promise((resolve, reject) => {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('end', () => resolve(Buffer.concat(chunks).toString('utf8')));
    req.on('error', reject);
  });
}
async function readJson(req) {
  try { return JSON.parse(await readBody(req)); } catch (e) { return null; }
}

async function graphqlRequest(req, res) {
  if (req.headers['x-shopify-storefront-access-token'] !== STOREFRONT_TOKEN) return send(res, 401, { errors: [{ message: 'Unauthorized' }] });
  const type = req.headers['content-type'] || '';
  const body = type.startsWith('application/graphql') ? { query: await readBody(req) } : await readJson(req);
  if (!body || typeof body.query !== 'string') return send(res, 400, { errors: [{ message: 'Body must be JSON with a "query" string' }] });
  const result = await store.execute(body.query, body.variables, body.operationName);
  send(res, result.data === undefined ? 400 : 200, result);
}

function reviews(res, key, productId) {
  if (key !== REVIEWS_KEY) return send(res, 404, { error: 'unknown key' });
  const list = catalog.reviews[productId] || [];
  const average = list.length ? Math.round((list.reduce((s, r) => s + r.score, 0) / list.length) * 10) / 10 : 0;
  send(res, 200, { response: {
    bottomline: { total_review: list.length, average_score: average },
    reviews: list.map((r) => ({ title: r.title, content: r.content, score: r.score, verified_buyer: r.verified, user: { display_name: r.name } })),
  } });
}

async function wishlist(req, res, rest) {
  if (req.headers['x-api-key'] !== WISHLIST_KEY) return send(res, 401, { error: 'invalid api key' });
  const items = (id) => { if (!wishlists.has(id)) wishlists.set(id, []); return wishlists.get(id); };
  if (req.method === 'GET' && /^wishlist\/[^/]+$/.test(rest)) {
    return send(res, 200, { wishlist: { items: wishlists.get(decodeURIComponent(rest.slice(9))) || [] } });
  }
  if (req.method !== 'POST' || (rest !== 'wishlist/add' && rest !== 'wishlist/remove')) return send(res, 404, { error: 'not found' });
  const b = await readJson(req);
  const fields = rest === 'wishlist/add' ? ['customer_id', 'product_id', 'variant_id', 'handle'] : ['customer_id', 'variant_id'];
  if (!b || fields.some((f) => b[f] == null || b[f] === '')) return send(res, 400, { error: `body needs ${fields.join(', ')}` });
  const list = items(String(b.customer_id));
  const at = list.findIndex((x) => x.variant_id === String(b.variant_id));
  if (rest === 'wishlist/add' && at < 0) list.push({ handle: String(b.handle), product_id: String(b.product_id), variant_id: String(b.variant_id) });
  if (rest === 'wishlist/remove' && at >= 0) list.splice(at, 1);
  send(res, 200, { wishlist: { items: list } });
}

async function route(req, res) {
  const p = new URL(req.url, BASE).pathname;
  let m;
  if (req.method === 'GET' && p === '/health') return send(res, 200, { status: 'ok' });
  if (req.method === 'POST' && p === '/api/graphql') return graphqlRequest(req, res);
  if (req.method === 'GET' && (m = /^\/images\/([a-z0-9-]+?)(?:_\d+x)?\.png$/.exec(p))) {
    const file = path.join(__dirname, 'images', `${m[1]}.png`);
    return fs.existsSync(file) ? send(res, 200, fs.readFileSync(file), 'image/png') : send(res, 404, { error: 'not found' });
  }
  if (req.method === 'GET' && (m = /^\/checkouts\/([^/]+)$/.exec(p))) return html(res, store.checkoutPage(m[1]));
  if (req.method === 'GET' && (m = /^\/orders\/(\d+)$/.exec(p))) return html(res, store.orderPage(Number(m[1])));
  if (req.method === 'GET' && p === '/pages/about') return html(res, '<h1>About us</h1><p>A demo shop served by the stand-in server.</p>');
  if (req.method === 'GET' && (m = /^\/v1\/widget\/([^/]+)\/products\/([^/]+)\/reviews\.json$/.exec(p))) {
    return /^\d+$/.test(m[2]) ? reviews(res, decodeURIComponent(m[1]), m[2]) : send(res, 404, { error: 'not found' });
  }
  if (p.startsWith('/apps_wishlist_api/')) return wishlist(req, res, p.slice('/apps_wishlist_api/'.length));
  send(res, 404, { error: 'not found' });
}

http.createServer((req, res) => {
  route(req, res).catch((e) => send(res, 500, { error: String(e && e.message) }));
}).listen(PORT, '127.0.0.1', () => console.log(`stub server listening on ${BASE}`));
